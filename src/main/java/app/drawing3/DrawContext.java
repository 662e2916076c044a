/*
 * Mutable drawing state made of a canvas, a drawer, density, layout direction, a layer and a
 * packed size. Setters let callers swap each of these in place, except the drawer, which has no
 * setter.
 */
package app.drawing3;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.unit.LayoutDirection;

public interface DrawContext {
    Canvas getCanvas();

    CanvasDrawer getCanvasDrawer();

    H0.d_2 getDensity();

    LayoutDirection getLayoutDirection();

    androidx.compose.ui.graphics.layer.c_2 getLayer();

    /**
     * Packed as a long with width float bits in the high 32 and height in the low 32, which is how
     * CanvasBridge reads and writes it.
     */
    long getSize();

    void setCanvas(Canvas canvas);

    void setDensity(H0.d_2 density);

    void setLayer(androidx.compose.ui.graphics.layer.c_2 layer);

    void setLayoutDirection(LayoutDirection layoutDirection);

    void setSize(long size);
}
