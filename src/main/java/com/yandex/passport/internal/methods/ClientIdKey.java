/*
 * Singleton optional string argument keyed "client_id", used as the key by ClientIdParam.
 */
package com.yandex.passport.internal.methods;

public final class ClientIdKey extends OptionalStringArgument {
    public static final ClientIdKey INSTANCE = new ClientIdKey();

    private ClientIdKey() {
        super("client_id");
    }
}
