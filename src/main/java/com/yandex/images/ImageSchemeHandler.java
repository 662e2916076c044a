package com.yandex.images;

import java.io.IOException;

/**
 * Fetches images of the URIs it can handle (a scheme, a host); handlers are asked in the order
 * they were added.
 */
public interface ImageSchemeHandler {

    boolean canHandle(ImageRequest request);

    FetchResult fetch(ImageRequest request) throws IOException;

    /** The encoded image bytes, or a ready bitmap, and where they came from. */
    final class FetchResult {
        private final byte[] bytes;
        private final android.graphics.Bitmap bitmap;
        private final ImageManager.From from;

        public FetchResult(byte[] bytes, ImageManager.From from) {
            this(bytes, null, from);
        }

        public FetchResult(android.graphics.Bitmap bitmap, ImageManager.From from) {
            this(null, bitmap, from);
        }

        private FetchResult(byte[] bytes, android.graphics.Bitmap bitmap, ImageManager.From from) {
            this.bytes = bytes;
            this.bitmap = bitmap;
            this.from = from;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public android.graphics.Bitmap getBitmap() {
            return bitmap;
        }

        public ImageManager.From getFrom() {
            return from;
        }
    }
}
