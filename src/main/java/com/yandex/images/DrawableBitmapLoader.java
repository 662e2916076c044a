/*
 * Singleton that turns a drawable resource into a bitmap, falling back to one shared 1x1 ARGB
 * bitmap when the resource cannot be resolved or rasterizing runs out of memory.
 */
package com.yandex.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import util.BitmapUtils;
import androidx.appcompat.content.res.AppCompatResources;

public class DrawableBitmapLoader {
    private static final DrawableBitmapLoader INSTANCE = new DrawableBitmapLoader();
    private static final Bitmap EMPTY_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private DrawableBitmapLoader() {
    }

    public static DrawableBitmapLoader getInstance() {
        return INSTANCE;
    }

    private Drawable getDrawable(Context context, int drawableRes) {
        Drawable result = AppCompatResources.getDrawable(context, drawableRes);
        // A missing resource yields a drawable over the shared 1x1 bitmap rather than null, so
        // toBitmap is never handed null.
        return result != null ? result : new BitmapDrawable(context.getResources(), EMPTY_BITMAP);
    }

    public Bitmap loadBitmap(Context context, int drawableRes) {
        try {
            return BitmapUtils.toBitmap(getDrawable(context, drawableRes));
        } catch (OutOfMemoryError e) {
            ImageLoggerHolder.logException(e);
            // Callers may receive the shared EMPTY_BITMAP instance, so they must not recycle or
            // modify it.
            return EMPTY_BITMAP;
        }
    }
}
