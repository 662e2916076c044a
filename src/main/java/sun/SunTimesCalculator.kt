/*
 * Computes official sunrise and sunset times for a device location, building a fresh calculator on
 * each call. The Adjusted variants pass the current date after addOneDay instead of the current
 * date, and every result goes through normalize.
 */
package sun

import android.location.Location
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import app.util6.addOneDay
import app.util6.normalize
import com.luckycatlabs.sunrisesunset.dto.Location as SunLocation
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

class SunTimesCalculator @Inject constructor() {

    /**
     * Built per call, so TimeZone.getDefault() is read again each time and a changed default zone
     * takes effect on the next call.
     */
    private fun createCalculator(location: Location) = SunriseSunsetCalculator(
        SunLocation(location.latitude, location.longitude),
        TimeZone.getDefault()
    )

    fun getSunrise(location: Location): Calendar {
        val calculator = createCalculator(location)
        return calculator.getOfficialSunriseCalendarForDate(Calendar.getInstance()).normalize()
    }

    fun getSunriseAdjusted(location: Location): Calendar {
        val calculator = createCalculator(location)
        return calculator.getOfficialSunriseCalendarForDate(Calendar.getInstance().addOneDay()).normalize()
    }

    fun getSunset(location: Location): Calendar {
        val calculator = createCalculator(location)
        return calculator.getOfficialSunsetCalendarForDate(Calendar.getInstance()).normalize()
    }

    fun getSunsetAdjusted(location: Location): Calendar {
        val calculator = createCalculator(location)
        return calculator.getOfficialSunsetCalendarForDate(Calendar.getInstance().addOneDay()).normalize()
    }
}
