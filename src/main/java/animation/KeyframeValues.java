/*
 * Mutable holder for one set of keyframe data handed to a value callback. setValues overwrites
 * every field and returns the same instance, so one object can be reused across calls.
 */
package animation;

/**
 * KeyframeValues a simple class that contains start and end values of a keyframe.
 */
public class KeyframeValues {
   /**
    * All fields hold zero or null until setValues is first called.
    */
   private float startFrame = 0.0F;
   private float endFrame = 0.0F;
   private Object startValue = null;
   private Object endValue = null;
   private float startProgress = 0.0F;
   private float endProgress = 0.0F;
   private float interpolator = 0.0F;

   public float getEndFrame() {
      return this.endFrame;
   }

   public Object getEndValue() {
      return this.endValue;
   }

   public float getEndProgress() {
      return this.endProgress;
   }

   public float getStartProgress() {
      return this.startProgress;
   }

   public float getInterpolator() {
      return this.interpolator;
   }

   public float getStartFrame() {
      return this.startFrame;
   }

   public Object getStartValue() {
      return this.startValue;
   }

   /**
    * Each argument is stored in the field at the same position, and returning this lets the call
    * be passed straight into a getter.
    */
   public KeyframeValues setValues(float startFrame, float endFrame, Object startValue, Object endValue, float startProgress, float endProgress, float interpolator) {
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.startValue = startValue;
      this.endValue = endValue;
      this.startProgress = startProgress;
      this.endProgress = endProgress;
      this.interpolator = interpolator;
      return this;
   }
}
