/*
 * Supplies the boolean slot of booleanVariantFlag in FeatureFlagsImpl as a Function0 that builds a
 * new BooleanFlag each time it is invoked.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.BooleanConstantFlag;
import app.flags2.FeatureFlag.BooleanFlag;
import app.flags2.ValueHolder.FlowHolder;

import kotlin.jvm.functions.Function0;

public final class BooleanValueProvider1 implements Function0 {
    final Object value;

    public BooleanValueProvider1(Object obj) {
        this.value = obj;
    }

    @Override
    public final FlowHolder invoke() {
        // Only a Boolean survives the check, so the false passed here stays false.
        return new BooleanFlag(new BooleanConstantFlag(this.value instanceof Boolean ? ((Boolean)this.value) : null), null, null, null, null);
    }
}
