/*
 * Singleton RequiredParcelableArgument for key "credentials" with flag true, available only as
 * INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class CredentialsMethod extends RequiredParcelableArgument {
    public static final CredentialsMethod INSTANCE = new CredentialsMethod();

    private CredentialsMethod() {
        super("credentials", true);
    }
}
