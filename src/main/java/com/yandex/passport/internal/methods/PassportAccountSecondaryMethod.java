/*
 * Singleton RequiredParcelableArgument for key "passport-account" with flag true, the same key
 * string as the optional PassportAccountMethod.
 */
package com.yandex.passport.internal.methods;

public final class PassportAccountSecondaryMethod extends RequiredParcelableArgument {

    public static final PassportAccountSecondaryMethod INSTANCE = new PassportAccountSecondaryMethod();

    private PassportAccountSecondaryMethod() {
        super("passport-account", true);
    }
}
