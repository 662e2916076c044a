/*
 * Callback that receives a Drawable once an image is ready.
 */
package image.loader2;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onImageReady(Drawable drawable);
}
