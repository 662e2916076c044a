/*
 * Supplies the string slot of intVariantFlag in FeatureFlagsImpl as a Function0 that builds a new
 * StringFlag each time it is invoked.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.StringConstantFlag;
import app.flags2.FeatureFlag.StringFlag;
import app.flags2.ValueHolder.StoreHolder;

import kotlin.jvm.functions.Function0;

public final class StringValueProvider6 implements Function0 {
    final Object value;

    public StringValueProvider6(Object obj) {
        this.value = obj;
    }

    @Override
    public final StoreHolder invoke() {
        // The value is null, which fails instanceof, so the constant is null.
        return new StringFlag(new StringConstantFlag(this.value instanceof String ? ((String)this.value) : null), null, null, null, null);
    }
}
