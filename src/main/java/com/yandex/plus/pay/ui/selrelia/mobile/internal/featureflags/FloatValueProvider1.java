/*
 * Supplies the float slot of booleanVariantFlag in FeatureFlagsImpl as a Function0 that builds a
 * new FloatFlag each time it is invoked.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.FloatConstantFlag;
import app.flags2.FeatureFlag.FloatFlag;
import app.flags2.ValueHolder.LiveHolder;

import kotlin.jvm.functions.Function0;

public final class FloatValueProvider1 implements Function0 {
    final Object value;

    public FloatValueProvider1(Object obj) {
        this.value = obj;
    }

    @Override
    public final LiveHolder invoke() {
        // The false passed here is not a Float, so the FloatConstantFlag holds null.
        return new FloatFlag(new FloatConstantFlag(this.value instanceof Float ? ((Float)this.value) : null), null, null, null, null, null);
    }
}
