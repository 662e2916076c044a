/*
 * Supplies the float slot of intVariantFlag in FeatureFlagsImpl as a Function0 that builds a new
 * FloatFlag each time it is invoked.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.FloatConstantFlag;
import app.flags2.FeatureFlag.FloatFlag;
import app.flags2.ValueHolder.LiveHolder;

import kotlin.jvm.functions.Function0;

public final class FloatValueProvider6 implements Function0 {
    final Object value;

    public FloatValueProvider6(Object obj) {
        this.value = obj;
    }

    @Override
    public final LiveHolder invoke() {
        // The value is null, which fails instanceof, so the FloatConstantFlag holds null.
        return new FloatFlag(new FloatConstantFlag(this.value instanceof Float ? ((Float)this.value) : null), null, null, null, null, null);
    }
}
