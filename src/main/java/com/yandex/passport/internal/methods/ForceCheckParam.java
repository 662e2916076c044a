/*
 * Pairs a boolean with ForceCheckKey.INSTANCE as one KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class ForceCheckParam extends KeyValueParam {

    public ForceCheckParam(boolean forceCheck) {
        super(ForceCheckKey.INSTANCE, forceCheck);
    }
}
