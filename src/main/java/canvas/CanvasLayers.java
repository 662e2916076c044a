/*
 * Static helper that forwards to Canvas.saveLayerAlpha and returns its save count for a later
 * restoreToCount.
 */
package canvas;

import android.graphics.Canvas;

public class CanvasLayers {
    private CanvasLayers() {
    }

    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
