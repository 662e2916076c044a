/*
 * Puts the system clocks behind an injectable object, so code reads time through it; a shared
 * static instance exists beside the ones Dagger builds through the injected constructor.
 */
package app.common;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeProvider {
    private static TimeProvider instance = new TimeProvider();

    @Inject
    public TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return instance;
    }

    public long wallTimeMillis() {
        return System.currentTimeMillis();
    }

    public long wallTimeSeconds() {
        // Truncates rather than rounds, so 1999 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(wallTimeMillis());
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
