/*
 * Contract that merges two FlagValue operands into a single FlagValue result.
 */
package com.yandex.xplat.xflags;

public interface FlagOperator {
    public FlagValue combine(FlagValue first, FlagValue second);
}
