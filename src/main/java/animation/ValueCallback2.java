package animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * Supplies a value for a property; subclasses may override {@link #getValue} to compute it
 * from the current keyframe values.
 */
public class ValueCallback2<T> {
   protected T value;
   private BaseKeyframeAnimation<?, ?> keyframe;
   /**
    * A single instance is refilled on every computeValue call, so getValue must not keep the
    * reference.
    */
   private final KeyframeValues values = new KeyframeValues();

   public ValueCallback2() {
      this.value = null;
   }

   public ValueCallback2(T value) {
      this.value = value;
   }

   /**
    * Returns the value for the given keyframe values; by default the value given to the constructor.
    *
    * @param keyFrameValues The current frame keyframe values.
    */
   public T getValue(KeyframeValues keyFrameValues) {
      return this.value;
   }

   /**
    * Final: subclasses customise the result through getValue, not here.
    */
   public final Object computeValue(float startFrame, float endFrame, Object startValue, Object endValue, float progress, float startProgress, float endProgress) {
      // Arguments are forwarded to setValues by position.
      return this.getValue(this.values.setValues(startFrame, endFrame, startValue, endValue, progress, startProgress, endProgress));
   }

   public final void setKeyframe(BaseKeyframeAnimation<?, ?> keyframe) {
      this.keyframe = keyframe;
   }
}
