/*
 * Single shared subclass of the Universal Image Loader ImageLoader, exposing INSTANCE and a
 * DEFAULT_VALUE constant set in the static block.
 */
package com.lanvivan.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class CachedDisplayOptions extends ImageLoader {
    public static final CachedDisplayOptions INSTANCE = new CachedDisplayOptions();
    public static final int DEFAULT_VALUE;

    private CachedDisplayOptions() {
    }

    static {
        DEFAULT_VALUE = 8;
    }
}
