/*
 * Singleton RequiredParcelableArgument for key "passport-environment", constructed with flag
 * false; the only instance is INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class PassportEnvironmentMethod extends RequiredParcelableArgument {
    public static final PassportEnvironmentMethod INSTANCE = new PassportEnvironmentMethod();

    private PassportEnvironmentMethod() {
        super("passport-environment", false);
    }
}
