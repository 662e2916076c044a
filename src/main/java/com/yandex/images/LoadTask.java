/*
 * Runs one fetch for all the requests that share a cache key. run() first tries the cache, then
 * asks the scheme handler, and keeps either a ready bitmap or the raw bytes. Each call of run()
 * ends by calling book.complete(this) exactly once. The Book then reads the results through the
 * getters and calls getDecodedBitmap to turn bytes into a bitmap; that call can still set the
 * error field afterwards. Requests join and leave through attach and detach, and the Book stops
 * the worker through the future given by setFuture.
 */
package com.yandex.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches one image for every request with the same cache key, writes the bytes to the disk
 * cache and hands itself back to the Book; decoding happens later through getDecodedBitmap.
 */
class LoadTask implements Runnable {

    /**
     * Shared by all tasks, so each task gets a distinct number, counting up in creation order.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final Book book;
    private final ImageCache cache;
    private final ImageRequest request;
    private final String key;
    private final ImageSchemeHandler handler;
    /**
     * Raw list guarded by its own monitor in attach, detach and getCallbacks; it starts with the
     * request that created the task.
     */
    private final List callbacks = new ArrayList(2);
    private final int sequenceNumber = SEQUENCE.incrementAndGet();
    private volatile int priority;

    private volatile Bitmap bitmap;
    private volatile byte[] bytes;
    private volatile ImageManager.From from;
    private volatile Uri uri;
    private volatile ImageError error;
    private Future<?> future;

    LoadTask(Book book, ImageCache cache, ImageLoadRequest loadRequest, ImageSchemeHandler handler) {
        this.book = book;
        this.cache = cache;
        this.request = loadRequest.getRequest();
        this.key = loadRequest.getKey();
        this.handler = handler;
        callbacks.add(loadRequest);
    }

    @Override
    public void run() {
        try {
            // A null key means the request is not cached, so the cache lookup is skipped and the
            // handler always fetches.
            ImageResult cached = key != null ? cache.load(request, false) : null;
            if (cached != null) {
                bitmap = cached.getBitmap();
                uri = cached.getUri();
                from = cached.getFrom();
                // The early return keeps complete from running a second time; bytes stay null on
                // this path.
                book.complete(this);
                return;
            }
            ImageSchemeHandler.FetchResult result = handler.fetch(request);
            from = result.getFrom();
            if (result.getBitmap() != null) {
                bitmap = result.getBitmap();
                // A ready bitmap goes to the memory cache; the third argument is true exactly when
                // the disk cache is off.
                if (key != null && !request.isNoCache()) cache.putBitmap(key, bitmap, !book.isDiskCacheEnabled());
            } else {
                bytes = result.getBytes();
                // Bytes reach the disk only when the disk cache is on; only then does uri name the
                // written file, otherwise it stays null.
                if (bytes != null && key != null && !request.isNoCache() && book.isDiskCacheEnabled()) {
                    cache.put(request, bytes);
                    uri = cache.getUri(request);
                }
            }
        } catch (Exception e) {
            // While offline, every failure is reported as NoInternet, whatever its exception.
            error = book.isOffline() ? ImageError.NoInternet.INSTANCE : ImageError.create(e);
        }
        book.complete(this);
    }

    /**
     * Decodes the fetched bytes at the requested size (sampled down by powers of two); null with
     * the error set when there is nothing to decode or memory runs out.
     */
    Bitmap getDecodedBitmap() {
        byte[] data = bytes;
        if (data == null) {
            if (error == null) error = ImageError.Unknown.INSTANCE;
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int width = request.getWidth();
            int height = request.getHeight();
            if (width > 0 || height > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int sample = 1;
                // Doubles the sample while halving again keeps each positive requested dimension
                // at or above its target. Example: 1000 px wide, width 200, height 0: 500>=200
                // gives 2, 250>=200 gives 4, 125<200 stops, so the bitmap decodes about 250 px
                // wide.
                while ((width <= 0 || options.outWidth / (sample * 2) >= width)
                        && (height <= 0 || options.outHeight / (sample * 2) >= height)) {
                    sample *= 2;
                }
                // Fresh options drop inJustDecodeBounds, which would otherwise make the second
                // pass return no pixels.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (decoded == null) {
                error = ImageError.Unknown.INSTANCE;
            } else if (key != null && !request.isNoCache() && book.isMemoryCacheEnabled()) {
                // Here the third argument is always true, unlike the ready-bitmap path in run.
                cache.putBitmap(key, decoded, true);
            }
            return decoded;
        } catch (OutOfMemoryError e) {
            // Running out of memory leaves no bitmap and sets an OutOfMemory error, and the worker
            // goes on.
            error = ImageError.OutOfMemory.INSTANCE;
            return null;
        }
    }

    void attach(ImageLoadRequest loadRequest) {
        synchronized (callbacks) {
            callbacks.add(loadRequest);
        }
    }

    /** Returns true when no request is left waiting for this task. */
    boolean detach(ImageLoadRequest loadRequest) {
        synchronized (callbacks) {
            callbacks.remove(loadRequest);
            // The emptiness check runs under the same lock as the removal, so an attach cannot
            // slip in between them.
            return callbacks.isEmpty();
        }
    }

    List getCallbacks() {
        synchronized (callbacks) {
            // Returns a copy, so callers iterate outside the lock while requests still attach or
            // detach.
            return new ArrayList(callbacks);
        }
    }

    void setFuture(Future<?> future) {
        this.future = future;
    }

    boolean cancel() {
        // Returns false before setFuture or when the future has already finished; passing false
        // means a fetch that is already running is not interrupted.
        return future != null && future.cancel(false);
    }

    String getKey() {
        return key;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    byte[] getBytes() {
        return bytes;
    }

    boolean hasBytes() {
        return bytes != null;
    }

    ImageManager.From getFrom() {
        return from;
    }

    Uri getUri() {
        return uri;
    }

    ImageError getError() {
        return error;
    }

    int getPriority() {
        return priority;
    }

    void setPriority(int priority) {
        this.priority = priority;
    }

    int getSequenceNumber() {
        return sequenceNumber;
    }
}
