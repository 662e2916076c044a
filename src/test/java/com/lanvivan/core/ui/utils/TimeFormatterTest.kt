/*
 * Checks TimeFormatter's formatters with fixed inputs. These cover clock strings from
 * milliseconds, compact counts with a K suffix, count rounding and speed multipliers. They also
 * cover relative time from Date(0) with an explicit now, and durations as localized plurals.
 * Expected texts that depend on resources are built from the same string and plural resources, so
 * the tests hold whatever those texts are.
 */
package com.lanvivan.core.ui.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.tanker.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TimeFormatterTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `the clock shows hours only when there are any, keeps the sign and marks an unknown length`() {
        // 3,725,400 ms is 3725 s, that is 1 h 2 min 5 s. The leftover 400 ms is dropped, and the
        // hours field appears because it is non-zero.
        assertEquals("1:02:05", TimeFormatter.formatClock(3_725_400L))
        // At 65 s there is no hours field, and minutes are padded to two digits.
        assertEquals("01:05", TimeFormatter.formatClock(65_000L))
        assertEquals("-01:05", TimeFormatter.formatClock(-65_000L))
        // An unknown length, given as Long.MAX_VALUE, shows placeholder dashes instead of digits.
        assertEquals("\u2012\u2012:\u2012\u2012", TimeFormatter.formatClock(Long.MAX_VALUE))
        assertEquals("", TimeFormatter.formatClock(null))
    }

    @Test
    fun `counts from the threshold on are thousands with one decimal that is dropped when zero`() {
        assertEquals("999", TimeFormatter.formatCount(999))
        // 1000 reaches the default threshold and gives 1.0K, and the zero decimal is dropped.
        assertEquals("1K", TimeFormatter.formatCount(1000))
        assertEquals("12.3K", TimeFormatter.formatCount(12_345))
        // With the threshold lowered to 500, 700 already counts and becomes 0.7K.
        assertEquals("0.7K", TimeFormatter.formatCount(700, threshold = 500))
    }

    @Test
    fun `counts from the threshold on are rounded to a tenth of it, halves up`() {
        assertEquals(999, TimeFormatter.limitCount(999))
        // 1234 rounds to the nearest hundred, a tenth of the 1000 threshold, giving 1200. 1250
        // sits exactly halfway and goes up to 1300.
        assertEquals(1200, TimeFormatter.limitCount(1234))
        assertEquals(1300, TimeFormatter.limitCount(1250))
    }

    @Test
    fun `a whole multiplier loses its decimal`() {
        assertEquals("1.5x", TimeFormatter.formatMultiplier(1.5f))
        assertEquals("1x", TimeFormatter.formatMultiplier(1.0f))
    }

    @Test
    fun `relative time steps up to the largest unit it fills and stops at years`() {
        val res = context.resources
        // One second after Date(0) still reads as now.
        assertEquals(res.getString(R.string.now), TimeFormatter.formatRelativeTime(context, Date(0), nowMillis = 1_000))
        // 59 s has not filled a minute, so it stays in seconds.
        assertEquals("59" + res.getString(R.string.second), TimeFormatter.formatRelativeTime(context, Date(0), nowMillis = 59_000))
        // 90 000 s: 1500 min, 25 h, then 1 day (a day does not fill a week)
        assertEquals("1" + res.getString(R.string.day), TimeFormatter.formatRelativeTime(context, Date(0), nowMillis = 90_000_000))
        // 30 "years" of 12 five-week months stay years
        val yearSeconds = 60L * 60 * 24 * 7 * 5 * 12
        assertEquals("30" + res.getString(R.string.year), TimeFormatter.formatRelativeTime(context, Date(0), nowMillis = yearSeconds * 30 * 1000))
        // With useQuantity the same one day comes from the plural resource instead of a number
        // plus a unit.
        assertEquals(
            res.getQuantityString(R.plurals.x_days_before, 1, 1),
            TimeFormatter.formatRelativeTime(context, Date(0), nowMillis = 90_000_000, useQuantity = true),
        )
    }

    @Test
    fun `a duration in minutes names hours only from sixty minutes on, dropping leftover seconds`() {
        val res = context.resources
        // 3720 s is 62 minutes, shown as 1 hour and 2 minutes.
        assertEquals(
            res.getQuantityString(R.plurals.x_hours, 1, 1) + " " + res.getQuantityString(R.plurals.x_minute, 2, 2),
            TimeFormatter.formatDurationMinutes(res, 3_720),
        )
        // 119 s is 1 min 59 s. The leftover seconds are dropped, leaving 1 minute.
        assertEquals(res.getQuantityString(R.plurals.x_minute, 1, 1), TimeFormatter.formatDurationMinutes(res, 119))
    }
}
