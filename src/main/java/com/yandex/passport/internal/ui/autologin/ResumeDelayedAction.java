/*
 * Runs a callback on the main thread once a fixed delay has passed since the object was created,
 * pausing the countdown's effect while the activity is not resumed. The constructor records the
 * start time and registers as a lifecycle observer; resume posts the callback for whatever time
 * remains and pause cancels it. The owner must call saveState from its own state saving so that a
 * recreated activity resumes from the original start time.
 */
package com.yandex.passport.internal.ui.autologin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function0;

/**
 * Runs the action once the delay, counted from creation time, has passed,
 * but only while the activity is resumed.
 */
public class ResumeDelayedAction implements LifecycleObserver {

    private final Function0 action;
    private final long delayMillis;
    /**
     * Bound to the main looper, so the action always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            action.invoke();
        }
    };

    /**
     * Uses elapsedRealtime, which counts from boot, so a value saved and later restored stays
     * comparable with the clock.
     */
    private long createTime;

    public ResumeDelayedAction(AppCompatActivity activity, Bundle savedInstanceState, Function0 action, long delayMillis) {
        this.action = action;
        this.delayMillis = delayMillis;

        if (savedInstanceState == null) {
            createTime = SystemClock.elapsedRealtime();
        } else {
            // Falls back to the current time if the bundle lacks the key, which restarts the full
            // delay.
            createTime = savedInstanceState.getLong("create_time", SystemClock.elapsedRealtime());
        }

        activity.getLifecycle().addObserver(this);
    }

    public void saveState(Bundle bundle) {
        bundle.putLong("create_time", createTime);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Removing the pending runnable means the action never fires while the activity is paused.
        handler.removeCallbacks(timeoutRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Remaining time is the delay minus the time already elapsed. For example, a 3000 ms
        // delay, created at 10000 and resumed at 11200, gives 3000 - 1200 = 1800 ms. If the delay
        // has already passed, the result is negative, which Handler treats as zero.
        long delay = delayMillis - (SystemClock.elapsedRealtime() - createTime);
        handler.postDelayed(timeoutRunnable, delay);
    }
}
