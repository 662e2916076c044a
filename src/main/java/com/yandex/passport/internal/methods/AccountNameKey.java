/*
 * Singleton RequiredStringArgument under key "account-name"; use INSTANCE, since construction is
 * private.
 */
package com.yandex.passport.internal.methods;

public final class AccountNameKey extends RequiredStringArgument {

    public static final AccountNameKey INSTANCE = new AccountNameKey();

    private AccountNameKey() {
        super("account-name");
    }
}
