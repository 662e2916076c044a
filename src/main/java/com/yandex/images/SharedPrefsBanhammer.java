/*
 * Keeps URL bans in memory for twelve hours and copies them into SharedPreferences so they survive
 * restarts. init must be called once with a Handler. On that handler it loads unexpired bans from
 * preferences into the concurrent map and deletes expired or non-Long entries. ban records the
 * expiry in memory at once and posts the preference write to the handler. Before init, ban only
 * warns and the ban stays in memory. isBanned reads only the map.
 */
package com.yandex.images;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.collection.ArraySet;
import debug.Assertions;
import app.time2.WallClock;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

class SharedPrefsBanhammer implements Banhammer {

    static final long BAN_DURATION_MILLIS = TimeUnit.HOURS.toMillis(12);

    private static long now() {
        return WallClock.getInstance().currentTimeMillis();
    }

    private final SharedPreferences prefs;
    /**
     * Maps each URL to its ban expiry in wall-clock milliseconds. The map is concurrent because
     * the handler thread fills it during init while callers on other threads read and write it.
     */
    private final Map bannedUntil = new ConcurrentHashMap(64);
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private Handler handler;

    SharedPrefsBanhammer(Context context) {
        prefs = context.getSharedPreferences("alicekit_images_banhammer_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isBanned(String url) {
        Long until = (Long) bannedUntil.get(url);
        if (until == null) return false;
        // A ban made at time 1,000 expires at 1,000 + 43,200,000; after that moment the difference
        // is no longer negative and this returns false. Expired entries stay in the map.
        return (now() - until) < 0;
    }

    @Override
    public void ban(String url) {
        long until = now() + BAN_DURATION_MILLIS;
        bannedUntil.put(url, until);
        // The handler is assigned in init after the flag is set, so the null check covers a ban
        // made during that gap; in that case the write is skipped and only the warning is logged.
        if (initialized.get() && handler != null) {
            handler.post(() -> prefs.edit().putLong(url, until).apply());
        } else {
            Assertions.warn("Attempted to ban url before initializing banhammer");
        }
    }

    @Override
    public void init(Handler handler) {
        // compareAndSet lets only the first init load preferences and store its handler; later
        // calls warn and keep the first handler.
        if (initialized.compareAndSet(false, true)) {
            this.handler = handler;
            handler.post(() -> {
                Set toDelete = new ArraySet();
                for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                    if (entry.getValue() instanceof Long) {
                        Long until = (Long) entry.getValue();
                        // An entry whose expiry is not after now falls through to deletion. Only
                        // Long values can survive, so any other stored type is always deleted.
                        if (until > now()) {
                            bannedUntil.put(entry.getKey(), until);
                            continue;
                        }
                    }
                    // Ban has expired or is invalid
                    toDelete.add(entry.getKey());
                }
                // All stale keys are removed through one editor and applied together.
                if (!toDelete.isEmpty()) {
                    SharedPreferences.Editor editor = prefs.edit();
                    for (String key : (Set<String>) toDelete) {
                        editor.remove(key);
                    }
                    editor.apply();
                }
            });
        } else {
            Assertions.warn("Attempted to initialize banhammer twice");
        }
    }
}
