/*
 * Clips a View's drawing to a rectangle, optionally rotated, that arrives through onRectProgress.
 * A null rectangle turns clipping off and the view is invalidated only if clipping was on; a
 * non-null rectangle stores the rect and angle and always invalidates. applyClip and restoreClip
 * must bracket the drawing code, and clipActive must not change between them, or canvas save and
 * restore calls fall out of balance.
 */
package gestures.support;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.alexvasilkov.gestures.State;

import app.zoom.RectProgressListener;

public class ViewClipper implements RectProgressListener {

    private final RectF clipRect = new RectF();
    private final View view;

    private boolean clipActive;
    private float rotation;

    public ViewClipper(View view) {
        this.view = view;
    }

    public void applyClip(Canvas canvas) {
        if (clipActive) {
            canvas.save();
            if (State.equals(rotation, 0f)) {
                // Simple case - no rotation so we can simply clip canvas
                canvas.clipRect(clipRect);
            } else {
                // Applying rotation to clip
                canvas.rotate(rotation, clipRect.centerX(), clipRect.centerY());
                canvas.clipRect(clipRect);
                canvas.rotate(-rotation, clipRect.centerX(), clipRect.centerY());
            }
        }
    }

    public void restoreClip(Canvas canvas) {
        if (clipActive) {
            canvas.restore();
        }
    }

    @Override
    public void onRectProgress(RectF rect, float rotation) {
        if (rect == null) {
            if (clipActive) {
                clipActive = false;
                view.invalidate();
            }
        } else {
            clipActive = true;
            clipRect.set(rect);
            this.rotation = rotation;
            view.invalidate();
        }
    }

}
