/*
 * Callback that receives a RectF drawing rectangle each time it changes.
 */
package app.zoom;

import android.graphics.RectF;

public interface ImageRectListener {

    void onRectChanged(RectF drawRect);
}
