/*
 * Contract that takes a flag key and its Deferred JSON and returns a Deferred holding the combined
 * result.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.Deferred;

public interface FlagCombiner {
    public Deferred combine(String key, Deferred json);
}
