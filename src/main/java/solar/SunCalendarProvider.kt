/*
 * Computes official sunrise and sunset times for given coordinates with the sunrise-sunset
 * calculator in the device's default time zone. The plain methods use the current date, the
 * ForDate ones the current date passed through addOneDay; every result goes through normalize
 * before it is returned. A new calculator is built on each call, so nothing is cached between
 * calls.
 */
package solar

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import app.util6.addOneDay
import app.util6.normalize
import com.luckycatlabs.sunrisesunset.dto.Location

import java.util.Calendar
import java.util.TimeZone

class SunCalendarProvider : SunCalendarSource {

    /**
     * The default time zone is read at each call, so a change of device zone affects the next
     * result.
     */
    private fun createCalculator(latitude: Double, longitude: Double): SunriseSunsetCalculator {
        return SunriseSunsetCalculator(
            Location(latitude, longitude),
            TimeZone.getDefault()
        )
    }

    override fun getSunsetCalendar(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        val calculate = calendarConverter.getOfficialSunsetCalendarForDate(Calendar.getInstance())
        return calculate.normalize()
    }

    override fun getSunsetCalendarForDate(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        val calculate = calendarConverter.getOfficialSunsetCalendarForDate(Calendar.getInstance().addOneDay())
        return calculate.normalize()
    }

    override fun getSunriseCalendar(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        val calculate = calendarConverter.getOfficialSunriseCalendarForDate(Calendar.getInstance())
        return calculate.normalize()
    }

    override fun getSunriseCalendarForDate(latitude: Double, longitude: Double): Calendar {
        val calendarConverter = createCalculator(latitude, longitude)
        val calculate = calendarConverter.getOfficialSunriseCalendarForDate(Calendar.getInstance().addOneDay())
        return calculate.normalize()
    }
}
