/*
 * Holds matrix and interpolation helpers for gesture-driven transforms. mapPointsBetween moves
 * points from one State's coordinate space into another's, and interpolateState blends two States
 * by zoom, rotation and pivot translation using lerp. roundRect maps a Rect through a Matrix into
 * whole pixels, and clamp bounds a value. The scratch matrices and rect are static and shared by
 * all calls, so the methods must run on one thread at a time.
 */
package gestures.support;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alexvasilkov.gestures.State;

/**
 * Class that contains some helper methods to compute matrix position and transformations
 */
public class GestureMatrixUtils {

    // Just some instances to use during computations to prevent unnecessary memory allocations
    private static final Matrix tmpMatrix = new Matrix();
    private static final Matrix tmpInverse = new Matrix();
    private static final RectF tmpRectF = new RectF();

    private GestureMatrixUtils() {
        // Empty constructor
    }


    /**
     * Points are interleaved x,y pairs changed in place: first undo the from matrix back to base
     * coordinates, then apply the to matrix.
     */
    public static void mapPointsBetween(float[] points, State from,
                                        State to) {
        // Map points between different matrix states
        Matrix tmpMatrix = GestureMatrixUtils.tmpMatrix;
        from.get(tmpMatrix);
        Matrix tmpInverse = GestureMatrixUtils.tmpInverse;
        tmpMatrix.invert(tmpInverse);
        tmpInverse.mapPoints(points);
        to.get(tmpMatrix);
        tmpMatrix.mapPoints(points);
    }


    /**
     * The fraction is not clamped, so values outside 0..1 extrapolate; e.g. lerp(10, 20, 0.25) =
     * 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    public static void lerpRect(RectF out, RectF start,
                                RectF end, float fraction) {
        out.left = lerp(start.left, end.left, fraction);
        out.top = lerp(start.top, end.top, fraction);
        out.right = lerp(start.right, end.right, fraction);
        out.bottom = lerp(start.bottom, end.bottom, fraction);
    }

    /**
     * Starts from a copy of start, then zooms and rotates around the start pivot and moves that
     * pivot a level fraction of the way toward the end pivot.
     */
    public static void interpolateState(State out,
                                        State start, float startX, float startY,
                                        State end, float endX, float endY,
                                        float level) {
        out.set(start);

        if (!State.equals(start.getZoom(), end.getZoom())) {
            // Interpolate scale
            out.zoomTo(lerp(start.getZoom(), end.getZoom(), level), startX, startY);
        }

        float fromAngle = start.getRotation();
        float toAngle = end.getRotation();
        // NaN marks that no rotation is needed, so rotateTo is skipped when the angles match.
        float outAngle = Float.NaN;

        // When the angles are more than 180 degrees apart, negative angles are shifted up by 360
        // so the turn takes the short way; e.g. 170 to -170 becomes 170 to 190, giving 180 at
        // level 0.5.
        if (Math.abs(fromAngle - toAngle) <= 180f) {
            if (!State.equals(fromAngle, toAngle)) {
                // Interpolate rotation
                outAngle = lerp(fromAngle, toAngle, level);
            }
        } else {
            // Need to apply 360 offset
            if (fromAngle < 0f) {
                fromAngle += 360f;
            }
            if (toAngle < 0f) {
                toAngle += 360f;
            }

            if (!State.equals(fromAngle, toAngle)) {
                // Interpolate rotation with 360 offset
                outAngle = lerp(fromAngle, toAngle, level);
            }
        }
        if (!Float.isNaN(outAngle)) {
            out.rotateTo(outAngle, startX, startY);
        }

        // Interpolate translation
        out.translateBy(lerp(0f, endX - startX, level),
                lerp(0f, endY - startY, level));
    }

    /**
     * The mapped bounding box is truncated toward zero by the int casts, e.g. 10.7 becomes 10 and
     * -2.3 becomes -2.
     */
    public static void roundRect(Matrix matrix, Rect rect) {
        RectF tmpRect = tmpRectF;
        tmpRect.set(rect);
        matrix.mapRect(tmpRect);

        rect.set((int) tmpRect.left, (int) tmpRect.top,
                (int) tmpRect.right, (int) tmpRect.bottom);
    }

    /**
     * If min exceeds max, min is returned; e.g. clamp(5, 0, 3) = 3.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
