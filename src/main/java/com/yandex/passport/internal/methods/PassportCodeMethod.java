/*
 * Singleton RequiredParcelableArgument under key "passport-code", constructed with flag true;
 * access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class PassportCodeMethod extends RequiredParcelableArgument {
    public static final PassportCodeMethod INSTANCE = new PassportCodeMethod();

    private PassportCodeMethod() {
        super("passport-code", true);
    }
}
