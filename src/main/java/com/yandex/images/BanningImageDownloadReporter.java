/*
 * Counts download outcomes per URL and bans a URL once seven failed or network-served loads fall
 * within one minute. reportStatus looks up or creates a record for the URL in a 64-entry LRU
 * cache. The record asks its window strategy whether to ban and, if so, calls the banhammer. On a
 * ban, reportStatus drops the record, so counting for that URL starts again from nothing.
 */
package com.yandex.images;

import androidx.collection.LruCache;
import app.time2.WallClock;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

class BanningImageDownloadReporter implements ImageDownloadReporter {

    static final long WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(1);

    private final Banhammer banhammer;
    /**
     * When the cache evicts a URL beyond 64 entries its timestamps are lost, so that URL's count
     * restarts at zero on its next report.
     */
    private final LruCache records = new LruCache(64);

    BanningImageDownloadReporter(Banhammer banhammer) {
        this.banhammer = banhammer;
    }

    @Override
    public void reportStatus(String url, Status status) {
        FailureRecord record = (FailureRecord) records.get(url);
        if (record == null) {
            record = new FailureRecord(url, new FailureRecord.FailureWindowStrategy());
            records.put(url, record);
        }

        if (record.report(status, banhammer)) {
            records.remove(url);
        }
    }

    private static class FailureRecord {

        private final String key;
        private final FailureStrategy strategy;

        FailureRecord(String key, FailureStrategy strategy) {
            this.key = key;
            this.strategy = strategy;
        }

        boolean report(Status status, Banhammer banhammer) {
            boolean ban = strategy.shouldBan(status);
            if (ban) banhammer.ban(key);
            return ban;
        }

        interface FailureStrategy {
            boolean shouldBan(Status status);
        }

        static class FailureWindowStrategy implements FailureStrategy {
            private final Queue timestamps = new LinkedList();

            @Override
            public boolean shouldBan(Status status) {
                // FAILED and SUCCEED_FROM_NETWORK both count toward the threshold; any other
                // status is ignored and never triggers a ban.
                if (status == Status.FAILED || status == Status.SUCCEED_FROM_NETWORK) {
                    long now = WallClock.getInstance().currentTimeMillis();
                    timestamps.add(now);

                    // Timestamps older than one minute before now are polled off the head; if
                    // seven reports remain after that, size reaches THRESHOLD and the ban fires.
                    long start = now - WINDOW_MILLIS;
                    while (!timestamps.isEmpty() && (Long) timestamps.peek() < start) timestamps.poll();

                    boolean ban = timestamps.size() >= THRESHOLD;
                    // Clearing after a ban empties the window, so a strategy reused after a ban
                    // would need seven new reports before banning again.
                    if (ban) timestamps.clear();
                    return ban;
                } else {
                    return false;
                }
            }
        }

        private static final int THRESHOLD = 7;
    }
}
