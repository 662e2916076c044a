/*
 * Places rectangles inside the viewport described by Settings, using Android's Gravity.
 * layoutInBounds centres or aligns the movement area in the viewport, computeOffset reduces that
 * area to the single anchor point its gravity selects, and layoutScaledBounds places the
 * transformed image size in the viewport. layoutWithController reads the current State's matrix
 * and passes it to layoutScaledBounds. Every method writes into the same static scratch objects,
 * so calls must not overlap across threads.
 */
package gestures.support;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;

/**
 * Class that contains some helper methods to compute matrix position and transformations
 */
public class GestureLayoutUtils {

    // Just some instances to use during computations to prevent unnecessary memory allocations
    private static final Matrix tmpMatrix = new Matrix();
    private static final RectF tmpRectF = new RectF();
    /**
     * computeOffset relies on this being a different object from tmpBounds, because layoutInBounds
     * overwrites tmpRect with the viewport.
     */
    private static final Rect tmpRect = new Rect();
    private static final Rect tmpBounds = new Rect();

    private GestureLayoutUtils() {
        // Empty constructor
    }

    /**
     * Gravity.apply with a zero-sized box returns the gravity anchor inside the movement area;
     * e.g. CENTER in bounds (0,0,200,100) gives offset (100,50).
     */
    public static void computeOffset(Settings settings, Point out) {
        Rect bounds = tmpBounds;
        layoutInBounds(settings, bounds);

        int gravity = settings.getGravity();
        Rect tmpRect = GestureLayoutUtils.tmpRect;
        Gravity.apply(gravity, 0, 0, bounds, tmpRect);

        out.set(tmpRect.left, tmpRect.top);
    }

    /**
     * Only the size of the mapped image is kept, so translation is discarded and rotation enlarges
     * the box; e.g. a 100x50 image scaled by 2, centred in a 400x400 viewport, gives
     * (100,150,300,250).
     */
    public static void layoutScaledBounds(Matrix matrix, Settings settings,
                                          Rect out) {

        RectF tmpRectF = GestureLayoutUtils.tmpRectF;
        tmpRectF.set(0, 0, settings.getImageW(), settings.getImageH());
        matrix.mapRect(tmpRectF);
        int width = Math.round(tmpRectF.width());
        int height = Math.round(tmpRectF.height());

        Rect tmpRect = GestureLayoutUtils.tmpRect;
        tmpRect.set(0, 0, settings.getViewportW(), settings.getViewportH());
        Gravity.apply(settings.getGravity(), width, height, tmpRect, out);
    }

    public static void layoutWithController(State controller, Settings settings,
                                            Rect out) {

        Matrix tmpMatrix = GestureLayoutUtils.tmpMatrix;
        controller.get(tmpMatrix);
        layoutScaledBounds(tmpMatrix, settings, out);
    }

    /**
     * For example, a 1000x800 viewport, a 400x200 movement area and CENTER gravity give out =
     * (300,300,700,500).
     */
    public static void layoutInBounds(Settings settings, Rect out) {
        // Layout object in parent bounds according to its gravity
        Rect tmpRect = GestureLayoutUtils.tmpRect;
        tmpRect.set(0, 0, settings.getViewportW(), settings.getViewportH());
        Gravity.apply(settings.getGravity(), settings.getMovementAreaW(), settings.getMovementAreaH(), tmpRect, out);
    }
}
