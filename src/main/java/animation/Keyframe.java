/*
 * Describes one animation segment: a start and end value, the frames it spans, and the easing used
 * between them. On first request, frame bounds are turned into fractions of the composition's
 * duration and cached, so containsFrame can test a progress value against a half-open range.
 * Numeric start and end values are likewise unboxed once and cached. Without a composition,
 * progress spans 0 to 1, and keyframes built from values alone also have no interpolator, so they
 * report themselves static.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/** Keyframe class that holds the start and end value for an animation as well
 * as the interpolator and the start and end frame.*/
public class Keyframe<T> {
   /**
    * May be null; when it is, both progress getters return the fixed bounds 0 and 1 instead of
    * using the frame fields.
    */
   private final LottieComposition composition;
  /**
   * Float.MIN_VALUE marks these as not yet computed, and each getter fills its field lazily on the
   * first call.
   */
  private float startProgress;
  private float endProgress;
  public final Interpolator interpolator;

  /**
   * Set only by the constructors that take per-axis easing; the single-interpolator constructor
   * leaves both null.
   */
  public final Interpolator xInterpolator, yInterpolator;
  public final float startFrame;
  /**
   * Null means the segment runs to the end, which gives an end progress of 1.
   */
  public Float endFrame;
  public final T startValue;
  public T endValue;
  /**
   * The initial values of these four caches mark them as unfilled; the typed getters compare
   * against them to decide whether to unbox the value again.
   */
  private float cachedStartFloat = -3.9876458E6F;
  private float cachedEndFloat = -3.9876458E6F;
  private int cachedStartInt = 784923401;
  private int cachedEndInt = 784923401;
  public PointF startPoint = null;
  public PointF endPoint = null;

  /**
   * Uses a single easing for the whole value and leaves the per-axis interpolators null.
   */
  public Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator interpolator,
      float startFrame,
      Float endFrame) {
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Uses per-axis easing and leaves the shared interpolator null, so callers must check which kind
   * is set.
   */
  public Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator xInterpolator,
      Interpolator yInterpolator,
      float startFrame,
      Float endFrame) {
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator interpolator,
      Interpolator xInterpolator,
      Interpolator yInterpolator,
      float startFrame,
      Float endFrame) {
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Builds a constant keyframe: start and end hold the same value, and with no composition or
   * interpolator it is static and covers progress 0 to 1.
   */
  public Keyframe(T startValue) {
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = null;
    this.startValue = startValue;
    this.endValue = startValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  private Keyframe(T startValue, T endValue) {
    this.startProgress = Float.MIN_VALUE;
    this.endProgress = Float.MIN_VALUE;
    this.composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Half-open test, so a value equal to the end progress belongs to the next keyframe. For
   * example, with progress 0.5 to 0.75, the value 0.5 is contained and 0.75 is not.
   */
  public boolean containsFrame(float frame) {
    return frame >= getStartProgress() && frame < getEndProgress();
  }

  /**
   * Returns a new keyframe that copies only the values; composition, frames and interpolators are
   * not carried over, so the result is static with progress 0 to 1.
   */
  public Keyframe<T> withValues(T startValue, T endValue) {
    return new Keyframe<>(startValue, endValue);
  }

  public float getEndProgress() {
    if (this.composition == null) {
      return 1.0F;
    } else {
      if (this.endProgress == Float.MIN_VALUE) {
        if (this.endFrame == null) {
          this.endProgress = 1.0F;
        } else {
          // Worked example: with a composition that starts at frame 0 and lasts 60 frames, start
          // frame 30 and end frame 45 give start progress 0.5 and end progress 0.5 + 15/60 = 0.75.
          // The division is done in double, then narrowed to float.
          float durationFrames = this.endFrame - this.startFrame;
          double durationProgress = (double) durationFrames / this.composition.getDurationFrames();
          this.endProgress = (float) (this.getStartProgress() + durationProgress);
        }
      }

      return this.endProgress;
    }
  }

  /**
   * Unboxes endValue once. endValue must be a non-null Float, or the cast or the unboxing throws.
   */
  public float getEndFloatValue() {
    if (this.cachedEndFloat == -3.9876458E6F) {
      this.cachedEndFloat = (Float) this.endValue;
    }

    return this.cachedEndFloat;
  }

  /**
   * Same caching as the float getter, but endValue must be a non-null Integer.
   */
  public int getEndIntValue() {
    if (this.cachedEndInt == 784923401) {
      this.cachedEndInt = (Integer) this.endValue;
    }

    return this.cachedEndInt;
  }

  public float getStartProgress() {
    if (this.composition == null) {
      return 0.0F;
    } else {
      // Measured from the composition's start frame, so a keyframe on the composition's first
      // frame gets progress 0.
      if (this.startProgress == Float.MIN_VALUE) {
        this.startProgress =
            (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
      }

      return this.startProgress;
    }
  }

  public float getStartFloatValue() {
    if (this.cachedStartFloat == -3.9876458E6F) {
      this.cachedStartFloat = (Float) this.startValue;
    }

    return this.cachedStartFloat;
  }

  public int getStartIntValue() {
    if (this.cachedStartInt == 784923401) {
      this.cachedStartInt = (Integer) this.startValue;
    }

    return this.cachedStartInt;
  }

  /**
   * True only when no interpolator of either kind is set, as for the keyframes built from values
   * alone.
   */
  public boolean isStatic() {
    return (this.interpolator == null) && (this.xInterpolator == null) && (this.yInterpolator == null);
  }

  @Override
  public String toString() {
    return "Keyframe{"
        + "startValue="
        + this.startValue
        + ", endValue="
        + this.endValue
        + ", startFrame="
        + this.startFrame
        + ", endFrame="
        + this.endFrame
        + ", interpolator="
        + this.interpolator
        + '}';
  }
}
