/*
 * Draws a centered loading caption whose alpha pulses endlessly; the animator is created on the
 * first draw, and each animation frame asks the ViewInvalidator to redraw, which leads back into
 * drawLoading with the new alpha.
 */
package com.yandex.messaging.internal.view.timeline;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.yandex.messaging.R;

import javax.inject.Inject;

import font.TypefaceProvider;
import theme.ThemeColors;
import app.ui.util.DensityUtils;

public class LoadingTextPainter implements ValueAnimator.AnimatorUpdateListener {

    private final String loadingText;
    private final Paint paint;
    private final ViewInvalidator invalidator;
    private ValueAnimator animator;

    @Inject
    LoadingTextPainter(Activity activity, TypefaceProvider typefaceProvider, ViewInvalidator invalidator) {
        this.invalidator = invalidator;

        final Resources resources = activity.getResources();
        paint = new Paint();
        // 14 sp converted to pixels for the current screen density.
        paint.setTextSize(DensityUtils.intSpToPxFloat(14));
        paint.setColor(ThemeColors.resolveColor(activity, R.attr.messagingCommonTextSecondaryColor));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typefaceProvider.getRegular());
        loadingText = resources.getString(R.string.messaging_history_loading_text);
    }

    /**
     * Dropping the animator means the next drawLoading builds a new one that starts again at full
     * opacity; resetAnimation does exactly the same.
     */
    void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    void drawLoading(Canvas canvas, float cx, float cy) {
        if (animator == null) {
            // Alpha runs from 255 down to 76 over 600 ms and then back up, repeating until
            // cancelled.
            animator = ValueAnimator.ofInt(255, 76).setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(this);
            animator.start();
        }

        paint.setAlpha((int) animator.getAnimatedValue());
        // With Align.CENTER, cx is the horizontal middle of the text, and cy is the baseline as in
        // Canvas.drawText.
        canvas.drawText(loadingText, cx, cy, paint);
    }

    void resetAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidator.invalidateView();
    }
}
