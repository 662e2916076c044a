/*
 * Ties a load request to an ImageView. On success it shows the bitmap through FadingDrawable. On
 * error it logs the failure and shows the placeholder's drawable. In both cases it ends any
 * placeholder animation and notifies the callback at most once. The view is looked up through
 * target on every result, so a view that is gone receives no update and its callback is not
 * called. cancel ends the animation and drops the callback, so later results notify nobody.
 */
package com.yandex.images;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import debug.Assertions;

class ImageViewAction extends ImageLoadRequest {

    private ImageLoadCallback callback;
    private final boolean fadeIn;
    /**
     * The placeholder animation, which is ended before the result or the placeholder is shown.
     */
    private Animator animator;

    ImageViewAction(ImageManagerImpl impl, ImageView target, ImageRequest request, String key, ImageLoadCallback callback, Animator placeholderAnimation, boolean fadeIn) {
        super(impl, target, request, key);
        this.animator = placeholderAnimation;
        this.callback = callback;
        this.fadeIn = fadeIn;
    }

    private void cancelAnimation() {
        if (animator != null) {
            // end() moves the animator to its final state, and clearing the field makes later
            // calls do nothing.
            animator.end();
            animator = null;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        cancelAnimation();
        callback = null;
    }

    @Override
    public void onSuccess(ImageResult result) {
        Assertions.assertNotNullWithMessage("ImageViewAction must have target!", target);
        ImageView imageView = (ImageView) target.get();
        if (imageView != null) {
            cancelAnimation();
            FadingDrawable.show(imageView, result.getBitmap(), fadeIn, result.getFrom());
            ImageLoadCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(result);
                // Cleared after the call so a repeated result cannot notify the callback twice.
                this.callback = null;
            }
        }
    }

    @Override
    public void onError(ImageError error) {
        // Logging comes before the view check, so errors are recorded even when the view is gone.
        ImageLoggerHolder.logError(getRequest().getUrl(), error, callback);
        Assertions.assertNotNullWithMessage("ImageViewAction must have target!", target);
        ImageView imageView = (ImageView) target.get();
        if (imageView != null) {
            cancelAnimation();
            Drawable drawable = placeholder.getDrawable(imageView.getResources());
            // A placeholder without a drawable leaves the view's current image in place.
            if (drawable != null) {
                FadingDrawable.showDrawable(imageView, drawable);
            }
            ImageLoadCallback callback = this.callback;
            if (callback != null) {
                callback.onError(error);
                this.callback = null;
            }
        }
    }

}
