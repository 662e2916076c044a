package com.yandex.images;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Image cache access API. Cache supports both memory and disk caching.
 */
public interface ImageCache {
    /**
     * Clear memory cache removing all bitmaps contained.
     */
    void clear();

    /**
     * Writes encoded image bytes to the disk cache for the request key.
     */
    void put(ImageRequest request, byte[] bitmapBytes);

    /**
     * Clears memory immediately and deletes disk caches in the background; the future completes
     * with null.
     */
    Future cleanUpAsync(ExecutorService executor);

    /**
     * Load image from cache.
     */
    ImageResult getBitmap(String cacheKey, boolean keepInMemory);

    void prefetch(ImageRequest request);

    Uri getUri(ImageRequest request);

    /**
     * With keepInMemory the bitmap is kept only in memory, otherwise also encoded to disk.
     */
    void putBitmap(String cacheKey, Bitmap originalBitmap, boolean keepInMemory);

    void trimDiskCache(ExecutorService executor);

    /**
     * Returns null when caching is disabled, the key is missing or nothing is cached.
     */
    ImageResult load(ImageRequest request, boolean keepInMemory);

    void copy(String sourceKey, String newKey, boolean keepInMemory);
}
