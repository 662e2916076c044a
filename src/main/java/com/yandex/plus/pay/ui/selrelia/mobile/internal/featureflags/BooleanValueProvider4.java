/*
 * Supplies the boolean slot of flowLaunchPath in FeatureFlagsImpl as a Function0 that builds a new
 * BooleanFlag each time it is invoked.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.BooleanConstantFlag;
import app.flags2.FeatureFlag.BooleanFlag;
import app.flags2.ValueHolder.FlowHolder;

import kotlin.jvm.functions.Function0;

public final class BooleanValueProvider4 implements Function0 {
    final Object value;

    public BooleanValueProvider4(Object obj) {
        this.value = obj;
    }

    @Override
    public final FlowHolder invoke() {
        // That field passes a path string, which is not a Boolean, so the constant is null.
        return new BooleanFlag(new BooleanConstantFlag(this.value instanceof Boolean ? ((Boolean)this.value) : null), null, null, null, null);
    }
}
