/*
 * Builds a call-history date group for a fixed local instant, 5 March 2024 at 14:30, with no calls
 * in it. It then checks that its header resolves through the application context to the short
 * month/day/two-digit-year text.
 */
package com.yandex.messaging.ui.calllist

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import date.DateKey
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CallHistoryDateGroupTest {

    @Test
    fun groupHeaderShowsTheDayInTheDeviceDateFormat() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // clear() resets every field, including seconds and milliseconds, so the instant depends
        // only on the values set here in the default time zone; Calendar months start at zero,
        // which is why MARCH prints as 3.
        val day = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5, 14, 30) }.timeInMillis
        val group = CallHistoryDateGroup(DateKey(day), emptyList())

        assertEquals("3/5/24", group.date.resolve(context))
    }
}
