/*
 * Flag function whose result is fixed by the double given to its constructor, whatever profile map
 * it is handed.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.ExpressionWrapper;

import java.util.Map;

public class DoubleFlagFunction implements FlagFunction {

    private final double value;

    public DoubleFlagFunction(double value) {
        this.value = value;
    }

    @Override
    public FlagValue evaluate(Map profile) {
        return (FlagValue) new ExpressionWrapper(FlagValue.Factory2.ofDouble(this.value), null).getValue();
    }
}
