/*
 * Singleton RequiredStringArgument under key "user-code", reached only through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class UserCodeKey extends RequiredStringArgument {

    public static final UserCodeKey INSTANCE = new UserCodeKey();

    private UserCodeKey() {
        super("user-code");
    }
}
