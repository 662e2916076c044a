/*
 * Static provider that turns DeleteAccountProperties into ProgressProperties through
 * DeleteAccountModule; a null result is rejected with NullPointerException.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.common.ui.progress.ProgressProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeleteProgressModule implements Factory {
    public static ProgressProperties provideProgress(DeleteAccountModule deleteAccountModule, DeleteAccountProperties deleteAccountProperties) {
        return Preconditions.checkNotNullFromProvides(deleteAccountModule.provideProgressProperties(deleteAccountProperties));
    }
}
