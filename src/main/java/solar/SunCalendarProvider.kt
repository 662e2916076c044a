package solar

import app.calendar.CalendarConverter
import app.util6.addOneDay
import app.util6.normalize
import geom.DecimalPair

import java.util.Calendar
import java.util.TimeZone

/**
 * Builds a fresh converter per call in the device default time zone, so results follow the current
 * default zone.
 */
class SunCalendarProvider : SunCalendarSource {

    private fun createCalculator(latitude: Double, longitude: Double): CalendarConverter {
        return CalendarConverter(
            DecimalPair(latitude, longitude),
            TimeZone.getDefault()
        )
    }

    override fun getSunsetCalendar(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        // Sunset is taken from toSourceTime, sunrise from toLocalTime; swapping the two swaps the
        // results.
        val calculate = calendarConverter.toSourceTime(Calendar.getInstance())
        return calculate.normalize()
    }

    override fun getSunsetCalendarForDate(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        // Shifted date means tomorrow: the current instant moved forward one day before
        // converting.
        val calculate = calendarConverter.toSourceTime(Calendar.getInstance().addOneDay())
        return calculate.normalize()
    }

    override fun getSunriseCalendar(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        val calculate = calendarConverter.toLocalTime(Calendar.getInstance())
        return calculate.normalize()
    }

    override fun getSunriseCalendarForDate(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        val calculate = calendarConverter.toLocalTime(Calendar.getInstance().addOneDay())
        return calculate.normalize()
    }
}
