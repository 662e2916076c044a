/*
 * Checks that formatPartialDate gives null for April 31 and for February 29 of 1951, which is not
 * a leap year.
 */
package app.util6

import java.util.Locale
import org.junit.Assert.assertNull
import org.junit.Test

class DateFormatterTest {

    @Test
    fun aDayPastTheEndOfItsMonthGivesNull() {
        assertNull(DateFormatter.formatPartialDate(Locale.US, day = 31, month = 4, year = 1950))
        assertNull(DateFormatter.formatPartialDate(Locale.US, day = 29, month = 2, year = 1951))
    }
}
