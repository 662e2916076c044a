/*
 * Supplies the string slot of checkoutPath in FeatureFlagsImpl as a Function0 that builds a new
 * StringFlag each time it is invoked.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.StringConstantFlag;
import app.flags2.FeatureFlag.StringFlag;
import app.flags2.ValueHolder.StoreHolder;

import kotlin.jvm.functions.Function0;

public final class StringValueProvider5 implements Function0 {
    final Object value;

    public StringValueProvider5(Object obj) {
        this.value = obj;
    }

    @Override
    public final StoreHolder invoke() {
        // The value "checkout" passes the String check, so the StringConstantFlag holds
        // "checkout".
        return new StringFlag(new StringConstantFlag(this.value instanceof String ? ((String)this.value) : null), null, null, null, null);
    }
}
