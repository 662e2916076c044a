/*
 * Drawable load callbacks that all default to no-ops, so implementers override only the ones they
 * need.
 */
package drawable.target;

import android.graphics.drawable.Drawable;

public interface DrawableTargetCallback {

    default void onLoadStarted(Drawable placeholder) {
    }


    default void onLoadFailed(Drawable errorDrawable) {
    }

    default void onResourceReady(Drawable resource) {
    }
}
