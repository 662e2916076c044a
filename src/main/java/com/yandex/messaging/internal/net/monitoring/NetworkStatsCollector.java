package com.yandex.messaging.internal.net.monitoring;

import debug.Assertions;
import app.report.PerformanceStats;
import app.report.ReportSender;
import app.report.StatEntry;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Collects timing samples per tag and sends them as one batch, at most FLUSH_TIME ms after the
 * first sample of a batch.
 */
public class NetworkStatsCollector implements LifecycleDispatcher.Stoppable {
    private static final long FLUSH_TIME = 5000;
    private final Handler handler;
    private HashMap timers;
    private final ReportSender statsSink;

    @Inject
    NetworkStatsCollector(ReportSender reportSender, LifecycleDispatcher lifecycleDispatcher) {
        // The no-argument Handler binds to the constructing thread's looper, so this must be built
        // on a looper thread, and flush later asserts it runs there.
        this.handler = new Handler();
        this.statsSink = reportSender;
        lifecycleDispatcher.register(this);
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Only the first sample after a flush schedules the delayed flush, so one batch never gets two
     * pending flushes.
     */
    public synchronized void addDuration(String str, long j) {
        if (this.timers == null) {
            this.handler.postDelayed(() -> flush(), FLUSH_TIME);
            this.timers = new HashMap();
        }
        StatEntry.Builder builder = (StatEntry.Builder) this.timers.get(str);
        if (builder == null) {
            builder = StatEntry.builder().setTag(str);
            this.timers.put(str, builder);
        }
        builder.addTimestamp(j);
    }

    /**
     * Takes a start time from now(), in elapsed-realtime ms, and records the elapsed time in
     * microseconds; for example, a start 12 ms ago records 12000.
     */
    public void recordElapsed(String str, long j) {
        addDuration(str, TimeUnit.MILLISECONDS.toMicros(now() - j));
    }

    @Override
    public synchronized void onDestroy() {
        // Drops the pending delayed flush so the batch is not reported twice; the flush below
        // sends what was collected.
        this.handler.removeCallbacksAndMessages(null);
        flush();
    }

    private synchronized void flush() {
        // Must run on the handler's thread, which also holds for onDestroy called from the
        // lifecycle.
        Assertions.assertEquals(Looper.myLooper(), this.handler.getLooper());
        if (this.timers == null) {
            return;
        }
        PerformanceStats performanceStats = new PerformanceStats();
        performanceStats.stats = new StatEntry[this.timers.size()];
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.timers.entrySet()) {
            performanceStats.stats[i] = ((StatEntry.Builder) entry.getValue()).build();
            i++;
        }
        this.statsSink.reportPerformance(performanceStats);
        // Clearing the map lets the next sample start a new batch and schedule a new flush.
        this.timers = null;
    }
}
