/*
 * Static conversions between milliseconds, seconds and minutes. Division truncates toward zero,
 * except in millisToRoundedSeconds. Results narrow to int or widen to long as declared.
 */
package app.util6;

public abstract class TimeUnitsKt {
    public static final int millisToMinutes(int i) {
        return i / 60000;
    }

    public static final int millisToSeconds(long j) {
        return (int) (j / 1000);
    }

    public static final int millisToRoundedSeconds(long j) {
        // Adds half a second before dividing, which rounds to the nearest second: 1499 gives 1 and
        // 1500 gives 2.
        return (int) ((j + 500) / 1000);
    }
 
    public static final long intSecondsToMillis(int i) {
        return secondsToMillis(i);
    }

    public static final long secondsToMillis(long j) {
        return j * 1000;
    }
}
