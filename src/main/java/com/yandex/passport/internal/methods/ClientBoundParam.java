/*
 * Pairs a boolean with ClientBoundKey.INSTANCE as one KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class ClientBoundParam extends KeyValueParam {

    public ClientBoundParam(boolean clientBound) {
        super(ClientBoundKey.INSTANCE, clientBound);
    }
}
