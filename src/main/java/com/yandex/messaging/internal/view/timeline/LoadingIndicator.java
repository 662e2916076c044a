/*
 * Drives an ImageButton that is hidden, shows a static retry icon, or shows an animated loading
 * drawable; whether it is loading is read from the animation's running state rather than from a
 * separate flag.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.yandex.messaging.R;

public class LoadingIndicator {

    private final ImageButton button;

    private final AnimatedVectorDrawableCompat loadingDrawable;

    private final VectorDrawableCompat retryDrawable;

    public LoadingIndicator(ImageButton button) {
        final Context context = button.getContext();
        final Resources resources = context.getResources();
        this.button = button;
        this.loadingDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.msg_anim_loading);
        this.retryDrawable = VectorDrawableCompat.create(resources, R.drawable.msg_ic_retry_image, context.getTheme());
    }

    public void hide() {
        loadingDrawable.stop();
        button.setVisibility(View.GONE);
    }

    /**
     * Only showLoading starts the animation, while hide and showRetry stop it, so this reflects
     * the last of those calls.
     */
    public boolean isLoading() {
        return loadingDrawable.isRunning();
    }

    public void showRetry() {
        loadingDrawable.stop();
        button.setImageDrawable(retryDrawable);
        button.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // The guard keeps repeated calls from restarting the animation or resetting the image
        // while it already runs.
        if (!isLoading()) {
            loadingDrawable.start();
            button.setImageDrawable(loadingDrawable);
            button.setVisibility(View.VISIBLE);
        }
    }
}
