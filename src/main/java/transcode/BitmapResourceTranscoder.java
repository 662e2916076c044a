package transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.u_2;
import com.bumptech.glide.util.k_2;

public class BitmapResourceTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapResourceTranscoder(Context context) {
        // The context is used only to fetch Resources and is not kept.
        this(context.getResources());
    }

    public BitmapResourceTranscoder(Resources resources) {
        this.resources = k_2.d(resources);
    }

    @Override
    public u_2<BitmapDrawable> transcode(u_2<Bitmap> toTranscode, com.bumptech.glide.load.g_2 options) {
        // The Resources given at construction are passed along with the bitmap resource.
        return com.bumptech.glide.load.resource.bitmap.u_2.f(resources, toTranscode);
    }
}
