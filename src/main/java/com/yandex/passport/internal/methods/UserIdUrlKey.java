/*
 * Singleton RequiredStringArgument under key "user_id_url", reached only through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class UserIdUrlKey extends RequiredStringArgument {

    public static final UserIdUrlKey INSTANCE = new UserIdUrlKey();

    private UserIdUrlKey() {
        super("user_id_url");
    }
}
