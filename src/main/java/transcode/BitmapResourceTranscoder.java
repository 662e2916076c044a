/*
 * Wraps a Bitmap resource as a BitmapDrawable resource using Resources taken from the Context or
 * given directly. Preconditions.checkNotNull rejects null Resources at construction, so a missing
 * value fails there rather than later, when transcode hands the stored Resources to
 * LazyBitmapDrawableResource.obtain.
 */
package transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class BitmapResourceTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapResourceTranscoder(Context context) {
        this(context.getResources());
    }

    public BitmapResourceTranscoder(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, com.bumptech.glide.load.Options options) {
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
