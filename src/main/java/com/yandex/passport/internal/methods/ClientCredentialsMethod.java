/*
 * Singleton OptionalParcelableArgument for key "client-credentials", built with flag false; obtain
 * it through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class ClientCredentialsMethod extends OptionalParcelableArgument {
    public static final ClientCredentialsMethod INSTANCE = new ClientCredentialsMethod();

    private ClientCredentialsMethod() {
        super("client-credentials", false);
    }
}
