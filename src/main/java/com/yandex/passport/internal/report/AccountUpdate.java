/*
 * Defines a small tree of singleton report keys for account updates: a root, one remove_account
 * child, and failed and success leaves under that child. Each class passes its parent's INSTANCE
 * and its own segment text to the DottedKey constructor, so the nesting of the Java classes
 * matches the chain of keys.
 */
package com.yandex.passport.internal.report;

public final class AccountUpdate extends DottedKey {
    public static final AccountUpdate INSTANCE = new AccountUpdate();

    private AccountUpdate() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "account_update");
    }

    public static final class AccountUpdateRemoveAccount extends DottedKey {
        public static final AccountUpdateRemoveAccount INSTANCE = new AccountUpdateRemoveAccount();

        private AccountUpdateRemoveAccount() {
            super(AccountUpdate.INSTANCE, "remove_account");
        }

        public static final class AccountUpdateRemoveAccountFailed extends DottedKey {
            public static final AccountUpdateRemoveAccountFailed INSTANCE = new AccountUpdateRemoveAccountFailed();

            private AccountUpdateRemoveAccountFailed() {
                // Reading AccountUpdateRemoveAccount.INSTANCE runs that class's static initialiser
                // first, so the parent is never null when this constructor runs.
                super(AccountUpdateRemoveAccount.INSTANCE, "failed");
            }
        }

        public static final class AccountUpdateRemoveAccountSuccess extends DottedKey {
            public static final AccountUpdateRemoveAccountSuccess INSTANCE = new AccountUpdateRemoveAccountSuccess();

            private AccountUpdateRemoveAccountSuccess() {
                super(AccountUpdateRemoveAccount.INSTANCE, "success");
            }
        }
    }
}
