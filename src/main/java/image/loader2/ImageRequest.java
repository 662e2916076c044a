/*
 * Fluent request: centerCrop and placeholder return an ImageRequest for chaining, and into or
 * fetchBitmap then delivers the image.
 */
package image.loader2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.coroutines.Continuation;

public interface ImageRequest {

    void into(ImageView target);

    Object fetchBitmap(Continuation continuation);

    void addCallback(DrawableCallback callback);

    ImageRequest centerCrop();

    ImageRequest placeholder(Drawable placeholder);
}
