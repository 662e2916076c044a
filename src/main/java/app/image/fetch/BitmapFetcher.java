/*
 * Wraps a Bitmap already in memory as a Coil drawable result. The nested factory casts the untyped
 * data to Bitmap and builds a fetcher that holds it together with the request options. fetch then
 * takes the resources from those options' context to build a BitmapDrawable.
 */
package app.image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.fetch.DrawableResult;
import coil.request.Options;

import kotlin.coroutines.Continuation;

public final class BitmapFetcher implements Fetcher {
    private final Bitmap bitmap;
    private final Options request;

    public static final class Factory2 implements Fetcher.Factory2 {
        @Override // app.image.fetch.Fetcher.Factory2
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            // The cast throws ClassCastException when data is not a Bitmap.
            return createFor((Bitmap) data, options, imageLoader);
        }

        public Fetcher createFor(Bitmap data, Options options, ImageLoader imageLoader) {
            return new BitmapFetcher(data, options);
        }
    }

    public BitmapFetcher(Bitmap bitmap, Options request) {
        this.bitmap = bitmap;
        this.request = request;
    }

    @Override // app.image.fetch.Fetcher
    public Object fetch(Continuation continuation) {
        Resources resources = this.request.getContext().getResources();
        // The false flag marks the drawable as not sampled. MEMORY records that no disk or network
        // read took place.
        DrawableResult drawableResult = new DrawableResult(new BitmapDrawable(resources, this.bitmap), false, DataSource.MEMORY);
        return drawableResult;
    }
}
