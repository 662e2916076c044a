package com.yandex.images;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * One pending delivery of a load: the request, its cache key and the target it goes to (held
 * weakly, so a collected target cancels the load through the manager's reference queue).
 */
abstract class ImageLoadRequest {

    final ImageManagerImpl manager;
    final IndentRulesValue target;
    /** What an error shows in place of the image; nothing by default. */
    ErrorDrawable placeholder = ErrorDrawable.NONE;

    private final ImageRequest request;
    private final String key;
    private volatile boolean cancelled;
    private boolean retained;

    ImageLoadRequest(ImageManagerImpl manager, Object target, ImageRequest request, String key) {
        this.manager = manager;
        this.target = target == null ? null : new IndentRulesValue(this, target, manager.getReferenceQueue());
        this.request = request;
        this.key = key;
    }

    abstract void onSuccess(ImageResult result);

    abstract void onError(ImageError error);

    void deliverResult(ImageResult result) {
        onSuccess(result);
    }

    void deliverError(ImageError error) {
        onError(error);
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    /** A retained request keeps its callback after an error. */
    boolean isRetained() {
        return retained;
    }

    void setRetained(boolean retained) {
        this.retained = retained;
    }

    Object getTarget() {
        return target == null ? null : target.get();
    }

    ImageRequest getRequest() {
        return request;
    }

    String getKey() {
        return key;
    }

    ImageManagerImpl getManager() {
        return manager;
    }

    /** The weak reference to the target; queued when the target is collected. */
    static class IndentRulesValue extends WeakReference<Object> {
        final ImageLoadRequest request;

        IndentRulesValue(ImageLoadRequest request, Object target, java.lang.ref.ReferenceQueue queue) {
            super(target, queue);
            this.request = request;
        }
    }

    /** A drawable given as a resource id or as a drawable. */
    static final class ErrorDrawable {
        static final ErrorDrawable NONE = new ErrorDrawable(0, null);

        private final int resId;
        private final Drawable drawable;

        ErrorDrawable(int resId, Drawable drawable) {
            this.resId = resId;
            this.drawable = drawable;
        }

        Drawable getDrawable(Resources resources) {
            if (drawable != null) return drawable;
            return resId != 0 ? resources.getDrawable(resId, null) : null;
        }
    }
}
