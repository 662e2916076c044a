/*
 * Immutable int flag value tagged VariableType.Int. toNode goes through
 * IntegerJSONItem.IntegerJSONItemFactory.fromInt rather than a constructor, and always passes the
 * stored int.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.IntegerJSONItem;
import com.yandex.xplat.common.JSONItem;

public class IntFlagValue extends FlagValue {

    public final int getValue() {
        return this.value;
    }

    private final int value;

    public IntFlagValue(int value) {
        super(VariableType.Int);
        this.value = value;
    }

    @Override
    public JSONItem toNode() {
        return IntegerJSONItem.IntegerJSONItemFactory.fromInt(value);
    }

}
