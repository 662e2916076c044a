/*
 * Builds Android PathInterpolator objects through public static methods that forward to a private
 * nested helper. cubicBezier takes the two control points of a curve running from (0,0) to (1,1),
 * and fromPath takes a whole Path.
 */
package animation4;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class Interpolators {
    private Interpolators() {
    }

    static class InterpolatorImpl {
        private InterpolatorImpl() {
        }

        static Interpolator cubicBezier(float controlX1, float controlY1, float controlX2, float controlY2) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }

        /**
         * No checks happen here; the Path is passed to PathInterpolator unchanged.
         */
        static Interpolator fromPath(Path path) {
            return new PathInterpolator(path);
        }
    }

    public static Interpolator cubicBezier(float controlX1, float controlY1, float controlX2, float controlY2) {
        return InterpolatorImpl.cubicBezier(controlX1, controlY1, controlX2, controlY2);
    }

    public static Interpolator fromPath(Path path) {
        return InterpolatorImpl.fromPath(path);
    }
}
