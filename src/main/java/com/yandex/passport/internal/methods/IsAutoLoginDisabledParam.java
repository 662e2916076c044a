/*
 * Pairs a boolean with IsAutoLoginDisabledKey.INSTANCE to form one KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class IsAutoLoginDisabledParam extends KeyValueParam {

    public IsAutoLoginDisabledParam(boolean isAutoLoginDisabled) {
        super(IsAutoLoginDisabledKey.INSTANCE, isAutoLoginDisabled);
    }
}
