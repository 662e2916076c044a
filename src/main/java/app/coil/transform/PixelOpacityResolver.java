/*
 * Reports a coil PixelOpacity value for the given Canvas.
 */
package app.coil.transform;

import android.graphics.Canvas;

import coil.transform.PixelOpacity;

public interface PixelOpacityResolver {
    PixelOpacity pixelOpacity(Canvas canvas);
}
