/*
 * Builds each tracker and the score sink from a constructor-supplied factory on first request,
 * then returns the same instance on later requests. Instances are never cleared, so trackers are
 * reused across resets instead of being rebuilt. The responsiveness factory is optional: when it
 * is null, getResponsivenessTracker returns null on every call and callers must check for it.
 */
package com.yandex.pulse.mvi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pulse.mvi.tracker.InputLatencyTracker;
import com.yandex.pulse.mvi.tracker.OneShotGate;
import com.yandex.pulse.mvi.tracker.OneShotLatch;
import com.yandex.pulse.mvi.tracker.ResponsivenessTracker;
import com.yandex.pulse.mvi.tracker.TimeToInteractiveTracker;

import util.Provider2;

class LazyTrackers {

    @NonNull
    private final Provider2<OneShotLatch> firstFrameFactory;
    @NonNull
    private final Provider2<TimeToInteractiveTracker> timeToInteractiveFactory;
    @NonNull
    private final Provider2<OneShotGate> contentShownFactory;
    @NonNull
    private final Provider2<InputLatencyTracker> inputDelayFactory;
    /**
     * Null disables the responsiveness tracker for the whole life of this object.
     */
    @Nullable
    private final Provider2<ResponsivenessTracker> responsivenessFactory;
    @NonNull
    private final Provider2<ScoreSink> scoreCalculatorFactory;

    /**
     * The cached instances start as null and are filled in by their matching getter.
     */
    @Nullable
    private OneShotLatch firstFrameTracker;
    @Nullable
    private TimeToInteractiveTracker timeToInteractiveTracker;
    @Nullable
    private OneShotGate contentShownTracker;
    @Nullable
    private InputLatencyTracker inputDelayTracker;
    @Nullable
    private ResponsivenessTracker responsivenessTracker;
    @Nullable
    private ScoreSink scoreCalculator;

    public LazyTrackers(
            @NonNull Provider2<OneShotLatch> firstFrameFactory,
            @NonNull Provider2<TimeToInteractiveTracker> timeToInteractiveFactory,
            @NonNull Provider2<OneShotGate> contentShownFactory,
            @NonNull Provider2<InputLatencyTracker> inputDelayFactory,
            @Nullable Provider2<ResponsivenessTracker> responsivenessFactory,
            @NonNull Provider2<ScoreSink> scoreCalculatorFactory) {

        this.firstFrameFactory = firstFrameFactory;
        this.timeToInteractiveFactory = timeToInteractiveFactory;
        this.contentShownFactory = contentShownFactory;
        this.inputDelayFactory = inputDelayFactory;
        this.responsivenessFactory = responsivenessFactory;
        this.scoreCalculatorFactory = scoreCalculatorFactory;
    }

    @NonNull
    public OneShotGate getContentShownTracker() {
        // Every getter follows this pattern: the factory runs only while the cached field is null,
        // so any work done at construction happens on first use.
        if (contentShownTracker == null) {
            contentShownTracker = contentShownFactory.get();
        }
        return contentShownTracker;
    }

    @NonNull
    public OneShotLatch getFirstFrameTracker() {
        if (firstFrameTracker == null) {
            firstFrameTracker = firstFrameFactory.get();
        }
        return firstFrameTracker;
    }

    @NonNull
    public InputLatencyTracker getInputDelayTracker() {
        if (inputDelayTracker == null) {
            inputDelayTracker = inputDelayFactory.get();
        }
        return inputDelayTracker;
    }

    @NonNull
    public ScoreSink getScoreCalculator() {
        if (scoreCalculator == null) {
            scoreCalculator = scoreCalculatorFactory.get();
        }
        return scoreCalculator;
    }

    @Nullable
    public ResponsivenessTracker getResponsivenessTracker() {
        // Checked before the cache, so a missing factory can never produce a tracker.
        if (responsivenessFactory == null) {
            return null;
        }
        if (responsivenessTracker == null) {
            responsivenessTracker = responsivenessFactory.get();
        }
        return responsivenessTracker;
    }

    @NonNull
    public TimeToInteractiveTracker getTimeToInteractiveTracker() {
        if (timeToInteractiveTracker == null) {
            timeToInteractiveTracker = timeToInteractiveFactory.get();
        }
        return timeToInteractiveTracker;
    }
}
