/*
 * Checks the chat-list date format in the en-US locale by its shape rather than its exact text,
 * because the inputs are relative to the current clock. Today is expected to show a time with a
 * colon, three days ago a short weekday, and 400 days ago a date with a four-digit year. A second
 * test checks that the seconds overload matches the Date overload.
 */
package app.common

import androidx.test.core.app.ApplicationProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class DateFormatterTest {

    private val formatter = DateFormatter(ApplicationProvider.getApplicationContext())

    @Test
    fun chatListShowsTimeForTodayWeekdayForThisWeekAndDateBefore() {
        val now = System.currentTimeMillis()
        val today = formatter.formatDateForChatList(Date(now))
        val threeDaysAgo = formatter.formatDateForChatList(Date(now - TimeUnit.DAYS.toMillis(3)))
        val longAgo = formatter.formatDateForChatList(Date(now - TimeUnit.DAYS.toMillis(400)))

        // Each string is also the assertion message, so a failure shows what was produced.
        assertTrue(today, today.contains(":"))
        // At most four characters and no colon is the shape expected of a short weekday name in
        // this locale.
        assertTrue(threeDaysAgo, threeDaysAgo.length <= 4 && !threeDaysAgo.contains(":"))
        assertTrue(longAgo, longAgo.contains(Regex("\\d{4}")) && !longAgo.contains(":"))
        assertNotEquals(threeDaysAgo, longAgo)
    }

    @Test
    fun secondsAreFormattedLikeTheSameDate() {
        val seconds = 1_700_000_000L
        // Multiplying by 1000 turns the seconds into the milliseconds that Date expects.
        assertEquals(formatter.format(Date(seconds * 1000)), formatter.format(seconds))
    }
}
