/*
 * Converts among microseconds, seconds held as double, and Date milliseconds, and counts day
 * boundaries between two second timestamps in the device's current time zone.
 */
package com.yandex.messaging;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);

    private TimeUtils() {
    }

    public static double microsToSeconds(long micros) {
        return ((double) micros) / 1000000.0d;
    }

    public static Date secondsToDate(double seconds) {
        return new Date(Math.round(1000.0d * seconds));
    }

    public static Date microsToDate(long micros) {
        // Integer division truncates toward zero: 1500 micros gives 1 ms, and -1500 gives -1 ms.
        return new Date(micros / 1000);
    }

    public static long secondsToMicros(double seconds) {
        return Math.round(1000000.0d * seconds);
    }

    /**
     * Both timestamps are shifted by one current offset before their whole-day indices are
     * compared. With an offset of 10800, ts1 = 86000 and ts2 = 0 become 96800 and 10800, which are
     * days 1 and 0, so the result is 1.
     */
    public static int daysBetween(double ts1, double ts2) {
        double tzOffset = (double) getTimeZoneOffsetSeconds();
        long t1 = Math.round(ts1 + tzOffset);
        long t2 = Math.round(tzOffset + ts2);
        return (int) ((t1 / SECONDS_PER_DAY) - (t2 / SECONDS_PER_DAY));
    }

    public static int getTimeZoneOffsetSeconds() {
        TimeZone tz = TimeZone.getDefault();
        // Current offset, including daylight saving only while it is in effect
        return tz.getOffset(System.currentTimeMillis()) / 1000;
    }

    public static double nowSeconds() {
        return ((double) System.currentTimeMillis()) / 1000.0d;
    }
}
