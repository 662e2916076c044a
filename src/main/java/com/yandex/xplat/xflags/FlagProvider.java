/*
 * Contract that supplies flag JSON asynchronously, wrapped in a Deferred.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.Deferred;

public interface FlagProvider {
    public Deferred getJson();
}
