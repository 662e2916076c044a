/*
 * Singleton SimpleKeyMethod for key "client-bound"; ClientBoundParam pairs it with a boolean.
 */
package com.yandex.passport.internal.methods;

public final class ClientBoundKey extends SimpleKeyMethod {

    public static final ClientBoundKey INSTANCE = new ClientBoundKey();

    private ClientBoundKey() {
        super("client-bound");
    }
}
