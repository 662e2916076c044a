/*
 * Immutable boolean flag value tagged VariableType.Boolean. toNode wraps the stored boolean in a
 * new BooleanJSONItem, so the JSON form always matches getValue.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.BooleanJSONItem;
import com.yandex.xplat.common.JSONItem;

public class BooleanFlagValue extends FlagValue {

    public final boolean getValue() {
        return this.value;
    }

    private final boolean value;

    public BooleanFlagValue(boolean value) {
        super(VariableType.Boolean);
        this.value = value;
    }

    @Override
    public JSONItem toNode() {
        return new BooleanJSONItem(value);
    }

}
