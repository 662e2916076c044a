/*
 * Keeps one PulseSession per window key and forwards each window lifecycle or input callback to
 * it. The session is created on first use with the shared Config and a single
 * SavedStateTemperature that every session receives. Config is an immutable snapshot of timings,
 * flags, an executor and metric providers, assembled through ConfigBuilder, which starts from
 * defaults and lets callers override fields before build(). Dispatcher methods call session
 * methods with different names, for example onWindowResume calls onContentStart and onWindowStop
 * calls onHotStart, so check the target before changing a caller. A session stays in the map until
 * removeWindow drops it.
 */
package com.yandex.pulse.mvi;

import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import util.Provider2;

public class TrackerDispatcher {

    /**
     * All fields are final and set once by the private constructor, so the only way to obtain a
     * Config is Config.create(host, clock) followed by setters and build().
     */
    public static class Config {
        public final HostContext host;
        public final Timestamp clock;
        public final long timeoutMs;
        public final long pollIntervalMs;
        public final long maxWaitMs;
        public final long idleWindowMs;
        public final boolean autoStart;
        public final boolean waitForInput;
        public final boolean synchronous;
        public final boolean useLastTask;
        public final boolean reportOverall;
        public final Executor executor;
        public final Provider2 firstFrameProvider;
        public final Provider2 contentShownProvider;
        public final Provider2 totalBlockingProvider;
        public final Provider2 timeToInteractiveProvider;
        public final Provider2 inputDelayProvider;
        public final Provider2 interactionProvider;
        public final Provider2 coldStartProvider;
        public final Provider2 warmStartProvider;
        public final Provider2 hotStartProvider;
        public final double inputDelayWeight;
        public final double interactionWeight;
        public final long readyDeadlineMs;
        public final long inputTimeoutMs;

        public static ConfigBuilder create(HostContext host, Timestamp clock) {
            return new ConfigBuilder(host, clock);
        }

        /**
         * Parameter order differs from field order, and several neighbouring parameters share a
         * type (long, Provider2, boolean), so build() must pass values in exactly this order;
         * swapping two same-typed arguments still compiles but silently exchanges settings.
         */
        private Config(
                HostContext host,
                Timestamp clock,
                long pollIntervalMS,
                long timeoutMs,
                Provider2 firstFrameProvider,
                Provider2 contentShownProvider,
                Provider2 timeToInteractiveProvider,
                Provider2 totalBlockingProvider,
                Provider2 inputDelayProvider,
                Provider2 interactionProvider,
                Provider2 coldStartProvider,
                Provider2 warmStartProvider,
                Provider2 hotStartProvider,
                long maxWaitMs,
                long idleWindowM,
                double inputDelayWeight,
                double interactionWeight,
                boolean autoStart,
                boolean waitForInput,
                boolean synchronous,
                boolean useLastTask,
                long readyDeadlineMs,
                boolean reportOverall,
                long inputTimeoutMs,
                Executor executor
        ) {
            this.host = host;
            this.clock = clock;
            this.pollIntervalMs = pollIntervalMS;
            this.timeoutMs = timeoutMs;
            this.firstFrameProvider = firstFrameProvider;
            this.contentShownProvider = contentShownProvider;
            this.timeToInteractiveProvider = timeToInteractiveProvider;
            this.totalBlockingProvider = totalBlockingProvider;
            this.inputDelayProvider = inputDelayProvider;
            this.interactionProvider = interactionProvider;
            this.coldStartProvider = coldStartProvider;
            this.warmStartProvider = warmStartProvider;
            this.hotStartProvider = hotStartProvider;
            this.maxWaitMs = maxWaitMs;
            this.idleWindowMs = idleWindowM;
            this.inputDelayWeight = inputDelayWeight;
            this.interactionWeight = interactionWeight;
            this.autoStart = autoStart;
            this.useLastTask = useLastTask;
            this.waitForInput = waitForInput;
            this.synchronous = synchronous;
            this.readyDeadlineMs = readyDeadlineMs;
            this.reportOverall = reportOverall;
            this.inputTimeoutMs = inputTimeoutMs;
            this.executor = executor;
        }

        /**
         * Mutable holder of defaults: poll 50 ms, timeout 3000 ms, max wait 30000 ms, idle window
         * 2000 ms, ready deadline 29500 ms, input timeout 0, both weights 0.0, autoStart and
         * reportOverall true, the other flags false, and no executor unless executor() is called.
         */
        public static class ConfigBuilder {
            final HostContext host;
            final Timestamp clock;
            Executor executor;
            long pollIntervalMs = 50;
            long timeoutMs = 3000L;
            long maxWaitMs = 30_000L;
            long inputTimeoutMs;
            long idleWindowMs = 2_000L;
            long readyDeadlineMs = 29_500L;
            double interactionWeight;
            double inputDelayWeight;
            boolean autoStart = true;
            boolean waitForInput;
            boolean synchronous;
            boolean useLastTask;
            boolean reportOverall = true;
            /**
             * Unset providers use the DefaultProviders method references directly; both
             * first-frame and content-shown default to renderTime.
             */
            Provider2 firstFrameProvider = DefaultProviders::renderTime;
            Provider2 contentShownProvider = DefaultProviders::renderTime;
            Provider2 totalBlockingProvider = DefaultProviders::totalBlocking;
            Provider2 timeToInteractiveProvider = DefaultProviders::timeToInteractive;
            Provider2 inputDelayProvider = DefaultProviders::inputDelay;
            Provider2 interactionProvider = DefaultProviders::interaction;
            Provider2 coldStartProvider = DefaultProviders::coldStart;
            Provider2 warmStartProvider = DefaultProviders::warmStart;
            Provider2 hotStartProvider = DefaultProviders::hotStart;

            /**
             * Private, so builders come only from Config.create, and host and clock stay fixed for
             * the builder's whole life.
             */
            private ConfigBuilder(HostContext host, Timestamp clock) {
                this.host = host;
                this.clock = clock;
            }

            public ConfigBuilder executor(Executor value) {
                executor = value;
                return this;
            }

            /**
             * Copies the current values into a new Config; later setter calls on this builder
             * affect only Configs built afterwards, since every setter replaces a field rather
             * than altering an object already handed over.
             */
            public Config build() {
                return new Config(
                        host,
                        clock,
                        pollIntervalMs,
                        timeoutMs,
                        firstFrameProvider,
                        contentShownProvider,
                        timeToInteractiveProvider,
                        totalBlockingProvider,
                        inputDelayProvider,
                        interactionProvider,
                        coldStartProvider,
                        warmStartProvider,
                        hotStartProvider,
                        maxWaitMs,
                        idleWindowMs,
                        inputDelayWeight,
                        interactionWeight,
                        autoStart,
                        waitForInput,
                        synchronous,
                        useLastTask,
                        readyDeadlineMs,
                        reportOverall,
                        inputTimeoutMs,
                        executor
                );
            }

            /**
             * Wraps the supplied provider in a CachedCurveProvider paired with the same
             * DefaultProviders method that is this field's default; the first-frame, input-delay,
             * interaction, total-blocking and time-to-interactive setters follow the same pattern.
             */
            public ConfigBuilder contentShownProvider(Provider2 value) {
                contentShownProvider = new CachedCurveProvider(value, DefaultProviders::renderTime);
                return this;
            }

            public ConfigBuilder firstFrameProvider(Provider2 value) {
                firstFrameProvider = new CachedCurveProvider(value, DefaultProviders::renderTime);
                return this;
            }

            public ConfigBuilder inputDelayProvider(Provider2 value) {
                inputDelayProvider = new CachedCurveProvider(value, DefaultProviders::inputDelay);
                return this;
            }

            public ConfigBuilder interactionProvider(Provider2 value) {
                interactionProvider = new CachedCurveProvider(value, DefaultProviders::interaction);
                return this;
            }

            /**
             * Negative values are clamped to 0, e.g. timeoutMs(-200) stores 0; pollIntervalMs does
             * the same, while maxWaitMs, readyDeadlineMs and inputTimeoutMs store any value
             * unchanged.
             */
            public ConfigBuilder timeoutMs(long value) {
                timeoutMs = Math.max(value, 0);
                return this;
            }

            public ConfigBuilder pollIntervalMs(long value) {
                pollIntervalMs = Math.max(value, 0);
                return this;
            }

            public ConfigBuilder synchronous(boolean value) {
                synchronous = value;
                return this;
            }

            public ConfigBuilder autoStart(boolean value) {
                autoStart = value;
                return this;
            }

            /**
             * Unlike the frame and input providers, the cold, warm and hot start setters store the
             * value as given, without a CachedCurveProvider wrapper.
             */
            public ConfigBuilder coldStartProvider(Provider2 value) {
                coldStartProvider = value;
                return this;
            }

            public ConfigBuilder warmStartProvider(Provider2 value) {
                warmStartProvider = value;
                return this;
            }

            public ConfigBuilder hotStartProvider(Provider2 value) {
                hotStartProvider = value;
                return this;
            }

            public ConfigBuilder maxWaitMs(long value) {
                maxWaitMs = value;
                return this;
            }

            public ConfigBuilder interactionWeight(double value) {
                interactionWeight = value;
                return this;
            }

            public ConfigBuilder inputDelayWeight(double value) {
                inputDelayWeight = value;
                return this;
            }

            public ConfigBuilder totalBlockingProvider(Provider2 value) {
                totalBlockingProvider = new CachedCurveProvider(value, DefaultProviders::totalBlocking);
                return this;
            }

            public ConfigBuilder timeToInteractiveProvider(Provider2 value) {
                timeToInteractiveProvider = new CachedCurveProvider(value, DefaultProviders::timeToInteractive);
                return this;
            }

            public ConfigBuilder useLastTask(boolean value) {
                useLastTask = value;
                return this;
            }

            public ConfigBuilder readyDeadlineMs(long value) {
                readyDeadlineMs = value;
                return this;
            }

            public ConfigBuilder inputTimeoutMs(long value) {
                inputTimeoutMs = value;
                return this;
            }
        }
    }

    /**
     * Raw map from Named2 window key to its PulseSession; lookups rely on the key's equals and
     * hashCode, and there is no locking around it.
     */
    private final Map windows;
    private final Config config;
    /**
     * A single restorer shared by every session this dispatcher creates.
     */
    private final SavedStateTemperature restorer;

    private TrackerDispatcher(Config config) {
        this.windows = new HashMap<>();
        this.restorer = new SavedStateTemperature();
        this.config = config;
    }

    public static TrackerDispatcher create(Config config) {
        return new TrackerDispatcher(config);
    }

    /**
     * Get-or-create: an unknown key, including one dropped by removeWindow, gets a new
     * PulseSession built with the shared restorer and config.
     */
    private PulseSession trackerFor(Named2 key) {
        PulseSession session = (PulseSession) windows.get(key);
        if (session == null) {
            session = new PulseSession(key, restorer, config);
            windows.put(key, session);
        }
        return session;
    }

    public void onWindowStart(
            Named2 window,
            Bundle state,
            Timestamp timestamp,
            String page
    ) {
        // The Bundle reaches the shared restorer before the session is looked up or created, so a
        // session constructed on this call already holds a restorer that has seen this state.
        restorer.onRestoreState(state);
        trackerFor(window).onWarmStart(timestamp, page);
    }

    /**
     * Like every forwarding method here, this also creates a session if none exists yet.
     */
    public void onWindowEnd(Named2 key) {
        trackerFor(key).onPause();
    }

    public void onWindowResume(Named2 key, Timestamp timestamp) {
        trackerFor(key).onContentStart(timestamp);
    }

    /**
     * onWindowPause forwards to onFrameStart rather than a pause method; onWindowEnd is the one
     * that calls onPause.
     */
    public void onWindowPause(Named2 key, Timestamp timestamp) {
        trackerFor(key).onFrameStart(timestamp);
    }

    public void onKeyEvent(Named2 key, KeyEvent event) {
        trackerFor(key).onKeyEvent(event);
    }

    public void onWindowStop(Named2 key, Timestamp timestamp) {
        trackerFor(key).onHotStart(timestamp);
    }

    public void onMotionEvent(Named2 key, InputEvent event) {
        trackerFor(key).onInputEvent(event);
    }

    /**
     * Only drops the map entry; nothing is called on the removed session, and a later callback for
     * the same key starts a fresh one.
     */
    public void removeWindow(Named2 window) {
        windows.remove(window);
    }
}
