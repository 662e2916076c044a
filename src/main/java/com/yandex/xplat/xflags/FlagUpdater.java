/*
 * Contract that accepts a JSON map and applies it to flag state.
 */
package com.yandex.xplat.xflags;

import java.util.Map;

public interface FlagUpdater {
    public void apply(Map json);
}
