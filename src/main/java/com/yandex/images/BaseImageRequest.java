package com.yandex.images;

import android.net.Uri;
import android.widget.ImageView;

/**
 * What the request builders share: the manager, and the ways into resolveUri (a view, a
 * callback, or both).
 */
abstract class BaseImageRequest implements ImageRequestBuilder {

    final ImageManagerImpl manager;

    BaseImageRequest(ImageManagerImpl manager) {
        this.manager = manager;
    }

    /**
     * Starts the load into the view and/or the callback; returns the image URI when the result is
     * at hand, else null.
     */
    abstract Uri resolveUri(ImageView imageView, ImageLoadCallback callback);

    Uri resolveCallbackUri(ImageLoadCallback callback) {
        return resolveUri(null, callback);
    }

    /** Shows a result that is at hand: into the view (without fading), then to the callback. */
    static void displayResult(ImageView imageView, ImageLoadCallback callback, ImageResult result) {
        if (imageView != null) {
            FadingDrawable.show(imageView, result.getBitmap(), false, result.getFrom());
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public Uri getUriForView(ImageView imageView) {
        return resolveUri(imageView, null);
    }

    @Override
    public Uri getUriForRequest(ImageLoadCallback callback) {
        return resolveCallbackUri(callback);
    }

    @Override
    public Uri getUriForViewAndRequest(ImageView imageView, ImageLoadCallback callback) {
        return resolveUri(imageView, callback);
    }

    @Override
    public Uri resolveUri(ImageLoadCallback callback) {
        return resolveCallbackUri(callback);
    }

    @Override
    public ImageRequestBuilder width(int width) {
        return this;
    }

    @Override
    public ImageRequestBuilder height(int height) {
        return this;
    }

    @Override
    public ImageRequestBuilder forceCache(boolean force) {
        return this;
    }
}
