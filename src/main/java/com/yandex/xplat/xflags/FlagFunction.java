/*
 * Contract that computes a FlagValue from a profile map passed in by the caller.
 */
package com.yandex.xplat.xflags;

import java.util.Map;

public interface FlagFunction {
    public FlagValue evaluate(Map profile);
}
