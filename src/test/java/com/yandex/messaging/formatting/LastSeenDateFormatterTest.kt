/*
 * Checks that LastSeenDateFormatter measures elapsed time against its TimeProvider rather than the
 * device clock, and that a zero moment gives no text.
 */
package com.yandex.messaging.formatting

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.common.TimeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LastSeenDateFormatterTest {

    private val now = 1_700_000_000_000L
    /**
     * The clock always returns now, so elapsed time in each test depends only on the timestamp
     * passed in.
     */
    private val formatter = LastSeenDateFormatter(object : TimeProvider() {
        override fun wallTimeMillis(): Long = now
    })
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun measuresTheTimeSinceFromTheInjectedClock() {
        // 5 * 60000 = 300000 ms before now is expected to read as "5 minutes ago", inserted into
        // the last-seen format string.
        assertEquals(
            context.getString(com.yandex.messaging.R.string.messaging_last_seen_format, "5 minutes ago"),
            formatter.format(context, now - 5 * 60_000L)
        )
    }

    @Test
    fun noKnownMomentGivesNoText() {
        // A zero timestamp counts as no known moment and gives null, not a text.
        assertNull(formatter.format(context, 0L))
    }
}
