/*
 * Singleton OptionalParcelableArgument for key "passport-account" with flag true;
 * PassportAccountSecondaryMethod uses the same key string.
 */
package com.yandex.passport.internal.methods;

public final class PassportAccountMethod extends OptionalParcelableArgument {

    public static final PassportAccountMethod INSTANCE = new PassportAccountMethod();

    private PassportAccountMethod() {
        super("passport-account", true);
    }
}
