/*
 * Chainable configuration for one image request: each setter returns the builder, covering
 * placeholder resource, drawable or object, error and fallback resources, scale mode, target size,
 * memory caching, forced caching and fade. The remaining methods take an ImageView, a callback or
 * both and return a Uri, or cancel, fetch or hand back the ImageResult.
 */
package com.yandex.images;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yandex.images.utils.ScaleMode;

public interface ImageRequestBuilder {
    ImageRequestBuilder placeholderResId(int drawableId);

    ImageRequestBuilder placeholderDrawable(Drawable drawable);

    ImageRequestBuilder placeholder(Placeholder placeholder);

    ImageRequestBuilder errorResId(int drawableId);

    ImageRequestBuilder fallbackResId(int drawableId);

    ImageRequestBuilder scaleMode(ScaleMode scaleMode);

    ImageRequestBuilder width(int width);

    ImageRequestBuilder height(int height);

    ImageRequestBuilder memoryCacheEnabled(boolean enabled);

    ImageRequestBuilder forceCache(boolean force);

    Uri getUriForView(ImageView imageView);

    Uri getUriForRequest(ImageLoadCallback callback);

    Uri getUriForViewAndRequest(ImageView imageView, ImageLoadCallback callback);

    void cancel();

    Uri resolveUri(ImageLoadCallback callback);

    ImageRequestBuilder noFade();

    ImageResult getResult();

    ImageRequestBuilder fetch();
}
