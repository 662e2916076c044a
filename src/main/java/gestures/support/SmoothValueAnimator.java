/*
 * Animates one float from a start value to an end value over a fixed duration, with an
 * accelerate-decelerate curve. The caller calls start, then polls update once per frame and reads
 * getCurrentValue, stopping when update returns false. Timing uses SystemClock.elapsedRealtime in
 * milliseconds.
 */
package gestures.support;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A single smooth value change animator.
 */
public class SmoothValueAnimator {

    private float currentValue;
    /**
     * Starts true so update does nothing until start is called.
     */
    private boolean finished = true;
    private long duration = 250L;
    private long startTime;
    private float startValue;
    private float endValue;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /**
     * Returns true while running; on the first call at or past the duration it snaps to endValue
     * and returns false. e.g. at elapsed 125 of 250 the curve gives 0.5, the midpoint. A duration
     * of 0 finishes on the first update.
     */
    public boolean update() {
        if (finished) {
            return false;
        }

        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (elapsed >= duration) {
            finished = true;
            currentValue = endValue;
            return false;
        }

        float input = (float) elapsed / duration;
        float output = interpolator.getInterpolation(input);
        currentValue = lerp(startValue, endValue, output);
        return true;
    }

    /**
     * Stops without snapping, so currentValue keeps whatever the last update set.
     */
    public void finish() {
        finished = true;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Read on each update, so changing it affects an animation already in progress.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start(float startValue, float endValue) {
        finished = false;
        startTime = SystemClock.elapsedRealtime();
        this.startValue = startValue;
        this.endValue = endValue;
        this.currentValue = startValue;
    }

}
