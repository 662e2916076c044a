/*
 * Pairs a PassportUidImpl value with PassportUidKey.INSTANCE, forming one KeyValueParam.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.api.PassportUidImpl;

public final class PassportUidParam extends KeyValueParam {

    public PassportUidParam(PassportUidImpl passportUid) {
        super(PassportUidKey.INSTANCE, passportUid);
    }
}
