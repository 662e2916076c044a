/*
 * Singleton RequiredParcelableArgument under key "passport-cookie", constructed with flag false;
 * access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class PassportCookieMethod extends RequiredParcelableArgument {
    public static final PassportCookieMethod INSTANCE = new PassportCookieMethod();

    private PassportCookieMethod() {
        super("passport-cookie", false);
    }
}
