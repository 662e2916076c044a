/*
 * Singleton RequiredParcelableArgument for key "passport-auto-login-properties", constructed with
 * flag false; the private constructor leaves INSTANCE as the only instance.
 */
package com.yandex.passport.internal.methods;

public final class PassportAutoLoginPropertiesMethod extends RequiredParcelableArgument {
    public static final PassportAutoLoginPropertiesMethod INSTANCE = new PassportAutoLoginPropertiesMethod();

    private PassportAutoLoginPropertiesMethod() {
        super("passport-auto-login-properties", false);
    }
}
