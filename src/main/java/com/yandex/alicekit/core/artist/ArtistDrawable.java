/*
 * Adapts an Artist to the Android Drawable API. A bounds change becomes a size plus a centre
 * point, the 0–255 drawable alpha becomes a 0–1 artist opacity, and drawing is passed straight to
 * the artist.
 */
package com.yandex.alicekit.core.artist;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArtistDrawable<A extends Artist> extends Drawable {

    private final Artist artist;

    /**
     * Neither field is changed after this, so both getters report -1, which Drawable treats as
     * having no intrinsic size.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;

    public ArtistDrawable(A artist) {
        this.artist = artist;
        // Artists such as TrimPathArtist start invisible and would draw nothing without this call.
        artist.setVisible(true);
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        final int width = bounds.width();
        final int height = bounds.height();
        // Integer division rounds down: left 10 and width 5 give centerX 12.
        final int centerX = bounds.left + width / 2;
        final int centerY = bounds.top + height / 2;

        applyBounds(width, height, centerX, centerY);
    }

    @Override
    public int getOpacity() {
        // Translucent, since setAlpha may lower the artist's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Maps 0–255 onto 0–1; for example, 128 gives about 0.502.
        artist.setAlpha(alpha / 255.0f);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void draw(Canvas canvas) {
        artist.draw(canvas);
    }

    public A getArtist() {
        return (A) artist;
    }

    /**
     * Size must be set before position, because TrimPathArtist.setPosition centres the current
     * target width and height, so the new size lands on the new centre.
     */
    private void applyBounds(int width, int height, int centerX, int centerY) {
        artist.setSize(width, height);
        artist.setPosition(centerX, centerY);
    }

}
