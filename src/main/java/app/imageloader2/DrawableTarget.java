/*
 * Drawable target callback that also exposes its current drawable.
 */
package app.imageloader2;

import android.graphics.drawable.Drawable;

import drawable.target.DrawableTargetCallback;

public interface DrawableTarget extends DrawableTargetCallback {
    Drawable getDrawable2();
}
