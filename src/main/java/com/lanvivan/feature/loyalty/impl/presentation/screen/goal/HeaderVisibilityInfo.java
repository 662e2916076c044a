/*
 * Immutable pair of a clip height in pixels and an alpha value, with value equality, a matching
 * hash code and a readable text form. Instances built from equal fields compare equal, so they can
 * be compared or used as keys.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal;

final class HeaderVisibilityInfo {
  private final int clipHeightPx;
  private final float alpha;

  public HeaderVisibilityInfo(int clipHeightPx, float alpha) {
    this.clipHeightPx = clipHeightPx;
    this.alpha = alpha;
  }

  public final float getAlpha() {
    return this.alpha;
  }

  public final int getClipHeightPx() {
    return this.clipHeightPx;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof HeaderVisibilityInfo)) {
      return false;
    } else if(this.clipHeightPx != ((HeaderVisibilityInfo)other).clipHeightPx) {
      return false;
    } else {
      // Float.compare instead of == makes NaN equal to NaN and tells 0.0 from -0.0, agreeing with
      // Float.hashCode below.
      return Float.compare(this.alpha, ((HeaderVisibilityInfo)other).alpha) == 0;
    }
  }

  @Override
  public int hashCode() {
    // Computes 31 times the height hash plus the alpha hash; height 10 with alpha 0.0 gives 310 +
    // 0 = 310.
    return Integer.hashCode(this.clipHeightPx) * 0x1F + Float.hashCode(this.alpha);
  }

  @Override
  public String toString() {
    return "HeaderVisibilityInfo(clipHeightPx=" + this.clipHeightPx + ", alpha=" + this.alpha + ")";
  }
}
