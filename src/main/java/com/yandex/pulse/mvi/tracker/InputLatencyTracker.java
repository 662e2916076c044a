/*
 * Measures how long an input takes to reach the next rendered frame and reports that latency,
 * after a further timeoutMs delay, as Keyboard, Tap, Swipe or Other. Touch pointers are kept by id
 * with their down position, and a move counts only once some pointer travels beyond the slop
 * distance. Scheduling a report sets pending, which blocks all further input until reset. Reset
 * also bumps session, so a delayed report queued earlier is dropped, and disable stops both intake
 * and delivery.
 */
package com.yandex.pulse.mvi.tracker;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.yandex.pulse.mvi.InputEvent;
import com.yandex.pulse.mvi.Timestamp;

public class InputLatencyTracker {

    public interface LatencyReporter {
        void onLatency(Timestamp timestamp, long latency, String inputType);
    }

    private final LatencyReporter reporter;
    private final long timeoutMs;
    /**
     * Pointer id to the position recorded at down or first sighting; moves are measured from this
     * point, not from the previous move.
     */
    private final SparseArray touchPoints = new SparseArray<>();
    private final Handler mainHandler;

    private boolean pending;
    private boolean enabled = true;
    private int pointerSlop;
    private int session;

    public InputLatencyTracker(LatencyReporter rep, long timeout) {
        mainHandler = new Handler(Looper.getMainLooper());
        reporter = rep;
        timeoutMs = timeout;
        pending = false;
    }

    /**
     * endTime is taken in the frame callback, not when the report runs, so the timeoutMs delay
     * does not inflate latency: an event at 1000 ms with a frame at 1016 ms reports 16 even though
     * delivery happens timeoutMs later. reportSession captures the session, so a reset in between
     * cancels delivery.
     */
    private void reportAfterFrame(long eventTime, String inputType) {
        clearTouches();
        final Timestamp startTime = Timestamp.of(eventTime);
        final int reportSession = session;
        pending = true;
        Choreographer.getInstance().postFrameCallback(t -> {
            final Timestamp endTime = Timestamp.now();
            mainHandler.postDelayed(() -> {
                if (enabled && reportSession == session) {
                    reporter.onLatency(startTime, endTime.millisSince(startTime), inputType);
                }
            }, timeoutMs);
        });
    }

    private void onKeyEvent(KeyEvent event) {
        reportAfterFrame(event.getEventTime(), "Keyboard");
    }

    private void reportTouch(InputEvent event, String type) {
        reportAfterFrame(event.d(), type);
    }

    private void clearTouches() {
        touchPoints.clear();
    }

    private boolean isEnabled() {
        return enabled && !pending;
    }

    private void recordDown(InputEvent event) {
        // The slop is squared so it can be compared with squared distance without a square root:
        // slop 8 gives 64, and a move of 6 in x and 6 in y gives 72, which exceeds it.
        pointerSlop = event.g();
        pointerSlop *= pointerSlop;
        int p = event.c() == MotionEvent.ACTION_POINTER_DOWN ? event.b() : 0;
        int id = event.f(p);
        PointF point = new PointF(event.h(p), event.i(p));
        touchPoints.put(id, point);
    }

    private boolean moveExceedsSlop(InputEvent event) {
        int c = event.e();
        for (int p = 0; p < c; p++) {
            int id = event.f(p);
            float x = event.h(p);
            float y = event.i(p);
            PointF cur = (PointF) touchPoints.get(id);
            // A pointer not seen at down is recorded here and cannot trigger on this event.
            if (cur == null) {
                touchPoints.put(id, new PointF(x, y));
            } else {
                float dx = x - cur.x;
                float dy = y - cur.y;
                float dist = dx * dx + dy * dy;
                if (dist > pointerSlop) {
                    return true;
                }
            }
        }
        return false;
    }

    private void recordUp(InputEvent event) {
        int p = event.c() == MotionEvent.ACTION_POINTER_UP ? event.b() : 0;
        int id = event.f(p);
        touchPoints.remove(id);
    }

    public void onKeyUp(KeyEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            onKeyEvent(event);
        }
    }

    public void onMotionEvent(InputEvent event) {
        if (!isEnabled()) {
            return;
        }
        switch (event.c()) {
            case MotionEvent.ACTION_CANCEL:
                clearTouches();
                break;
            // No break here: ACTION_DOWN clears old pointers and then falls through to recordDown
            // like ACTION_POINTER_DOWN.
            case MotionEvent.ACTION_DOWN:
                clearTouches();
            case MotionEvent.ACTION_POINTER_DOWN:
                recordDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveExceedsSlop(event)) {
                    String type = event.e() == 1 ? "Swipe" : "Other";
                    reportTouch(event, type);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                recordUp(event);
                break;
            case MotionEvent.ACTION_UP:
                recordUp(event);
                reportTouch(event, "Tap");
                break;
            default: {
            }
        }
    }

    public void reset() {
        session++;
        clearTouches();
        pending = false;
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }
}
