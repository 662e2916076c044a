/*
 * Shows a loaded bitmap in an ImageView, fading it in over 200 ms on top of the view's previous
 * drawable unless the image came from memory, the constructor's noFade argument is set, or
 * animation is suppressed globally. show takes the view's current drawable as the placeholder and
 * stops it if it is animated. draw blends the two by elapsed time and releases the placeholder
 * once the fade completes. While the placeholder is held, alpha, bounds and color filter changes
 * are forwarded to it.
 */
package com.yandex.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public class FadingDrawable extends BitmapDrawable {

    /**
     * Volatile so a change made on any thread is seen by drawables built later. Only the
     * constructor reads it, so fades already running continue.
     */
    private static volatile boolean suppressAnimation = false;
    private Drawable placeholder;
    private long startTime;
    private boolean animating;
    /**
     * The alpha callers asked for. During the fade, draw scales the bitmap's alpha temporarily,
     * and this copy restores it afterwards.
     */
    private int alpha = 255;

    public static void show(ImageView imageView, Bitmap bitmap, boolean fadeIn, ImageManager.From from) {
        Drawable placeholder = imageView.getDrawable();
        // An animated placeholder is stopped before it becomes the static background of the fade.
        if (placeholder instanceof AnimationDrawable) {
            ((AnimationDrawable) placeholder).stop();
        }

        FadingDrawable drawable = new FadingDrawable(imageView.getContext(), bitmap, placeholder, from, fadeIn);
        imageView.setImageDrawable(drawable);
    }

    static void showDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        // The drawable is read back from the view, and it is started only if it is an
        // AnimationDrawable.
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

    public static void setSuppressAnimation(boolean suppress) {
        suppressAnimation = suppress;
    }

    public FadingDrawable(Context context, Bitmap bitmap, Drawable placeholder, ImageManager.From from, boolean noFade) {
        super(context.getResources(), bitmap);
        // Example: a DISK result with noFade false and no suppression records the start time and
        // keeps the placeholder. A MEMORY result skips all of this and draws fully opaque from the
        // first frame.
        if (from != ImageManager.From.MEMORY && !noFade && !suppressAnimation) {
            this.placeholder = placeholder;
            animating = true;
            startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!animating) {
            super.draw(canvas);
            return;
        }
        // Progress is elapsed milliseconds divided by 200. For example, 50 ms gives 0.25, so with
        // alpha 255 the bitmap is drawn at (int)(255 * 0.25) = 63 over the placeholder.
        float progress = (SystemClock.elapsedRealtime() - startTime) / 200.0f;
        if (progress >= 1.0) {
            // Once the fade is complete the placeholder is dropped, and later draws take the fast
            // path at the top.
            animating = false;
            placeholder = null;
            super.draw(canvas);
        } else {
            if (placeholder != null) {
                placeholder.draw(canvas);
            }
            // super.setAlpha is called so the stored alpha and the placeholder keep the caller's
            // value, and the next lines restore the full alpha.
            super.setAlpha((int) (alpha * progress));
            super.draw(canvas);
            super.setAlpha(alpha);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Keeps the placeholder covering the same area as the bitmap while the fade runs.
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (placeholder != null) {
            placeholder.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
