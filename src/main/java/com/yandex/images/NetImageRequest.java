/*
 * Collects the URL, size, scale mode, placeholder and fade settings, and turns them into a fresh
 * ImageRequest on each use. resolveUri answers from the memory cache at once when it can.
 * Otherwise it shows the placeholder, builds a view or callback load request, registers it with
 * the manager and keeps it in pending so that cancel() can withdraw it. fetch() registers a load
 * without a callback that pending does not track, and getResult() only reads the cache.
 */
package com.yandex.images;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yandex.images.utils.ScaleMode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The builder ImageManager.load(url) returns: the image at a URL, decoded at the size asked
 * (its callers pass the target width and height through errorResId/fallbackResId as well as
 * width/height), cached in memory and on disk under a key made of the URL and that size;
 * forceCache(true) rewrites the disk copy.
 */
class NetImageRequest extends BaseImageRequest {

    private final String url;
    /**
     * Set by both width()/errorResId() and height()/fallbackResId(), so whichever is called last
     * wins; zero means decode at full size.
     */
    private int width;
    private int height;
    /**
     * Part of the cache key, so the same URL in two modes is cached twice.
     */
    private ScaleMode scaleMode = ScaleMode.CENTER_CROP;
    private int placeholderResId;
    private Drawable placeholderDrawable;
    private boolean forceCache;
    private boolean fadeIn = true;
    private ImageLoadRequest pending;

    NetImageRequest(String url, ImageManagerImpl manager) {
        super(manager);
        this.url = url;
    }

    private ImageRequest buildRequest() {
        // No subdirectory, not persistent and never noCache; forceCache becomes the overwrite
        // flag.
        return new ImageRequest(Uri.parse(url), cacheKey(), null, false, forceCache, false,
                width, height, scaleMode);
    }

    /** A file-name-safe key: the SHA-1 of the URL and the decode size. */
    private String cacheKey() {
        // Example: url "u", 100x50, CENTER_CROP gives "u#100x50:CENTER_CROP".
        String source = url + "#" + width + "x" + height + ":" + scaleMode;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xf drops the sign extension of negative bytes, so each byte yields
                // exactly two hex digits and the SHA-1 key is 40 characters long.
                key.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback key is the 32-bit string hash in hex, at most eight characters.
            return Integer.toHexString(source.hashCode());
        }
    }

    @Override
    Uri resolveUri(ImageView imageView, ImageLoadCallback callback) {
        ImageRequest request = buildRequest();
        // Only the memory cache is asked here, on the caller's thread; the disk cache is read by the load.
        ImageResult cached = manager.getCachedResult(request, true);
        if (cached != null) {
            // A cache hit still cancels the view's earlier load before the image is shown.
            if (imageView != null) manager.cancelFor(imageView);
            displayResult(imageView, callback, cached);
            // A non-null return reports a hit; Uri.EMPTY is returned when the cached result
            // carries no URI.
            return cached.getUri() != null ? cached.getUri() : Uri.EMPTY;
        }
        if (callback != null) callback.onStart();
        ImageLoadRequest loadRequest;
        if (imageView != null) {
            // A placeholder drawable takes precedence over a resource id.
            if (placeholderDrawable != null) {
                imageView.setImageDrawable(placeholderDrawable);
            } else if (placeholderResId != 0) {
                imageView.setImageResource(placeholderResId);
            }
            loadRequest = new ImageViewAction(manager, imageView, request, request.getKey(), callback, null, fadeIn);
        } else {
            // Without a view or a callback the load only fills the caches.
            loadRequest = new CallbackImageRequest(manager, request, request.getKey(), callback);
        }
        // The same placeholder is kept on the load request so that an error shows it too.
        loadRequest.placeholder = new ImageLoadRequest.ErrorDrawable(placeholderResId, placeholderDrawable);
        pending = loadRequest;
        manager.register(loadRequest);
        // Null reports that the image is still loading.
        return null;
    }

    @Override
    public ImageRequestBuilder placeholderResId(int drawableId) {
        placeholderResId = drawableId;
        return this;
    }

    @Override
    public ImageRequestBuilder placeholderDrawable(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    @Override
    public ImageRequestBuilder placeholder(Placeholder placeholder) {
        return this;
    }

    @Override
    public ImageRequestBuilder errorResId(int width) {
        this.width = width;
        return this;
    }

    @Override
    public ImageRequestBuilder fallbackResId(int height) {
        this.height = height;
        return this;
    }

    @Override
    public ImageRequestBuilder scaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        return this;
    }

    @Override
    public ImageRequestBuilder width(int width) {
        this.width = width;
        return this;
    }

    @Override
    public ImageRequestBuilder height(int height) {
        this.height = height;
        return this;
    }

    @Override
    public ImageRequestBuilder memoryCacheEnabled(boolean enabled) {
        // Memory caching is the manager's setting (ImageCacheConfig.isMemoryCacheEnabled).
        return this;
    }

    @Override
    public ImageRequestBuilder forceCache(boolean force) {
        forceCache = force;
        return this;
    }

    @Override
    public void cancel() {
        ImageLoadRequest loadRequest = pending;
        // Cleared first, so a second cancel() does nothing.
        pending = null;
        if (loadRequest != null) manager.cancelRequest(loadRequest);
    }

    @Override
    public ImageRequestBuilder noFade() {
        fadeIn = false;
        return this;
    }

    @Override
    public ImageResult getResult() {
        return manager.getCachedResult(buildRequest(), false);
    }

    @Override
    public ImageRequestBuilder fetch() {
        ImageRequest request = buildRequest();
        // A load starts only on a memory miss; it is not kept in pending, so cancel() does not
        // reach it.
        if (manager.getCachedResult(request, true) == null) {
            manager.register(new CallbackImageRequest(manager, request, request.getKey(), null));
        }
        return this;
    }
}
