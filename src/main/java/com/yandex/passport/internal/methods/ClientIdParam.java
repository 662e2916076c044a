/*
 * Key-value parameter binding a client id string to the ClientIdKey singleton.
 */
package com.yandex.passport.internal.methods;

public final class ClientIdParam extends KeyValueParam {
    public ClientIdParam(String value) {
        super(ClientIdKey.INSTANCE, value);
    }
}
