/*
 * A drawable layer with a style, which draws into a canvas using both background and blend
 * dimensions.
 */
package blend;

import android.graphics.Canvas;

import app.style.Style;

public interface BlendLayer {

    /**
     * Receives the background size and the blend size separately, so each layer can scale against
     * both.
     */
    public void draw(Canvas canvas, int backgroundWidth, int backgroundHeight, int blendWidth, int blendHeight);

    public void setStyle(Style style);

    public void setRedrawListener(RedrawListener redrawListener);

    public void release();

    public Style getStyle();
}
