/*
 * Turns a Drawable resource into bytes by dispatching on the drawable's runtime type to one of two
 * injected byte transcoders. Bitmap drawables are rewrapped as a Bitmap resource backed by the
 * shared pool. GIF drawables pass on as a retyped view of the same resource.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A {@link ResourceTranscoder} that converts {@link Drawable}s into bytes.
 *
 * <p> A {@link BitmapDrawable} is handed to the bitmap transcoder and a {@link GifDrawable} to the
 * GIF transcoder. Other drawables are not transcoded and give null.
 */
public final class DrawableTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Used only to build the Bitmap resource that is handed to bitmapTranscoder.
     */
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableTranscoder(
            com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
            ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(
            final Resource<Drawable> toTranscode, com.bumptech.glide.load.Options options) {
        Drawable drawable = toTranscode.get();

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // BitmapResource.obtain wraps the drawable's bitmap with bitmapPool, so recycling by
            // the bitmap transcoder, as BitmapBytesEncoder does, acts on this new wrapper and not
            // on toTranscode.
            return bitmapTranscoder
                    .transcode(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(passthrough(toTranscode), options);
        } else {
            return null;
        }
    }

    private static Resource<GifDrawable> passthrough(Resource<Drawable> toTranscode) {
        // The double cast only relabels the generic type. It is reached only after the instanceof
        // GifDrawable check, so get() on the result yields a GifDrawable.
        return (Resource<GifDrawable>) (Resource<?>) toTranscode;
    }
}
