/*
 * Static provider that derives the AppTheme from DeleteAccountProperties through
 * DeleteAccountModule; a null theme is rejected with NullPointerException.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.common.ui.AppTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeleteThemeModule implements Factory {
    public static AppTheme provideAppTheme(DeleteAccountModule deleteAccountModule, DeleteAccountProperties deleteAccountProperties) {
        return Preconditions.checkNotNullFromProvides(deleteAccountModule.provideTheme(deleteAccountProperties));
    }
}
