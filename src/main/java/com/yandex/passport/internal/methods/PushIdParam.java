/*
 * Pairs a push id string with PushIdKey.INSTANCE as a KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class PushIdParam extends KeyValueParam {

    public PushIdParam(String pushId) {
        super(PushIdKey.INSTANCE, pushId);
    }
}
