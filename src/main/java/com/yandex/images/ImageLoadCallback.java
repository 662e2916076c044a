package com.yandex.images;

/**
 * Callback with empty defaults; subclasses override only the events they need.
 */
public class ImageLoadCallback {
    public void onStart() {
    }

    public void onSuccess(ImageResult imageResult) {

    }

    public void onError(ImageError imageError) {
        // A failure cancels the callback by default.
        cancel();
    }

    public String getKey() {
        // Null means the callback has no key.
        return null;
    }

    public String getLogInfo() {
        // Null means the callback adds nothing to the error log.
        return null;
    }

    public void cancel() {
    }
}
