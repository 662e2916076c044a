package com.yandex.images;

import android.net.Uri;

import com.yandex.images.utils.ScaleMode;

/**
 * What one load asks for: the image URI, the cache key (used as the disk file name), the disk
 * placement (persistent files dir or cache dir, optional subdirectory) and the size to decode at.
 */
public class ImageRequest {
    private final Uri uri;
    private final String key;
    private final String subDirectory;
    private final boolean persistent;
    private final boolean overwrite;
    private final boolean noCache;
    private final int width;
    private final int height;
    private final ScaleMode scaleMode;

    ImageRequest(Uri uri, String key, String subDirectory, boolean persistent, boolean overwrite, boolean noCache,
                 int width, int height, ScaleMode scaleMode) {
        this.uri = uri;
        this.key = key;
        this.subDirectory = subDirectory;
        this.persistent = persistent;
        this.overwrite = overwrite;
        this.noCache = noCache;
        this.width = width;
        this.height = height;
        this.scaleMode = scaleMode;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return uri.toString();
    }

    /** The cache key; null when the request is not cached. */
    public String getKey() {
        return key;
    }

    public String getSubDirectory() {
        return subDirectory;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public String toString() {
        return "ImageRequest{" + uri + ", key=" + key + "}";
    }
}
