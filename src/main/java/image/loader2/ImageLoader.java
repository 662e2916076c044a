/*
 * Creates requests from URLs, cancels loads for an ImageView and sets a callback.
 */
package image.loader2;

import android.widget.ImageView;

public interface ImageLoader {

    void cancel(ImageView view);

    void setCallback(DrawableCallback callback);

    ImageRequest request(String url);
}
