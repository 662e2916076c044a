/*
 * Singleton RequiredParcelableArgument under key "auth_cookie", constructed with flag true; access
 * via INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class AuthCookieMethod extends RequiredParcelableArgument {
    public static final AuthCookieMethod INSTANCE = new AuthCookieMethod();

    private AuthCookieMethod() {
        super("auth_cookie", true);
    }
}
