package solar

import android.location.Location

import java.util.Calendar

/**
 * Sunrise and sunset times for a coordinate; the Location overloads only unpack latitude and
 * longitude and delegate.
 */
interface SunCalendarSource {
    /**
     * @return time of sunrise
     */
    fun getSunriseCalendar(latitude: Double, longitude: Double): Calendar

    /**
     * @return time of sunrise
     */
    fun getSunriseCalendarAt(location: Location): Calendar {
        return getSunriseCalendar(location.latitude, location.longitude)
    }

    /**
     * @return time of sunrise for the shifted current date
     */
    fun getSunriseCalendarForDate(latitude: Double, longitude: Double): Calendar

    /**
     * @return time of sunrise for the shifted current date
     */
    fun getSunriseCalendarForDateAt(location: Location): Calendar {
        return getSunriseCalendarForDate(location.latitude, location.longitude)
    }

    /**
     * @return time of sunset
     */
    fun getSunsetCalendar(latitude: Double, longitude: Double): Calendar

    /**
     * @return time of sunset
     */
    fun getSunsetCalendarAt(location: Location): Calendar {
        return getSunsetCalendar(location.latitude, location.longitude)
    }

    /**
     * @return time of sunset for the shifted current date
     */
    fun getSunsetCalendarForDate(latitude: Double, longitude: Double): Calendar

    /**
     * @return time of sunset for the shifted current date
     */
    fun getSunsetCalendarForDateAt(location: Location): Calendar {
        return getSunsetCalendarForDate(location.latitude, location.longitude)
    }
}
