/*
 * Collects response durations for key-ups and completed touch gestures while active and reports a
 * value from a PercentileWindow through Reporter. start() clears state and arms a message after
 * windowMs; when it fires, the current value is reported with an empty group, and if reportOverall
 * is false tracking stops there. stop() reports with group Overall only if still active. For
 * touches, each pointer has a PendingSample: moves stamp its event time, the next frame turns that
 * into elapsed time, and the final up records the larger of up-to-frame time and the slowest
 * move-to-frame time.
 */
package com.yandex.pulse.mvi.tracker;

import android.os.Message;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.yandex.pulse.mvi.InputEvent;
import com.yandex.pulse.mvi.Timestamp;

import util.MessageHandler;

public class ResponsivenessTracker {

    /**
     * Initialised before observationHandler below, which is built from it; field initialisers run
     * in textual order, so moving this line after that one would pass null.
     */
    @Keep private final MessageHandler.Callback2 mObservationCallback = this::onObservation;

    public interface Reporter {
        void report(long latency, int count, String group);
    }

    private static class PendingSample {
        @Nullable
        public Timestamp timestamp;
        @Nullable
        public Long frameTime;
        public PendingSample(@Nullable Timestamp timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Choreographer.getInstance returns the instance for the calling thread's looper, and this
     * holder resolves it once on first use, so whichever thread first touches it fixes the
     * instance.
     */
    private static class ChoreographerHolder {
        static final Choreographer choreographer = Choreographer.getInstance();
    }

    private final Reporter reporter;
    private final Choreographer.FrameCallback frameCallback = this::onFrame;
    private final long windowMs;
    private final boolean reportOverall;
    private final long frameDelayMs;

    private final PercentileWindow durations = new PercentileWindow();
    private final SparseArray pendingSamples = new SparseArray();
    private final MessageHandler observationHandler = new MessageHandler(mObservationCallback);
    private boolean active;
    private boolean frameScheduled;

    public ResponsivenessTracker(Reporter reporter, long observationWindow, boolean reportOverall, long frameDelay) {
        this.reporter = reporter;
        // The window is at least 1000 ms (300 becomes 1000), and a negative frame delay becomes 0.
        this.windowMs = Math.max(observationWindow, 1000);
        this.reportOverall = reportOverall;
        this.frameDelayMs = Math.max(frameDelay, 0);
    }

    private void clearFrameCallback() {
        Choreographer c = ChoreographerHolder.choreographer;
        c.removeFrameCallback(frameCallback);
        frameScheduled = false;
    }

    private void cancelObservation() {
        observationHandler.removeMessages(0);
    }

    /**
     * Durations are not cleared and the message is not re-sent, so with reportOverall true values
     * keep accumulating until stop() reports them under Overall.
     */
    private void onObservation(Message ignored) {
        if (!reportOverall) {
            active = false;
            clearPending();
            clearFrameCallback();
        }
        Long median = durations.median();
        if (median != null) {
            reporter.report(median, durations.getCount(), "");
        }
    }

    /**
     * Clearing frameScheduled first lets the next motion event schedule another frame. Each
     * stamped sample gets its move-to-frame time and keeps the maximum, e.g. a move at 1000 ms
     * with the frame at 1040 ms gives 40 unless an earlier 55 is stored; nulling timestamp stops
     * one move from being measured twice.
     */
    private void onFrame(long t) {
        frameScheduled = false;
        if (!active) {
            return;
        }
        Timestamp now = Timestamp.now();
        for (int i = 0, l = pendingSamples.size(); i < l; i++) {
            PendingSample sample = (PendingSample) pendingSamples.valueAt(i);
            if (sample.timestamp != null) {
                long frameTime = now.millisSince(sample.timestamp);
                sample.frameTime = Math.max(frameTime, sample.frameTime != null ? sample.frameTime : 0);
                sample.timestamp = null;
            }
        }
    }

    /**
     * Coalesces: at most one frame callback is queued however many motion events arrive.
     */
    private void scheduleFrame() {
        if (frameScheduled) {
            return;
        }
        frameScheduled = true;
        Choreographer c = ChoreographerHolder.choreographer;
        c.postFrameCallbackDelayed(frameCallback, frameDelayMs);
    }

    private void recordLatency(
            @Nullable Long frameTime,
            Timestamp start,
            Timestamp end
    ) {
        if (!active) {
            return;
        }
        // Example: up at 2000 ms, frame at 2016 ms and a stored frameTime of 40 give 40; a key
        // event passes null, so only up-to-frame time counts.
        long duration = Math.max(end.millisSince(start), frameTime != null ? frameTime : 0);
        durations.add(duration);
    }

    private void clearPending() {
        pendingSamples.clear();
    }

    private void startObservation() {
        cancelObservation();
        observationHandler.sendEmptyMessageDelayed(0, windowMs);
    }

    /**
     * Only ACTION_UP is measured; recordLatency checks active again when the frame arrives, so a
     * key released just before stop() is dropped.
     */
    public void onKeyEvent(KeyEvent event) {
        if (!active) {
            return;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Timestamp start = Timestamp.of(event.getEventTime());
            Choreographer c = ChoreographerHolder.choreographer;
            c.postFrameCallbackDelayed((__) -> {
                recordLatency(null, start, Timestamp.now());
            }, frameDelayMs);
        }
    }

    private void startSample(InputEvent event) {
        Timestamp ts = Timestamp.of(event.d());
        int p = event.c() == MotionEvent.ACTION_POINTER_DOWN
                ? event.b() : 0;
        int id = event.f(p);
        pendingSamples.put(id, new PendingSample(ts));
    }

    private void updateSamples(InputEvent event) {
        Timestamp ts = Timestamp.of(event.d());
        int c = event.e();
        for (int i = 0; i < c; i++) {
            int id = event.f(i);
            PendingSample sample = (PendingSample) pendingSamples.get(id);
            if (sample == null) {
                pendingSamples.put(id, new PendingSample(ts));
            } else {
                sample.timestamp = ts;
            }
        }
    }

    private void endSample(InputEvent event) {
        int p = event.c() == MotionEvent.ACTION_POINTER_UP
                ? event.b() : 0;
        int id = event.f(p);
        // Only the final ACTION_UP records a duration; ACTION_POINTER_UP just removes that
        // pointer's sample. The sample is captured before removal, so its frameTime survives for
        // the callback.
        if (event.c() == MotionEvent.ACTION_UP) {
            PendingSample mark = (PendingSample) pendingSamples.get(id);
            if (mark != null) {
                Timestamp start = Timestamp.of(event.d());
                Choreographer c = ChoreographerHolder.choreographer;
                c.postFrameCallbackDelayed((t) -> {
                    Timestamp end = Timestamp.now();
                    recordLatency(mark.frameTime, start, end);
                }, frameDelayMs);
            }
        }
        pendingSamples.remove(id);
    }

    public void onMotionEvent(InputEvent event) {
        if (!active) {
            return;
        }
        switch (event.c()) {
            case MotionEvent.ACTION_CANCEL:
                clearPending();
                break;
            case MotionEvent.ACTION_DOWN:
                clearPending();
            case MotionEvent.ACTION_POINTER_DOWN:
                startSample(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateSamples(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                endSample(event);
        }
        // Keeps frames coming while any pointer is pending, since only onFrame converts move
        // stamps into frame times.
        if (pendingSamples.size() > 0) {
            scheduleFrame();
        }
    }

    public void start() {
        clearPending();
        clearFrameCallback();
        durations.clear();
        active = true;
        startObservation();
    }

    public void stop() {
        if (active) {
            active = false;
            clearPending();
            clearFrameCallback();
            cancelObservation();
            Long median = durations.median();
            if (median != null) {
                reporter.report(median, durations.getCount(), "Overall");
            }
        }
        durations.clear();
    }
}
