/*
 * Sums day, hour, minute, second and millisecond parts into milliseconds and passes the total
 * through TimeSpan.fromRaw. The int overload widens its arguments to long and delegates.
 * durationMillis zeroes the masked parts before calling it.
 */
package timeunits;

import java.util.concurrent.TimeUnit;

public abstract class TimeUnits {
    public static final long toDurationMillis(int days, int hours, int minutes, int seconds, int millis) {
        return getDurationMillis(days, hours, minutes, seconds, millis);
    }

    public static final long getDurationMillis(long days, long hours, long minutes, long seconds, long millis) {
        // For example, 1 day and 2 hours gives 86,400,000 + 7,200,000 = 93,600,000 ms before
        // fromRaw.
        return TimeSpan.fromRaw(TimeUnit.DAYS.toMillis(days) + TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(seconds) + TimeUnit.MILLISECONDS.toMillis(millis));
    }

    // Each bit set in mask replaces the matching argument with 0.
    public static long durationMillis(int days, int hours, int minutes, int seconds, int millis, int mask, Object marker) {
        // For example, mask 5 sets bits 1 and 4, which clears days and minutes and keeps the other
        // three parts.
        if ((mask & 1) != 0) {
            days = 0;
        }
        if ((mask & 2) != 0) {
            hours = 0;
        }
        if ((mask & 4) != 0) {
            minutes = 0;
        }
        if ((mask & 8) != 0) {
            seconds = 0;
        }
        if ((mask & 16) != 0) {
            millis = 0;
        }
        return toDurationMillis(days, hours, minutes, seconds, millis);
    }
}
