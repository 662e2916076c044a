/*
 * Contract exposing a flag's human-readable title and the key it is looked up by.
 */
package com.yandex.xplat.xflags;

public interface FlagDescriptor {
    public String getTitle();
    public String getKey();
}
