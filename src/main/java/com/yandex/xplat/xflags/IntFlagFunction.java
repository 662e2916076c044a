/*
 * Flag function whose result is fixed by the int given to its constructor, whatever profile map it
 * is handed.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.ExpressionWrapper;

import java.util.Map;

public class IntFlagFunction implements FlagFunction {

    private final int typeCode;

    public IntFlagFunction(int typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public FlagValue evaluate(Map profile) {
        return (FlagValue) new ExpressionWrapper(FlagValue.Factory2.ofInt(typeCode), null).getValue();
    }
}
