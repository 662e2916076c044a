/*
 * Shows a ScrollFadeTarget while a RecyclerView is dragged and hides it once scrolling stops, by
 * animating its alpha between 0 and 255. Two ValueAnimators, a 50 ms fade-in and a 500 ms
 * fade-out, feed each frame to applyAlpha, which records the level and repaints the target. When
 * one fade interrupts the other, the new fade starts from the current level, so the alpha never
 * jumps. The delayed hide runs on a main-looper Handler.
 */
package com.yandex.messaging.internal.view.timeline;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollFadeListener extends RecyclerView.OnScrollListener {

    interface ScrollFadeTarget {
        void setAlpha(int alpha);

        void invalidate();
    }

    private final ScrollFadeTarget target;

    private final Runnable hideRunnable = () -> fadeOut();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ValueAnimator fadeInAnimator = ValueAnimator.ofInt(0, 255);
    private final ValueAnimator fadeOutAnimator = ValueAnimator.ofInt(255, 0);
    /**
     * Last alpha applied, from 0 to 255. It starts at 0, so the target counts as hidden until the
     * first fade-in.
     */
    private int alpha;

    public ScrollFadeListener(ScrollFadeTarget target) {
        this.target = target;
        fadeInAnimator.addUpdateListener(animation -> applyAlpha((int) animation.getAnimatedValue()));
        fadeInAnimator.setDuration(50);

        fadeOutAnimator.addUpdateListener(animation -> applyAlpha((int) animation.getAnimatedValue()));
        fadeOutAnimator.setDuration(500);
    }

    private void fadeOut() {
        if (fadeOutAnimator.isRunning() || alpha == 0) {
            return;
        }
        if (fadeInAnimator.isRunning()) {
            fadeInAnimator.cancel();
            // Starts the fade-out at the level already reached, scaled to its 500 ms duration:
            // alpha 153 gives 500 * (255 - 153) / 255 = 200 ms.
            long play = 500 * (255 - (long) alpha) / 255;
            fadeOutAnimator.setCurrentPlayTime(play);
        }
        fadeOutAnimator.start();
    }

    private void applyAlpha(int alpha) {
        this.alpha = alpha;
        target.setAlpha(alpha);
        target.invalidate();
    }

    private void fadeIn() {
        if (fadeInAnimator.isRunning() || alpha == 255) {
            return;
        }
        if (fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
            // Mirrors fadeOut: alpha 102 gives 50 * 102 / 255 = 20 ms into the fade-in.
            long play = 50 * (long) alpha / 255;
            fadeInAnimator.setCurrentPlayTime(play);
        }
        fadeInAnimator.start();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Drops any pending hide, so dragging again during the one-second wait keeps the
            // target shown.
            handler.removeCallbacks(hideRunnable);
            fadeIn();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Hide again one second after scrolling stops
            handler.postDelayed(hideRunnable, 1000);
        }
    }
}
