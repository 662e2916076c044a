/*
 * Serves an image stored under a cache key rather than fetched from a URL. On a cache hit,
 * resolveUri posts the result for display on the main thread and returns its URI at once. On a
 * miss, it starts a background load and returns null. The background path checks the cache again,
 * may decode a placeholder resource, and posts either the result or an OutOfMemory error to the
 * main thread. Delivery is skipped when cancel has flagged the shared CallbackHolder. Most builder
 * options throw UnsupportedOperationException, while fetch and addPolicies only set policy bits.
 */
package com.yandex.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import debug.Assertions;
import app.ui.util.MainExecutors;
import threading.NamedTask;
import threading.ThreadChecks;

import com.yandex.images.utils.ScaleMode;

class LocalImageRequest extends BaseImageRequest {

    private final Context context;
    private final String key;
    private final int placeholderResId;

    /**
     * Bitmask of SourcePolicy indexes, ORed in by addPolicies and read by getResult and
     * loadFromDiskCache.
     */
    private int policyFlags = 0;
    /**
     * Holder for the most recent load that was still pending. cancel flags it and clears this
     * field.
     */
    private CallbackHolder pendingCallback;

    LocalImageRequest(Context context, ImageManagerImpl manager, String key) {
        super(manager);
        this.context = context;
        this.key = key;
        this.placeholderResId = 0;
    }

    private static ImageLoadCallback getCallback(CallbackHolder callbackHolder) {
        // Accepts a null holder, so callers need no separate check.
        return callbackHolder != null ? callbackHolder.callback : null;
    }

    private static boolean isCallbackCancelled(CallbackHolder callbackHolder) {
        return callbackHolder != null && callbackHolder.isCancelled();
    }

    /**
     * Tries the cache first through getResult, whose disk lookup depends on the policy flags. It
     * then gives up if the offline policy is set or placeholderResId is 0. Otherwise it decodes
     * the resource, stores the bitmap in the cache under key, and reports it as coming from DISK.
     */
    private ImageResult loadFromDiskCache() {
        ImageResult result = getResult();
        if (result != null) {
            return result;
        }
        if (SourcePolicy.isOffline(policyFlags)) return null;
        if (placeholderResId == 0) return null;
        Bitmap bitmap = DrawableBitmapLoader.getInstance().loadBitmap(context, placeholderResId);
        if (bitmap == null) return null;
        manager.getCache().putBitmap(key, bitmap, true);
        return new ImageResult(bitmap, null, ImageManager.From.DISK);
    }

    /**
     * Loads the bitmap off the main thread and delivers the result or the error on the main thread,
     * unless the request has been cancelled meanwhile.
     */
    private void loadAsync(final ImageView imageView, final CallbackHolder callbackHolder) {
        // Reached from LoadResourceTask on the manager's executor, or directly from resolveUri
        // when that runs off the main thread.
        ThreadChecks.assertBackgroundThread();
        final ImageResult result = loadFromDiskCache();

        if (result == null) {
            MainExecutors.getExecutor().post(() -> {
                // Cancellation is checked again on the main thread because cancel may be called
                // while the load is running.
                if (isCallbackCancelled(callbackHolder)) {
                    return;
                }
                ImageLoadCallback callback = getCallback(callbackHolder);
                // Every failure to get a bitmap is reported as OutOfMemory, whatever the actual
                // cause.
                ImageError error = ImageError.OutOfMemory.INSTANCE;
                // The error is logged even when there is no callback; only the notification needs
                // one.
                ImageLoggerHolder.logError(key, error, callback);
                if (callback != null) callback.onError(error);
            });
        } else {
            MainExecutors.getExecutor().post(() -> {
                if (isCallbackCancelled(callbackHolder)) {
                    return;
                }
                displayResult(imageView, getCallback(callbackHolder), result);
            });
        }
    }

    public ImageRequestBuilder addPolicies(SourcePolicy policy, SourcePolicy... policies) {
        // Example: policies with indexes 1 and 4 give flags 5. Adding the same policy again
        // changes nothing.
        policyFlags |= policy.index;
        for (SourcePolicy otherPolicy : policies) {
            policyFlags |= otherPolicy.index;
        }
        return this;
    }

    @Override
    public Uri getUriForRequest(ImageLoadCallback callback) {
        return resolveCallbackUri(callback);
    }

    @Override
    public ImageRequestBuilder placeholder(Placeholder placeholder) {
        // Options the local path cannot honor throw instead of being ignored. The exception is
        // memoryCacheEnabled, which is accepted and has no effect.
        throw new UnsupportedOperationException("picasso has now very basic support for loading local images");
    }

    @Override
    public ImageRequestBuilder fallbackResId(int resId) {
        throw new UnsupportedOperationException("picasso has now very basic support for loading local images");
    }

    @Override
    public void cancel() {
        // Only the most recent pending load is cancelled. The holder object is shared with the
        // task and the posted callbacks, so setting its flag reaches them even after this field is
        // cleared.
        if (pendingCallback != null) {
            pendingCallback.cancel();
            pendingCallback = null;
        }
    }

    @Override
    public ImageRequestBuilder errorResId(int resId) {
        throw new UnsupportedOperationException("picasso has now very basic support for loading local images");
    }

    @Override
    public ImageResult getResult() {
        // The disk cache skip is derived from the policy flags, so after fetch this lookup skips
        // the disk cache.
        return manager.getCache().getBitmap(key, SourcePolicy.skipDiskCache(policyFlags));
    }

    @Override
    public ImageRequestBuilder scaleMode(ScaleMode scaleMode) {
        throw new UnsupportedOperationException("picasso has now very basic support for loading local images");
    }

    @Override
    public ImageRequestBuilder noFade() {
        throw new UnsupportedOperationException("picasso has now very basic support for loading local images");
    }

    @Override
    public ImageRequestBuilder memoryCacheEnabled(boolean isEnabled) {
        return this;
    }

    @Override
    public ImageRequestBuilder placeholderDrawable(Drawable drawable) {
        throw new UnsupportedOperationException("picasso has now very basic support for loading local images");
    }

    @Override
    public ImageRequestBuilder placeholderResId(int placeholderResId) {
        throw new UnsupportedOperationException("picasso has now very basic support for loading local images");
    }

    @Override
    public ImageRequestBuilder fetch() {
        // fetch loads nothing by itself. It only adds SKIP_DISK_CACHE for later lookups.
        addPolicies(SourcePolicy.SKIP_DISK_CACHE);
        return this;
    }

    @Override
    Uri resolveUri(final ImageView imageView, final ImageLoadCallback callback) {
        // Without a view or a callback there is nowhere to deliver a result, so the call fails an
        // assertion and returns null.
        if (imageView == null && callback == null) {
            Assertions.fail("Must specify callback or target image view");
            return null;
        }

        // The fast path passes true to the cache regardless of policyFlags; only the background
        // path uses the flags.
        ImageResult result = manager.getCache().getBitmap(key, true);
        if (result != null) {
            // Even a hit is displayed through the main executor. A hit without a URI returns
            // Uri.EMPTY, so callers can tell it from a pending load, which returns null.
            MainExecutors.execute(() -> displayResult(imageView, callback, result));
            Uri uri = result.getUri();
            return uri != null ? uri : Uri.EMPTY;
        } else {
            pendingCallback = new CallbackHolder(callback);
            // On the main thread the load is handed to the manager's executor. On any other thread
            // the caller's own thread does the work.
            if (MainExecutors.isMainThread()) {
                manager.getExecutor().execute(new LoadResourceTask(imageView, pendingCallback));
            } else {
                loadAsync(imageView, pendingCallback);
            }
            return null;
        }
    }

    private static class CallbackHolder {

        final ImageLoadCallback callback;
        /**
         * Volatile because cancel runs on one thread while the flag is checked on the executor and
         * on the main thread.
         */
        private volatile boolean cancelled;

        CallbackHolder(ImageLoadCallback callback) {
            this.callback = callback;
        }

        void cancel() {
            cancelled = true;
        }

        boolean isCancelled() {
            return cancelled;
        }
    }

    private class LoadResourceTask extends NamedTask {

        private final ImageView imageView;
        final CallbackHolder holder;

        LoadResourceTask(ImageView imageView, CallbackHolder holder) {
            super("LoadResourceBitmap");
            this.imageView = imageView;
            this.holder = holder;
        }

        @Override
        public void perform() {
            // A request cancelled while still queued never reaches the cache or decodes anything.
            if (isCallbackCancelled(holder)) {
                return;
            }
            loadAsync(imageView, holder);
        }
    }
}
