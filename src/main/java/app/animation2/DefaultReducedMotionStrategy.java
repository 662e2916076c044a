/*
 * Picks Lottie's motion mode from the system animation scale: only a scale of exactly zero means
 * reduced motion, and a null context falls back to standard motion.
 */
package app.animation2;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;
import com.airbnb.lottie.configurations.reducemotion.ReducedMotionOption;
import com.airbnb.lottie.utils.Utils;

public class DefaultReducedMotionStrategy implements ReducedMotionOption {
    @Override
    public ReducedMotionMode getCurrentReducedMotionMode(Context context) {
        if (context != null && Utils.getAnimationScale(context) == 0.0f) {
            return ReducedMotionMode.REDUCED_MOTION;
        }
        return ReducedMotionMode.STANDARD_MOTION;
    }
}
