/*
 * Key-value parameter that always pairs the ClientCredentialsMethod singleton key with the
 * ClientCredentials value it is given.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.credentials.ClientCredentials;

public final class ClientCredentialsMethod2 extends KeyValueParam {
    public ClientCredentialsMethod2(ClientCredentials value) {
        super(ClientCredentialsMethod.INSTANCE, value);
    }
}
