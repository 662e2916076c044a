package com.yandex.images;

/**
 * Listener is used to track down source of image.
 * Sometimes we should know where exactly image was obtained from.
 */
interface ImageSourceListener {
    /**
     * No-op listener for callers that do not need the image source.
     */
    ImageSourceListener NONE = from -> {
    };

    void onSourceLoaded(ImageManager.From from);
}
