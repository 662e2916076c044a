/*
 * Mutable pair of x and y scale factors, each defaulting to 1.
 */
package animation;

public class ScaleXY {
   private float scaleX = 1.0F;
   private float scaleY = 1.0F;

   public ScaleXY(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public ScaleXY() {
      this(1.0F, 1.0F);
   }

   /**
    * Uses exact float comparison, so values that differ only by rounding compare unequal.
    */
   public boolean equalsScale(float scaleXX, float scaleYX) {
      return this.scaleX == scaleXX && this.scaleY == scaleYX;
   }

   public float getScaleX() {
      return this.scaleX;
   }

   public float getScaleY() {
      return this.scaleY;
   }

   public void setScale(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public String toString() {
      return this.getScaleX() + "x" + this.getScaleY();
   }
}
