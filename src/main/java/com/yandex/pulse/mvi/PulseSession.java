/*
 * Measures startup and responsiveness metrics for one page and reports them through the host
 * context. Callbacks such as onFrameStart, onContentStart, onInputEvent and onKeyEvent feed lazily
 * built trackers. When a tracker fires, its callback turns the timestamp into milliseconds since
 * the start time that matches the current launch temperature and passes it to dispatchMetric.
 * dispatchMetric evaluates a DelayedMetric against a per-metric provider, reports the result and
 * feeds it to a score sink made of one or two TotalScoreCalculator instances. onHotStart resets
 * the trackers, onWarmStart moves the warm start time, and onPause flushes scores.
 */
package com.yandex.pulse.mvi;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pulse.mvi.tracker.InputLatencyTracker;
import com.yandex.pulse.mvi.tracker.OneShotGate;
import com.yandex.pulse.mvi.tracker.OneShotLatch;
import com.yandex.pulse.mvi.tracker.ResponsivenessTracker;
import com.yandex.pulse.mvi.tracker.TimeToInteractiveTracker;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import frames.FixedFrameMonitor;
import frames.FrameMonitor;
import frames.LooperFrameMonitor;
import metrics.DelayedMetric;
import util.Provider2;

class PulseSession {

    @NonNull
    private final LazyTrackers trackers;
    @NonNull
    private final HostContext reporter;
    @NonNull
    private final LaunchTemperature appTemperature;
    @NonNull
    private final Named2 page;
    /**
     * When true, the frame monitor starts in onHotStart and stops in onPause. When false, it
     * starts only once the first frame is drawn.
     */
    private final boolean autoStart;
    /**
     * Controls three things: metrics are scored inline instead of on the executor, a
     * responsiveness tracker exists, and a second V2 score calculator is built.
     */
    private final boolean synchronous;
    @NonNull
    private static final Executor DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();
    @NonNull
    private final Executor executor;
    @NonNull
    private final Handler mainHandler;
    @NonNull
    private final FrameMonitor frameMonitor;
    @NonNull
    private final Timestamp coldStartTime;
    /**
     * Both begin equal to the cold start time. onWarmStart and onHotStart move them, and
     * currentStartTime picks one of the three.
     */
    @NonNull
    private Timestamp warmStartTime;
    @NonNull
    private Timestamp hotStartTime;

    /**
     * Passes the first calculator's scores to the reporter with an empty postfix; v2ScoreListener
     * does the same with postfix "V2".
     */
    @NonNull
    private final TotalScoreCalculator.PhaseListener defaultScoreListener =
            new TotalScoreCalculator.PhaseListener() {
                @Override
                public void onTotalScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTotalScore("", score, metrics);
                }

                @Override
                public void onWarmScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTemperatureScore("", score, metrics, "warm");
                }

                @Override
                public void onHotScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTemperatureScore("", score, metrics, "hot");
                }

                @Override
                public void onColdScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTemperatureScore("", score, metrics, "cold");
                }
            };

    @NonNull
    private final TotalScoreCalculator.PhaseListener v2ScoreListener =
            new TotalScoreCalculator.PhaseListener() {
                @Override
                public void onTotalScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTotalScore("V2", score, metrics);
                }

                @Override
                public void onWarmScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTemperatureScore("V2", score, metrics, "warm");
                }

                @Override
                public void onHotScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTemperatureScore("V2", score, metrics, "hot");
                }

                @Override
                public void onColdScore(double score, @NonNull Map<String, Double> metrics) {
                    reportTemperatureScore("V2", score, metrics, "cold");
                }
            };

    /**
     * Raw per-metric providers taken from the config and handed to each DelayedMetric;
     * interactionSink may be null.
     */
    @NonNull
    private final Provider2 firstFrameSink;
    @NonNull
    private final Provider2 contentShownSink;
    @NonNull
    private final Provider2 timeToInteractiveSink;
    @NonNull
    private final Provider2 totalBlockingSink;
    @NonNull
    private final Provider2 inputDelaySink;
    @Nullable
    private final Provider2 interactionSink;

    PulseSession(
            @NonNull Named2 page,
            @NonNull SavedStateTemperature savedStateInternal,
            @NonNull TrackerDispatcher.Config config) {

        this.page = page;
        reporter = config.host;

        // All three start times begin at the configured clock, so until a warm or hot start every
        // temperature measures from it.
        coldStartTime = config.clock;
        warmStartTime = coldStartTime;
        hotStartTime = coldStartTime;

        firstFrameSink = config.firstFrameSink;
        contentShownSink = config.contentShownSink;
        totalBlockingSink = config.totalBlockingSink;
        timeToInteractiveSink = config.timeToInteractiveSink;
        inputDelaySink = config.inputDelaySink;
        interactionSink = config.interactionSink;

        long pollIntervalMs = config.pollIntervalMs;
        long timeout = config.timeoutMs;
        long calculatorTimeout = config.scoreTimeoutMs;
        long inputTimeout = config.inputTimeoutMs;
        double warmSlope = config.warmSlope;
        double warmOffset = config.warmOffset;

        // Results computed on the executor are posted through this handler so that they are
        // reported on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        if (config.executor == null) {
            executor = DEFAULT_EXECUTOR;
        } else {
            executor = config.executor;
        }

        if (config.useFixedFrameMonitor) {
            frameMonitor = new FixedFrameMonitor(pollIntervalMs);
        } else {
            frameMonitor = new LooperFrameMonitor(Looper.getMainLooper(), pollIntervalMs);
        }

        autoStart = config.autoStart;
        synchronous = config.synchronous;
        // consumeTemperature switches the saved state to warm, so only the first session built
        // from a given saved-state object can start cold.
        appTemperature = new LaunchTemperature(savedStateInternal.consumeTemperature());
        trackers = new LazyTrackers(
                () -> new OneShotLatch(this::onFirstFrame),
                () -> new TimeToInteractiveTracker(
                        this::onTimeToInteractive,
                        frameMonitor,
                        pollIntervalMs,
                        timeout,
                        autoStart,
                        config.useLastTask),
                () -> new OneShotGate(this::onContentShown),
                () -> new InputLatencyTracker(this::onFirstInputDelay, inputTimeout),
                synchronous ? () -> new ResponsivenessTracker(
                        this::onInteractionToNextPaint,
                        config.responsivenessWindowMs,
                        config.responsivenessFrameDelayMs,
                        config.responsivenessReportOverall) : null,
                () -> {
                    // Built on the first request for the score sink. Both calculators share
                    // appTemperature, so they score under whatever temperature is current when
                    // they finish, and each one calls the config suppliers for its weights and
                    // required keys.
                    TotalScoreCalculator v1 = new TotalScoreCalculator(
                            appTemperature,
                            defaultScoreListener,
                            config.weightsSupplier.get(),
                            config.requiredKeysSupplier.get(),
                            calculatorTimeout,
                            warmSlope,
                            warmOffset);
                    TotalScoreCalculator v2;
                    if (synchronous) {
                        v2 = new TotalScoreCalculator(
                                appTemperature,
                                v2ScoreListener,
                                config.v2WeightsSupplier.get(),
                                config.requiredKeysSupplier.get(),
                                calculatorTimeout,
                                warmSlope,
                                warmOffset);
                    } else {
                        v2 = null;
                    }
                    // When not synchronous, v2 is null and CompositeScoreSink skips it.
                    return new CompositeScoreSink(v1, v2);
                }
        );
    }

    /**
     * Reports TimeToInteractive as time since the current start, and the blocking time as given.
     * It then stops the frame monitor and resets the tracker, which waits for the next start from
     * onFirstFrame. For example, with a start at 1000 ms and the tracker firing at 3500 ms, the
     * reported value is 2500.
     */
    private void onTimeToInteractive(@NonNull Timestamp timestamp, long totalBlockingTime) {
        Timestamp startTime = currentStartTime();
        long interactiveTime = timestamp.millisSince(startTime);

        dispatchMetric("TimeToInteractive", interactiveTime, "", timeToInteractiveSink);
        dispatchMetric("TotalBlockingTime", totalBlockingTime, "", totalBlockingSink);
        frameMonitor.stop();
        trackers.getTimeToInteractiveTracker().reset();
    }

    private void reportTotalScore(
            @NonNull String postfix,
            double score,
            @NonNull Map<String, Double> metrics) {

        reporter.reportTotalScore(page, postfix, score, metrics);
    }

    private void reportTemperatureScore(
            @NonNull String postfix,
            double score,
            @NonNull Map<String, Double> metrics,
            @NonNull String temperature) {

        reporter.reportTotalScoreStartupSpecific(page, postfix, score, metrics, temperature);
    }

    /**
     * Runs on every hot start. The four trackers are reset, the responsiveness tracker (when
     * present) is started rather than reset, and the score sink is cleared so that it can report
     * again. Calling the getters here also builds any tracker that does not exist yet.
     */
    private void resetTrackers() {
        trackers.getFirstFrameTracker().reset();
        trackers.getTimeToInteractiveTracker().reset();
        trackers.getContentShownTracker().reset();
        trackers.getInputDelayTracker().reset();

        ResponsivenessTracker responsivenessTracker = trackers.getResponsivenessTracker();
        if (responsivenessTracker != null) {
            responsivenessTracker.start();
        }
        trackers.getScoreCalculator().reset();
    }

    // Scores the metric in place when running synchronously, otherwise on the executor
    // with the report posted back to the main thread.
    private void dispatchMetric(
            @NonNull String metricName,
            long timeSinceStart,
            @NonNull String postfix,
            Provider2 trackerProvider) {

        // The temperature is read now, so the report keeps the temperature at dispatch time even
        // if the value arrives after a later warm or hot start.
        boolean isCold = synchronous;
        String temperature = appTemperature.getTemperature();
        // The callback gets the value produced by DelayedMetric. The report carries both the raw
        // time and that value, but only the value goes to the score sink.
        DelayedMetric delayedMetric = new DelayedMetric(timeSinceStart, trackerProvider, value -> {
            Runnable reportTask = () -> {
                reporter.reportKeyMetric(
                        page,
                        metricName,
                        timeSinceStart,
                        value,
                        postfix,
                        temperature);
                trackers.getScoreCalculator().onMetric(
                        metricName,
                        value);
            };
            if (isCold) {
                reportTask.run();
            } else {
                // Posting moves the report and the score sink update onto the main thread.
                mainHandler.post(reportTask);
            }
        });
        if (isCold) {
            delayedMetric.run();
        } else {
            executor.execute(delayedMetric);
        }
    }

    /**
     * Maps the temperature to its start time. The first onHotStart leaves the temperature
     * unchanged, so a cold launch still measures from coldStartTime. From the second onHotStart
     * on, the temperature is hot and hotStartTime is used.
     */
    @NonNull
    private Timestamp currentStartTime() {
        switch (appTemperature.getTemperature()) {
            case "hot":
                return hotStartTime;
            case "cold":
                return coldStartTime;
            case "warm":
                return warmStartTime;
            default:
                // Reached for any temperature other than hot, cold or warm, including a custom
                // postfix from onWarmStart, which is measured from the warm start time.
                return warmStartTime;
        }
    }

    private void onContentShown(@NonNull Timestamp timestamp) {
        dispatchMetric(
                "FirstContentShown",
                timestamp.millisSince(currentStartTime()),
                "",
                contentShownSink);
    }

    /**
     * The first frame anchors time to interactive: the tracker starts from this frame's timestamp,
     * and without autoStart the frame monitor also starts only now.
     */
    private void onFirstFrame(@NonNull Timestamp timestamp) {
        long delta = timestamp.millisSince(currentStartTime());
        dispatchMetric("FirstFrameDrawn", delta, "", firstFrameSink);
        if (!autoStart) {
            frameMonitor.start();
        }
        trackers.getTimeToInteractiveTracker().start(timestamp);
    }

    /**
     * The delay itself is scored. The time of the input since the start goes out only as an
     * additional metric and never reaches the score sink.
     */
    private void onFirstInputDelay(
            @NonNull Timestamp timestamp,
            long delay,
            @NonNull String postfix) {

        dispatchMetric("FirstInputDelay", delay, postfix, inputDelaySink);
        reporter.reportAdditionalMetric(
                page,
                "FirstInputTime",
                timestamp.millisSince(currentStartTime()),
                postfix,
                appTemperature.getTemperature());
    }

    /**
     * Scores the largest latency and reports the interaction count only as an additional metric.
     * interactionSink can be null only when not synchronous, and in that case no
     * ResponsivenessTracker exists to call this.
     */
    private void onInteractionToNextPaint(long maxLatency, int interactionCount, @NonNull String postfix) {
        dispatchMetric("InteractionToNextPaint", maxLatency, postfix, interactionSink);
        reporter.reportAdditionalMetric(
                page,
                "InteractionCount",
                interactionCount,
                postfix,
                appTemperature.getTemperature());
    }

    /**
     * Disables input delay tracking and forces the score sink to finish, which stops it waiting
     * for missing required metrics. With autoStart, time-to-interactive measurement is also
     * dropped until the next hot start.
     */
    void onPause() {
        trackers.getInputDelayTracker().disable();
        ResponsivenessTracker responsivenessTracker = trackers.getResponsivenessTracker();
        if (responsivenessTracker != null) {
            responsivenessTracker.stop();
        }
        trackers.getScoreCalculator().forceFinish();
        if (autoStart) {
            frameMonitor.stop();
            trackers.getTimeToInteractiveTracker().reset();
        }
    }

    /**
     * Motion events go to the input delay tracker and, when synchronous, also to the
     * responsiveness tracker; onKeyEvent routes key events the same way.
     */
    void onInputEvent(@NonNull InputEvent event) {
        trackers.getInputDelayTracker().onMotionEvent(event);
        ResponsivenessTracker responsivenessTracker = trackers.getResponsivenessTracker();
        if (responsivenessTracker != null) {
            responsivenessTracker.onMotionEvent(event);
        }
    }

    /**
     * Moves only the warm start time and the temperature; unlike onHotStart, it resets no
     * trackers.
     */
    void onWarmStart(@NonNull Timestamp timestamp, @Nullable String postfix) {
        warmStartTime = timestamp;
        appTemperature.setTemperature(postfix);
    }

    void onContentStart(@NonNull Timestamp timestamp) {
        trackers.getContentShownTracker().trigger(timestamp);
    }

    void onFrameStart(@NonNull Timestamp startTime) {
        trackers.getFirstFrameTracker().trigger(startTime);
    }

    public void onKeyEvent(@NonNull KeyEvent event) {
        trackers.getInputDelayTracker().onKeyUp(event);
        ResponsivenessTracker responsivenessTracker = trackers.getResponsivenessTracker();
        if (responsivenessTracker != null) {
            responsivenessTracker.onKeyEvent(event);
        }
    }

    /**
     * Resets every tracker and the score sink, records the new hot start time and counts the
     * start. The frame monitor restarts only with autoStart.
     */
    void onHotStart(@NonNull Timestamp timestamp) {
        resetTrackers();
        hotStartTime = timestamp;
        appTemperature.recordStart();
        if (autoStart) {
            frameMonitor.start();
        }
    }
}
