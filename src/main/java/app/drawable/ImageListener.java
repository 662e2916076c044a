/*
 * Image load callbacks for success, error and cancel, each a no-op by default.
 */
package app.drawable;

import coil3.Image;

public interface ImageListener {
    default void onSuccess(Image result) {}

    default void onError(Image error) {}

    default void onCancel(Image image) {}
}
