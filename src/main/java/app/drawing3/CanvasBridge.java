/*
 * Adapts a DrawContext to the CanvasDrawer interface, where an anonymous drawer forwards clip,
 * transform and size calls to the context's canvas and size. Sizes and pivots travel as longs that
 * hold two float bit patterns: width or x in the high 32 bits and height or y in the low 32.
 * Pivoted scale and rotate place the canvas call between c with the pivot and c with the negated
 * pivot. The inset method shrinks the context's stored size, then calls c with the left and top
 * insets.
 */
package app.drawing3;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.M0_2;
import androidx.compose.ui.graphics.Path;

import e0.l_2;
import e0.m;

public abstract class CanvasBridge {
    /**
     * Captures the context rather than its canvas, so each method fetches getCanvas() at call time
     * and a later setCanvas on the context redirects this drawer.
     */
    private static final CanvasDrawer createBridge(final DrawContext drawContext) {
        return new CanvasDrawer() {
            @Override
            public void clipRect(float left, float top, float right, float bottom, int clipOp) {
                drawContext.getCanvas().a(left, top, right, bottom, clipOp);
            }

            @Override
            public long getSize() {
                return drawContext.getSize();
            }

            @Override
            public void translate(float dx, float dy) {
                drawContext.getCanvas().c(dx, dy);
            }

            @Override
            public void concat(float[] matrix) {
                drawContext.getCanvas().v(matrix);
            }

            @Override
            public void clipPath(Path path, int clipOp) {
                drawContext.getCanvas().e(path, clipOp);
            }

            @Override
            public void scale(float scaleX, float scaleY, long pivot) {
                Canvas canvas = drawContext.getCanvas();
                // The pivot long is unpacked with x from its high 32 bits and y from its low 32 as
                // float bits, and the k call sits between c with (x, y) and c with (-x, -y).
                canvas.c(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
                canvas.k(scaleX, scaleY);
                canvas.c(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
            }

            @Override
            public void rotate(float degrees, long pivot) {
                Canvas canvas = drawContext.getCanvas();
                // Same pivot unpacking as scale, with the rotate call placed between the two c
                // calls.
                canvas.c(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
                canvas.rotate(degrees);
                canvas.c(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
            }

            @Override
            public void inset(float left, float top, float right, float bottom) {
                Canvas canvas = drawContext.getCanvas();
                DrawContext context = drawContext;
                // Example: size 100 by 50 with insets left 10, top 5, right 20 and bottom 5 gives
                // width 70 and height 40.
                float width = Float.intBitsToFloat((int) (getSize() >> 32)) - (left + right);
                float height = Float.intBitsToFloat((int) (getSize() & 4294967295L)) - (top + bottom);
                // Height goes in the low 32 bits and width in the high 32, the same layout getSize
                // uses, before the packed bits pass through variable.
                long heightBits = Float.floatToRawIntBits(height) & 4294967295L;
                long newSize = variable(heightBits | (((long) Float.floatToRawIntBits(width)) << 32));
                // A negative width or height, as when left plus right exceeds the current width,
                // sends this message to M0_2.a before setSize runs.
                if (!(Float.intBitsToFloat((int) (newSize >> 32)) >= 0.0f && Float.intBitsToFloat((int) (4294967295L & newSize)) >= 0.0f)) {
                    M0_2.a("Width and height must be greater than or equal to zero");
                }
                // The context's size changes in place, so getSize and getCenter on this drawer
                // report the inset size from here on.
                context.setSize(newSize);
                canvas.c(left, top);
            }

            @Override
            public long getCenter() {
                return m.b(getSize());
            }
        };
    }

    /**
     * Each call returns a new drawer that keeps no state of its own apart from the given context.
     */
    public static final CanvasDrawer asDrawScope(DrawContext drawContext) {
        return createBridge(drawContext);
    }
}
