/*
 * Picks a shared image loader: true gives PersonalImageLoader.INSTANCE, false gives
 * PublicImageLoader.INSTANCE.
 */
package com.lanvivan.utils;

public abstract class ImageLoader {
    public static final com.nostra13.universalimageloader.core.ImageLoader getDisplayOptions(boolean z) {
        return z ? PersonalImageLoader.INSTANCE : PublicImageLoader.INSTANCE;
    }

    /**
     * With bit 1 of i set, z defaults to false, giving the public loader; obj is unused.
     */
    public static com.nostra13.universalimageloader.core.ImageLoader getDisplayOptions$default(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return getDisplayOptions(z);
    }
}
