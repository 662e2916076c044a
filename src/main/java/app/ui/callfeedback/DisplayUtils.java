/*
 * Scales a value by the display density to get pixels.
 */
package app.ui.callfeedback;

import android.util.DisplayMetrics;

public abstract class DisplayUtils {
   private static final int convertToPixels(DisplayMetrics metrics, int value) {
      // Truncates toward zero: 10 at density 2.75 gives 27.5, returned as 27.
      return (int)((float)value * metrics.density);
   }

   public static final int toPixels(DisplayMetrics metrics, int value) {
      return convertToPixels(metrics, value);
   }
}
