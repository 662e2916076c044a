/*
 * Pairs a boolean with IsInBackgroundKey.INSTANCE to form one KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class IsInBackgroundParam extends KeyValueParam {

    public IsInBackgroundParam(boolean isInBackground) {
        super(IsInBackgroundKey.INSTANCE, isInBackground);
    }
}
