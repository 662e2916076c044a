package video;

import android.graphics.RectF;

/**
 * Receives frame readiness and display bound changes with pivot, scale and rotation.
 */
public interface FrameCallback {
    void onReady();
    void onBoundsChanged(RectF displayBounds, float pivotX, float pivotY, float scale, float deltaAngle, boolean animate);
}
