/*
 * Declares the image manager API: starting loads by URL or from cache only, caching bitmaps under
 * keys, cancelling the load for a view, pausing and resuming, and removing entries. From records
 * where a result came from.
 */
package com.yandex.images;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.Future;

public interface ImageManager {

    enum From {
        NETWORK,
        DISK,
        MEMORY
    }

    void pause();

    void resume();

    ImageRequestBuilder load(String url);

    ImageRequestBuilder loadCached(String url);

    void cacheBitmap(Bitmap bitmap, String key, boolean memoryCache);

    void cacheWithKey(Bitmap bitmap, String key, boolean memoryCache);

    void cancelFor(ImageView imageView);

    void loadWithKey(String url, String key, boolean memoryCache);

    void remove(String url);

    Future<?> getExecutorFuture();
}
