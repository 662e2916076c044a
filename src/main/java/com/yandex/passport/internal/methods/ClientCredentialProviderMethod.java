/*
 * Singleton RequiredParcelableArgument under key "client-credential-provider" with flag true,
 * distinct from the optional ClientCredentialsMethod's "client-credentials".
 */
package com.yandex.passport.internal.methods;

public final class ClientCredentialProviderMethod extends RequiredParcelableArgument {
    public static final ClientCredentialProviderMethod INSTANCE = new ClientCredentialProviderMethod();

    private ClientCredentialProviderMethod() {
        super("client-credential-provider", true);
    }
}
