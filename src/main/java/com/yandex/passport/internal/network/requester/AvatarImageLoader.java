/*
 * Loads avatar bitmaps by URL, with a memory cache in front of an HTTP download. loadBitmap
 * returns a Task2 that first reads the LRU cache. On a miss it fetches the bytes with OkHttp,
 * decodes them into a Bitmap and stores the result under the URL, so later requests for the same
 * URL are served from memory.
 */
package com.yandex.passport.internal.network.requester;

import androidx.collection.LruCache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.yandex.passport.common.util.UserAgent;
import com.yandex.passport.legacy.async.Task2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AvatarImageLoader {
    private final OkHttpClient httpClient;
    // in-memory cache limited to 4 MiB of bitmap data
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(4194304) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return bitmapSize(key, value);
        }

        protected int bitmapSize(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    public AvatarImageLoader(OkHttpClient okHttpClient) {
        this.httpClient = okHttpClient;
    }

    public Task2 loadBitmap(String url) {
        return loadBitmapFromCache(url);
    }

    private Task2 loadBitmapFromCache(final String url) {
        return Task2.fromCallable(() -> bitmapCache.get(url))
                .flatMap(obj -> {
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap == null) {
                        // Only freshly downloaded bitmaps are put into the cache. A hit is simply
                        // rewrapped, because the earlier get already marked that entry as recently
                        // used.
                        return downloadBitmap(url).peek(value -> bitmapCache.put(url, (Bitmap) value));
                    } else {
                        return Task2.fromCallable(() -> bitmap);
                    }
                });
    }

    private Task2 downloadBitmap(final String url) {
        return Task2.fromCallable(() -> {
                    Request request = new Request.Builder().url(url).addHeader("User-Agent", UserAgent.INSTANCE.getUserAgent()).build();
                    return FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).body().bytes();
                })
                .map(obj -> {
                    byte[] bytes = (byte[]) obj;
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                });

    }
}
