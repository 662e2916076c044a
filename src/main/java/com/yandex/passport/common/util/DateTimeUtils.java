/*
 * Turns calendar-style parts into one duration by folding years, months, weeks and days into
 * hours, then handing hours, minutes, seconds and millis to TimeUtils.DurationCompanion.fromParts.
 */
package com.yandex.passport.common.util;

import com.yandex.passport.common.time.TimeUtils;

public abstract class DateTimeUtils {
    public static final long computeTimestamp(int years, int months, int weeks, int days, int hours, int minutes, int seconds, int millis) {
        // A week counts as 168 hours, a month 744 and a year 8760; for example 1 week and 2 days
        // give 168 + 48 = 216 hours, summed in int arithmetic.
        return TimeUtils.DurationCompanion.fromParts(hours + (days * 24) + (weeks * 168) + (months * 744) + (years * 8760), minutes, seconds, millis);
    }

    // Kotlin default-argument bridge: every bit set in mask replaces the matching argument with 0
    public static long computeTimestamp$default(int years, int months, int weeks, int days, int hours, int minutes, int seconds, int millis, int mask, Object marker) {
        return computeTimestamp((mask & 1) != 0 ? 0 : years, (mask & 2) != 0 ? 0 : months, (mask & 4) != 0 ? 0 : weeks, (mask & 8) != 0 ? 0 : days, (mask & 16) != 0 ? 0 : hours, (mask & 32) != 0 ? 0 : minutes, (mask & 64) != 0 ? 0 : seconds, (mask & 128) != 0 ? 0 : millis);
    }
}
