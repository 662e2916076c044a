/*
 * Adapts an Artist to Android's Drawable API. Bounds changes become the artist's size and center,
 * alpha is rescaled from 0..255, and draw is forwarded unchanged. The intrinsic size is whatever
 * setIntrinsicSize last stored.
 */
package com.evraro.artists;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArtistDrawable<A extends Artist> extends Drawable {

  /**
   * Held as the base interface and cast back to A in getArtist, so callers keep the concrete
   * artist type.
   */
  private final Artist artist;

  /**
   * -1 is the Drawable convention for having no intrinsic size, which stays in effect until
   * setIntrinsicSize is called.
   */
  private int intrinsicWidth = -1;
  private int intrinsicHeight = -1;

  public ArtistDrawable(A artist) {
    this.artist = artist;

    // PathArtist starts invisible and draws nothing, so wrapping the artist turns it on.
    artist.setVisible(true);
  }

  private void applyBounds(int width, int height, int offsetX, int offsetY) {
    // The size goes first so that setCenter then rebuilds the viewport around the new center using
    // the new width and height.
    artist.setSize(width, height);
    artist.setCenter(offsetX, offsetY);
  }

  public void setIntrinsicSize(int intrinsicWidth, int intrinsicHeight) {
    this.intrinsicWidth = intrinsicWidth;
    this.intrinsicHeight = intrinsicHeight;
  }

  @Override
  public void draw(Canvas canvas) {
    artist.draw(canvas);
  }

  public A getArtist() {
    return (A) artist;
  }

  @Override
  public int getIntrinsicHeight() {
    return intrinsicHeight;
  }

  @Override
  public int getIntrinsicWidth() {
    return intrinsicWidth;
  }

  @Override
  @Deprecated
  public int getOpacity() {
    // PixelFormat.TRANSLUCENT, since the artist's paint may carry any alpha.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    int width = bounds.width();
    int height = bounds.height();
    // The center is the middle of the bounds: bounds (10, 20, 110, 80) give size 100x60 and center
    // (60, 50).
    applyBounds(width, height, bounds.left + width / 2, bounds.top + height / 2);
  }

  @Override
  public void setAlpha(int alpha) {
    // Drawable alpha is 0..255, the artist expects 0..1
    artist.setAlpha(alpha / 255f);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    throw new UnsupportedOperationException();
  }
}
