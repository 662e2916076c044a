/*
 * Fades a view in or out by animating its alpha, taking the duration and optional easing from a
 * transition option. Both directions share one currentAnimator, and each new fade cancels the one
 * still running. A single instance therefore never runs two fades at once, even across different
 * views, and Android delivers cancel and end callbacks to the old fade's listener.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import app.transition.interpolator.TransitionInterpolatorMapper;

import flex.core.model.Document;

import strategy.TransitionStrategy;

public final class AlphaTransitionAnimator implements TransitionStrategy {
    private final TransitionInterpolatorMapper interpolators;

    private ObjectAnimator currentAnimator;

    public AlphaTransitionAnimator(TransitionInterpolatorMapper transitionInterpolatorMapper) {
        this.interpolators = transitionInterpolatorMapper;
    }

    @Override
    public void fadeIn(View view, Document.TransitionSettings.Option option,
                       Animator.AnimatorListener animatorListener) {
        ObjectAnimator previous = currentAnimator;
        if (previous != null) {
            previous.cancel();
        }
        // Starting from a fixed 0 makes the view jump to transparent even if a cancelled fade-out
        // left it half visible.
        ObjectAnimator newAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
        // setDuration takes milliseconds; the option's duration is cast to long.
        newAnimator.setDuration((long) option.getDuration());
        Document.TransitionSettings.Option.Interpolator interpolator = option.getInterpolator();
        // Without an interpolator the animator keeps Android's default easing.
        if (interpolator != null) {
            newAnimator.setInterpolator((TimeInterpolator) interpolators.toAndroidInterpolator(interpolator));
        }
        if (animatorListener != null) {
            newAnimator.addListener(animatorListener);
        }
        currentAnimator = newAnimator;

        newAnimator.start();
    }

    @Override
    public void fadeOut(View view, Document.TransitionSettings.Option option, Animator.AnimatorListener animatorListener) {
        ObjectAnimator previous = this.currentAnimator;
        if (previous != null) {
            previous.cancel();
        }
        // Likewise starts from fully opaque, whatever alpha the view currently has.
        ObjectAnimator newAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
        newAnimator.setDuration((long) option.getDuration());
        Document.TransitionSettings.Option.Interpolator interpolator = option.getInterpolator();
        if (interpolator != null) {
            newAnimator.setInterpolator((TimeInterpolator) interpolators.toAndroidInterpolator(interpolator));
        }
        if (animatorListener != null) {
            newAnimator.addListener(animatorListener);
        }
        currentAnimator = newAnimator;
        newAnimator.start();
    }
}
