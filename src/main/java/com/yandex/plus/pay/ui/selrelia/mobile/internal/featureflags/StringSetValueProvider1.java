/*
 * Supplies the string-set slot of booleanVariantFlag in FeatureFlagsImpl as a Function0. Each
 * invoke validates the wrapped value with FlagTypes.isStringSet, then builds a new StringSetFlag.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.ConstantFlag.StringSetConstantFlag;
import app.flags2.FeatureFlag.StringSetFlag;
import app.flags2.FlagTypes;
import app.flags2.ValueHolder.CacheHolder;

import kotlin.jvm.functions.Function0;

public final class StringSetValueProvider1 implements Function0 {
    final Object value;

    public StringSetValueProvider1(Object obj) {
        this.value = obj;
    }

    @Override
    public final CacheHolder invoke() {
        // Only null or a set of strings can back a string-set flag.
        if(this.value != null && !FlagTypes.isStringSet(this.value)) {
            throw new IllegalArgumentException("Value arg is not of Set type or has non-string items!");
        }
        // A null value stays null and is not converted. Any other value that reaches this line has
        // passed isStringSet and goes through FlagTypes.toStringSet.
        return new StringSetFlag(new StringSetConstantFlag((this.value == null ? null : FlagTypes.toStringSet(this.value))), null, null, null, null);
    }
}
