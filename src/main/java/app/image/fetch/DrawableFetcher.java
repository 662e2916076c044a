/*
 * Turns a Drawable held in memory into a Coil drawable result. The factory casts the data to
 * Drawable and keeps it with the request options. Framework and compat vector drawables are
 * rasterized with the options' bitmap config, size, scale and inexact-size flag, then wrapped in a
 * BitmapDrawable built with the context's resources. Every other drawable passes through
 * unchanged.
 */
package app.image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.fetch.DrawableResult;
import coil.request.Options;
import coil.util.DrawableUtils;

import kotlin.coroutines.Continuation;

/**
 * Returns a drawable from memory. It becomes a new bitmap only when it is a vector drawable.
 */
public final class DrawableFetcher implements Fetcher {
    private final Drawable drawable;
    private final Options request;

    public static final class Factory2 implements Fetcher.Factory2 {
        @Override // app.image.fetch.Fetcher.Factory2
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return createFor((Drawable) data, options, imageLoader);
        }

        public Fetcher createFor(Drawable data, Options options, ImageLoader imageLoader) {
            return new DrawableFetcher(data, options);
        }
    }

    public DrawableFetcher(Drawable drawable, Options request) {
        this.drawable = drawable;
        this.request = request;
    }

    @Override // app.image.fetch.Fetcher
    public Object fetch(Continuation continuation) {
        Drawable sample;
        // One flag both picks the branch and is reported in the result, so only the rasterized
        // case is marked as sampled.
        boolean isSampled = this.drawable instanceof VectorDrawable || this.drawable instanceof VectorDrawableCompat;
        if (isSampled) {
            // Drawables of this kind are rendered into a bitmap of the requested size
            Bitmap bitmap = DrawableUtils.INSTANCE.convertToBitmap(this.drawable, this.request.getConfig(), this.request.getSize(), this.request.getScale(), this.request.getAllowInexactSize());
            Resources resources = this.request.getContext().getResources();
            sample = new BitmapDrawable(resources, bitmap);
        } else {
            // No copy is made here, so the caller receives the very same drawable instance.
            sample = this.drawable;
        }
        DrawableResult drawableResult = new DrawableResult(sample, isSampled, DataSource.MEMORY);
        return drawableResult;
    }
}
