/*
 * Finds when work settles after a start time. On start it passes taskListener to idleDetector.a
 * and arms a quietWindowMs timer; every task batch extends lastTaskEnd, adds to blockingMs and
 * re-arms the timer. When the timer finally fires, readyTime becomes the last task end and onReady
 * reports it with the blocking total. Once readyTime is set, start is ignored until reset.
 */
package com.yandex.pulse.mvi.tracker;

import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.yandex.pulse.mvi.Timestamp;

import java.util.List;

import tasks.FrameMonitor;
import tasks.TaskListener;
import tasks.TaskRecord;

import util.MessageHandler;

public class TimeToInteractiveTracker {
    public interface ReadyListener {
        void onReady(
                Timestamp timestamp,
                long blocking
        );
    }

    private final TaskListener taskListener = this::onTasks;
    @Keep private final MessageHandler.Callback2 mHandlerCallback = this::onQuietTimeout;
    private final MessageHandler quietHandler = new MessageHandler(mHandlerCallback);
    private final ReadyListener reporter;
    private final FrameMonitor idleDetector;
    private final long minQuietMs;
    private final long quietWindowMs;
    private final boolean waitForInput;
    private final boolean useLastTask;
    private @Nullable Timestamp startTime;
    private Timestamp readyTime;
    private long blockingMs;
    private long lastTaskEnd = -1;

    public TimeToInteractiveTracker(
            ReadyListener reporter,
            FrameMonitor idleDetector,
            long minQuietMs,
            long quietWindowMs,
            boolean waitForInput,
            boolean useLastTask
    ) {
        this.reporter = reporter;
        this.idleDetector = idleDetector;
        this.minQuietMs = minQuietMs;
        this.quietWindowMs = quietWindowMs;
        this.waitForInput = waitForInput;
        this.useLastTask = useLastTask;
    }

    /**
     * If no task ever arrived, lastTaskEnd still equals the start millis set in start(), so ready
     * equals the start time.
     */
    private void onQuietTimeout(Message ignored) {
        readyTime = Timestamp.of(lastTaskEnd);
        idleDetector.a(null);
        reporter.onReady(readyTime, blockingMs);
    }

    /**
     * Tasks starting at or after base + quietWindowMs are ignored, where base is lastTaskEnd with
     * useLastTask and the start time otherwise. Tasks from the start onward add task.end minus
     * minQuietMs, floored at 0. Earlier tasks add only with waitForInput, counting the part after
     * start: endTime 1100, start 1000 and minQuietMs 50 add 50.
     */
    private void countBlocking(TaskRecord task, long startMillis) {
        long startTime = useLastTask ? this.lastTaskEnd : startMillis;
        if (task.start >= startTime + quietWindowMs) {
            return;
        }
        this.lastTaskEnd = Math.max(this.lastTaskEnd, task.endTime());
        if (task.start >= startMillis) {
            blockingMs += Math.max(task.end - minQuietMs, 0);
        } else if (waitForInput && task.endTime() > startMillis) {
            blockingMs += Math.max(task.endTime() - startMillis - minQuietMs, 0);
        }
    }

    private void onTasks(List tasks) {
        Timestamp ts = startTime;
        if (ts == null) {
            return;
        }
        for (TaskRecord task : (List<TaskRecord>) tasks) {
            countBlocking(task, ts.millis);
        }
        quietHandler.removeMessages(0);
        quietHandler.sendEmptyMessageDelayed(0, quietWindowMs);
    }

    public void reset() {
        idleDetector.a(null);
        quietHandler.removeMessages(0);
        startTime = null;
        readyTime = null;
        lastTaskEnd = -1;
        blockingMs = 0;
    }

    /**
     * A repeated call before ready moves the start and lastTaskEnd but keeps the blockingMs
     * already counted.
     */
    public void start(Timestamp timestamp) {
        if (readyTime != null) {
            return;
        }
        startTime = timestamp;
        lastTaskEnd = timestamp.millis;
        quietHandler.removeMessages(0);
        quietHandler.sendEmptyMessageDelayed(0, quietWindowMs);
        idleDetector.a(taskListener);
    }
}
