package sun

import android.location.Location
import app.calendar.CalendarConverter
import app.util6.addOneDay
import app.util6.normalize
import geom.DecimalPair
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

class SunTimesCalculator @Inject constructor() {

    /**
     * Uses the device default time zone at call time, so results shift if the zone changes between
     * calls.
     */
    private fun createCalculator(location: Location) = CalendarConverter(
        DecimalPair(location.latitude, location.longitude),
        TimeZone.getDefault()
    )

    fun getSunrise(location: Location): Calendar {
        val calculator = createCalculator(location)
        // Sunrise is read through toLocalTime and sunset through toSourceTime on the same
        // converter; swapping them swaps the two results.
        return normalize(calculator.toLocalTime(Calendar.getInstance()))
    }

    /**
     * Same as getSunrise but for tomorrow, for when today's sunrise has already passed.
     */
    fun getSunriseAdjusted(location: Location): Calendar {
        val calculator = createCalculator(location)
        return normalize(calculator.toLocalTime(addOneDay(Calendar.getInstance())))
    }

    fun getSunset(location: Location): Calendar {
        val calculator = createCalculator(location)
        return normalize(calculator.toSourceTime(Calendar.getInstance()))
    }

    fun getSunsetAdjusted(location: Location): Calendar {
        val calculator = createCalculator(location)
        return normalize(calculator.toSourceTime(addOneDay(Calendar.getInstance())))
    }
}
