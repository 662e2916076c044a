/*
 * Pairs a boolean with NeedDisplayNameVariantsKey.INSTANCE to form one KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class NeedDisplayNameVariantsParam extends KeyValueParam {

    public NeedDisplayNameVariantsParam(boolean needDisplayNameVariants) {
        super(NeedDisplayNameVariantsKey.INSTANCE, needDisplayNameVariants);
    }
}
