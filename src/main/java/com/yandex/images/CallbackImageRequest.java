/*
 * Delivers an image load's outcome to one callback. Cancel and success drop the callback so
 * nothing reaches it afterwards, while after an error it is kept only if the request is retained,
 * so it can hear a later outcome.
 */
package com.yandex.images;

class CallbackImageRequest extends ImageLoadRequest {
    private ImageLoadCallback callback;

    CallbackImageRequest(ImageManagerImpl imageManager, ImageRequest request, String cacheKey,
                ImageLoadCallback callback) {
        super(imageManager, callback, request, cacheKey);
        this.callback = callback;
    }

    @Override
    void cancel() {
        super.cancel();
        callback = null;
    }

    @Override
    public void onSuccess(ImageResult image) {
        ImageLoadCallback cb = callback;
        if(cb != null) {
            cb.onSuccess(image);
            callback = null;
        }
    }

    @Override
    public void onError(ImageError error) {
        ImageLoggerHolder.logError(getRequest().getUrl(), error, callback);
        ImageLoadCallback cb = callback;
        if (cb != null) {
            cb.onError(error);
            if(!isRetained()) {
                callback = null;
            }
        }
    }
}
