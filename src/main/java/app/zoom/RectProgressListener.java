/*
 * Callback that receives a RectF drawing rectangle together with a float progress value.
 */
package app.zoom;

import android.graphics.RectF;

public interface RectProgressListener {

    void onRectProgress(RectF drawRect, float progress);
}
