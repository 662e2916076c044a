/*
 * Static provider that derives the account Uid from DeleteAccountProperties through
 * DeleteAccountModule; a null Uid is rejected with NullPointerException.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.common.core.Uid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeleteUidModule implements Factory {
    public static Uid provideUid(DeleteAccountModule deleteAccountModule, DeleteAccountProperties deleteAccountProperties) {
        return Preconditions.checkNotNullFromProvides(deleteAccountModule.provideUid(deleteAccountProperties));
    }
}
