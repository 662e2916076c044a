/*
 * Singleton ParcelableListArgument for key "auth_cookie_list" with flag false; INSTANCE is the
 * only instance.
 */
package com.yandex.passport.internal.methods;

public final class AuthCookieListMethod extends ParcelableListArgument {
    public static final AuthCookieListMethod INSTANCE = new AuthCookieListMethod();

    private AuthCookieListMethod() {
        super("auth_cookie_list", false);
    }
}
