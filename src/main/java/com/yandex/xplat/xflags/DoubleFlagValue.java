/*
 * Immutable double flag value tagged VariableType.Double. toNode wraps the stored double in a new
 * DoubleJSONItem, so the JSON form always matches getValue.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.DoubleJSONItem;
import com.yandex.xplat.common.JSONItem;

public class DoubleFlagValue extends FlagValue {

    public final double getValue() {
        return this.value;
    }

    private final double value;

    public DoubleFlagValue(double value) {
        super(VariableType.Double);
        this.value = value;
    }

    @Override
    public JSONItem toNode() {
        return new DoubleJSONItem(value);
    }

}
