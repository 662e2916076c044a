/*
 * Contract for flag state: read the flags as a map, apply a JSON map to them, and test whether a
 * profile matches.
 */
package com.yandex.xplat.xflags;

import java.util.Map;

public interface FlagStore {
    public Map getFlags();

    public void apply(Map json);
    public boolean matches(Map profile);
}
