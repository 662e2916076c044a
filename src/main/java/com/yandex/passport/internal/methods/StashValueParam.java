/*
 * Pairs a stash value string with StashValueKey.INSTANCE as a KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class StashValueParam extends KeyValueParam {

    public StashValueParam(String stashValue) {
        super(StashValueKey.INSTANCE, stashValue);
    }
}
