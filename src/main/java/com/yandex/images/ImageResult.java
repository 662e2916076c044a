/*
 * Immutable result of an image load, holding the bitmap, an optional content URI, optional raw
 * bytes and the source that supplied it.
 */
package com.yandex.images;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageResult {
    private final Bitmap bitmap;
    private final Uri uri;
    private final byte[] bytes;
    private final ImageManager.From from;

    /**
     * Shorthand for results without raw bytes, such as disk cache hits.
     */
    public ImageResult(Bitmap bitmap, Uri uri, ImageManager.From from) {
        this(bitmap, null, uri, from);
    }

    public ImageResult(Bitmap bitmap, byte[] bytes, Uri uri, ImageManager.From from) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = bytes;
        this.from = from;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getUri() {
        return uri;
    }

    public ImageManager.From getFrom() {
        return from;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ImageResult that = (ImageResult) o;

        // Equality and hashCode both use only bitmap, source and URI, ignoring bytes, so equal
        // results hash alike; both assume a non-null bitmap.
        if (!bitmap.equals(that.getBitmap())) return false;
        if (from != that.getFrom()) return false;
        if (uri != null) {
            return uri.equals(that.getUri());
        } else
            return that.getUri() == null;
    }

    @Override
    public int hashCode() {
        int result = bitmap.hashCode();
        result = 31 * result + from.hashCode();
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
