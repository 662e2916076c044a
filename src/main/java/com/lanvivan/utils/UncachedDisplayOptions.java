/*
 * One shared Universal Image Loader ImageLoader subclass, with INSTANCE and a DEFAULT_VALUE
 * constant set in the static block.
 */
package com.lanvivan.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class UncachedDisplayOptions extends ImageLoader {
    public static final int DEFAULT_VALUE;
    public static final UncachedDisplayOptions INSTANCE = new UncachedDisplayOptions();

    private UncachedDisplayOptions() {
    }

    static {
        DEFAULT_VALUE = 8;
    }
}
