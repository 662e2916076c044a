/*
 * Supplies the integer slot of checkoutBduiUrl in FeatureFlagsImpl as a Function0 that builds a
 * new IntFlag each time it is invoked.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.IntConstantFlag;
import app.flags2.FeatureFlag.IntFlag;
import app.flags2.ValueHolder.StateHolder;

import kotlin.jvm.functions.Function0;

public final class IntValueProvider3 implements Function0 {
    final Object value;

    public IntValueProvider3(Object obj) {
        this.value = obj;
    }

    @Override
    public final StateHolder invoke() {
        // A URL string is passed here, not an Integer, so the constant holds null.
        return new IntFlag(new IntConstantFlag(this.value instanceof Integer ? ((Integer)this.value) : null), null, null, null, null, null);
    }
}
