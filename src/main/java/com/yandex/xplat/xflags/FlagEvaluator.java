/*
 * Contract that turns a Flag into a value, given an isDefault switch chosen by the caller.
 */
package com.yandex.xplat.xflags;

public interface FlagEvaluator {
    public Object evaluate(Flag flag, boolean isDefault);
}
