/*
 * Asks SunCalendarProvider for Moscow's sunrise and sunset under the Europe/Moscow default zone.
 * It checks that sunrise comes first, that the hours fall in loose local ranges, and that the
 * plain calls give today while the ForDate calls give tomorrow.
 */
package solar

import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SunCalendarProviderTest {

    /**
     * Saved when the class is built and restored after each test, since the test changes the
     * JVM-wide default zone.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    @Test
    fun sunriseComesBeforeSunsetAndTheDatedTimesAreTomorrows() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        val provider = SunCalendarProvider()
        // Central Moscow's latitude and longitude in degrees.
        val (lat, lng) = 55.75 to 37.62

        val sunrise = provider.getSunriseCalendar(lat, lng)
        val sunset = provider.getSunsetCalendar(lat, lng)
        val tomorrowSunrise = provider.getSunriseCalendarForDate(lat, lng)
        val tomorrowSunset = provider.getSunsetCalendarForDate(lat, lng)

        assertTrue(sunrise.before(sunset))
        // The ranges are wide enough to hold at any time of year at this latitude.
        assertTrue(sunrise.get(Calendar.HOUR_OF_DAY) in 2..10)
        assertTrue(sunset.get(Calendar.HOUR_OF_DAY) in 15..23)
        val today = Calendar.getInstance()
        // Today's day of year comes from a Calendar in the same default zone as the provider's
        // results.
        assertEquals(today.get(Calendar.DAY_OF_YEAR), sunrise.get(Calendar.DAY_OF_YEAR))
        // Moving on one day makes today into tomorrow for the ForDate checks that follow.
        today.add(Calendar.DAY_OF_YEAR, 1)
        assertEquals(today.get(Calendar.DAY_OF_YEAR), tomorrowSunrise.get(Calendar.DAY_OF_YEAR))
        assertEquals(today.get(Calendar.DAY_OF_YEAR), tomorrowSunset.get(Calendar.DAY_OF_YEAR))
    }
}
