/*
 * Pairs a boolean with ForceUpdateKey.INSTANCE as one KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class ForceUpdateParam extends KeyValueParam {

    public ForceUpdateParam(boolean forceUpdate) {
        super(ForceUpdateKey.INSTANCE, forceUpdate);
    }
}
