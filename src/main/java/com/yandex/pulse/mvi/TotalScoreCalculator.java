/*
 * Combines weighted metric values into one score and reports it once through a PhaseListener. The
 * constructor keeps only positively weighted metrics, splits them into required and optional keys,
 * and schedules a timeout. Each onMetric stores a value and calls tryFinish, which reports the
 * weighted average once every optional key has arrived and the required keys have either arrived
 * or been given up by the timeout or forceFinish. Which listener methods fire depends on the
 * shared LaunchTemperature at report time, and reset lets the same instance report again.
 */
package com.yandex.pulse.mvi;

import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import util.MessageHandler;

class TotalScoreCalculator implements ScoreSink {
    /**
     * Holds the latest value for each weighted metric; a repeated onMetric before the report
     * overwrites the earlier value.
     */
    @NonNull
    private final Map<String, Double> values;
    @NonNull
    private final Map<String, Double> weights;
    @NonNull
    private final MessageHandler handler;
    @NonNull
    private final Set<String> requiredKeys;
    /**
     * Optional metrics not yet received. A report waits for all of them, even after the timeout.
     */
    @NonNull
    private final Set<String> pendingKeys;
    /**
     * Required metrics not yet received. The timeout and forceFinish clear this set to stop
     * waiting for them.
     */
    @NonNull
    private final Set<String> pendingRequired;
    /**
     * Positively weighted names that are not required; reset uses them to refill pendingKeys.
     */
    @NonNull
    private final Set<String> weightedKeys;
    @NonNull
    private final LaunchTemperature temperature;
    @NonNull
    private final PhaseListener listener;
    private final double warmSlope;
    private final double warmOffset;
    private boolean reported;

    /**
     * The Keep annotation stops code shrinking from removing this callback field.
     */
    @Keep
    private final MessageHandler.Callback2 mHandlerCallback = this::onTimeout;

    public interface PhaseListener {
        void onTotalScore(double score, @NonNull Map<String, Double> metrics);

        void onWarmScore(double score, @NonNull Map<String, Double> metrics);

        void onHotScore(double score, @NonNull Map<String, Double> metrics);

        void onColdScore(double score, @NonNull Map<String, Double> metrics);
    }

    public TotalScoreCalculator(
            @NonNull LaunchTemperature temperature,
            @NonNull PhaseListener listener,
            @NonNull Map<String, Double> weights,
            @NonNull Set<String> requiredKeys,
            long timeoutMs,
            double warmSlope,
            double warmOffset) {
        this.handler = new MessageHandler(mHandlerCallback);
        this.temperature = temperature;
        this.warmSlope = warmSlope;
        this.warmOffset = warmOffset;
        this.listener = listener;
        this.weights = new HashMap<>(weights.size());
        this.weightedKeys = new HashSet<>(weights.size());
        this.requiredKeys = new HashSet<>(requiredKeys.size());
        // A zero or negative weight drops a metric completely, and a required key without a
        // positive weight is ignored. For example, weights {A: 0.5, B: 0.0} with required {B}
        // leave weights {A}, no required keys, and A optional.
        for (Map.Entry<String, Double> t : weights.entrySet()) {
            String name = t.getKey();
            Double w = t.getValue();
            if (w > 0.0) {
                this.weights.put(name, w);
                this.weightedKeys.add(name);
                if (requiredKeys.contains(name)) {
                    this.requiredKeys.add(name);
                }
            }
        }
        this.weightedKeys.removeAll(requiredKeys);
        values = new HashMap<>(this.weights.size());
        pendingKeys = new HashSet<>(this.weightedKeys);
        pendingRequired = new HashSet<>(this.requiredKeys);
        // Message 0 is the timeout, and tryFinish removes it once a score has been reported.
        handler.sendEmptyMessageDelayed(0, timeoutMs);
    }

    private static double clamp(double value, double min, double max) {
        return Math.min(Math.max(min, value), max);
    }

    private boolean noRequiredPending() {
        return pendingRequired.isEmpty();
    }

    // Reports once all non-required metrics have arrived and either every required one
    // has arrived too or the required ones were given up on.
    private void tryFinish() {
        if (!reported) {
            if (pendingKeys.size() > 0) {
                return;
            }
            // Example: FirstFrameDrawn 80 at weight 0.2 and TimeToInteractive 60 at weight 0.3
            // give sum 16 + 18 = 34, weight sum 0.5, score 68. If TimeToInteractive were required
            // and still missing at the timeout, the score would be 16 / 0.2 = 80.
            if (noRequiredPending() || values.size() >= weights.size()) {
                double sum = 0.0;
                double wSum = 0.0;
                for (Map.Entry<String, Double> t : values.entrySet()) {
                    String name = t.getKey();
                    double value = t.getValue();
                    double weight = weights.get(name);
                    if (weight > 0.0) {
                        sum += value * weight;
                        wSum += weight;
                    }
                }
                reportScore(sum, wSum);
                // Blocks further onMetric calls and repeated reports until reset.
                reported = true;
                handler.removeMessages(0);
            }
        }
    }

    /**
     * Runs when the timeout elapses. If optional metrics are still missing, nothing is reported
     * yet, but the next optional arrival can finish without the required ones.
     */
    private void onTimeout(Message msg) {
        pendingRequired.clear();
        tryFinish();
    }

    /**
     * Sends -1.0 with an empty map as the no-score marker: always to the total, plus the phase
     * method that matches the temperature. Any other temperature string gets only the total.
     */
    private void reportUnavailable() {
        Map<String, Double> values = Collections.emptyMap();
        listener.onTotalScore(-1.0, values);
        switch (temperature.getTemperature()) {
            case "hot": {
                listener.onHotScore(-1.0, values);
                break;
            }
            case "warm": {
                listener.onWarmScore(-1.0, values);
                break;
            }
            case "cold": {
                listener.onColdScore(-1.0, values);
                break;
            }
        }
    }

    /**
     * The weight sum is zero when no weighted value arrived, for example at a timeout when only
     * required keys are configured and none came in.
     */
    private void reportScore(double sum, double wSum) {
        if (wSum <= 0.0) {
            reportUnavailable();
            return;
        }

        // A read-only view of the live map, so a later reset also empties what listeners were
        // given.
        Map<String, Double> values = Collections.unmodifiableMap(this.values);
        double score = sum / wSum;
        // The total score is sent only for cold, and for warm when warmSlope is positive, after
        // mapping and clamping to 0..100. Example: a warm score of 60 with slope 1.2 and offset 10
        // gives a total of 82, while 90 gives 118, clamped to 100.
        switch (temperature.getTemperature()) {
            case "hot": {
                listener.onHotScore(score, values);
                break;
            }
            case "warm": {
                listener.onWarmScore(score, values);
                if (warmSlope > 0.0) {
                    listener.onTotalScore(clamp(score * warmSlope + warmOffset, 0.0, 100.0), values);
                }
                break;
            }
            case "cold": {
                listener.onColdScore(score, values);
                listener.onTotalScore(score, values);
                break;
            }
        }
    }

    @Override
    public void onMetric(@NonNull String name, double value) {
        // Values below zero, names without a positive weight, and anything after the report (until
        // reset) are ignored; zero is accepted.
        if (!reported && weights.containsKey(name) && !(value < 0.0)) {
            values.put(name, value);
            pendingKeys.remove(name);
            pendingRequired.remove(name);
            tryFinish();
        }
    }

    @Override
    public void forceFinish() {
        pendingRequired.clear();
        tryFinish();
    }

    @Override
    public void reset() {
        values.clear();

        pendingKeys.clear();
        pendingKeys.addAll(weightedKeys);

        pendingRequired.clear();
        pendingRequired.addAll(requiredKeys);

        reported = false;
    }
}
