/*
 * Describes the image cache settings. Only the disk cache directory must be supplied, and the disk
 * size, memory share and enable flags have defaults.
 */
package com.yandex.images;

public interface ImageCacheConfig {

    String getDiskCacheDir();

    default long getDiskCacheSize() {
        return 20 * 1024L;
    }

    default float getMemoryCachePercent() {
        return 0.5f;
    }

    default boolean isMemoryCacheEnabled() {
        return true;
    }

    default boolean isDiskCacheEnabled() {
        return true;
    }
}
