/*
 * Drives night mode from solar times at one fixed location: start reads the current second of the
 * day, arms a sunset timer that passes true and a sunrise timer that passes false to
 * switchNightMode, then applies the state for the current moment at once. Each timer fires a
 * single time, so rescheduleTimer must be called to arm the next sunset or sunrise, and dispose
 * sets both timer properties to null.
 */
package app.nightmode

import app.util6.currentSecondOfDay
import app.util6.secondOfDay
import app.util6.timerDelegate
import com.lanvivan.common.logger.Logger
import java.text.SimpleDateFormat
import java.util.Timer
import android.location.Location
import kotlin.concurrent.timer
import solar.SunCalendarSource

class SunriseSunsetScheduler(
    private val sunriseSunsetTime: SunCalendarSource,
    private val location: Location,
    private val switchNightMode: (Boolean) -> Unit

) : NightModeScheduler {
    private var switchOnTimer: Timer? by timerDelegate()
    private var switchOffTimer: Timer? by timerDelegate()

    companion object {
        private const val TAG = "SunriseSunsetScheduler"
    }

    /**
     * Uses today's event when its second of day lies after fromSecondOfDay, otherwise falls back
     * to the ForDateAt variant from the calendar source.
     */
    private fun createTimer(isSunset: Boolean, location: Location, fromSecondOfDay: Int): Timer {
        val time = if (isSunset) {
            sunriseSunsetTime.getSunsetCalendarAt(location).takeIf { it.secondOfDay() > fromSecondOfDay }
                ?: sunriseSunsetTime.getSunsetCalendarForDateAt(location)
        } else {
            sunriseSunsetTime.getSunriseCalendarAt(location).takeIf { it.secondOfDay() > fromSecondOfDay }
                ?: sunriseSunsetTime.getSunriseCalendarForDateAt(location)
        }
        Logger.d(TAG) { "schedule(): isSunset $isSunset, time ${SimpleDateFormat().format(time.time)}" }
        // A period of Long.MAX_VALUE keeps the fixed-rate timer from repeating in practice, so
        // each timer runs its action once.
        return timer(
            startAt = time.time,
            period = Long.MAX_VALUE
        ) {
            Logger.d(TAG) { "execute(): isSunset $isSunset" }
            switchNightMode(isSunset)
        }
    }

    override fun start() {
        currentSecondOfDay().also { second ->
            switchOnTimer = createTimer(isSunset = true, location = location, fromSecondOfDay = second)
            switchOffTimer = createTimer(isSunset = false, location = location, fromSecondOfDay = second)
            switchNightMode(isNightAt(second))
        }
    }

    override fun rescheduleTimer(isNightEnabling: Boolean) {
        if (isNightEnabling) {
            switchOnTimer = createTimer(isSunset = true, location = location, fromSecondOfDay = currentSecondOfDay())
        } else {
            switchOffTimer = createTimer(isSunset = false, location = location, fromSecondOfDay = currentSecondOfDay())
        }
    }

    override fun dispose() {
        Logger.d(TAG) { "dispose()" }
        switchOnTimer = null
        switchOffTimer = null
    }

    private fun isNightAt(currentSeconds: Int): Boolean {
        val sunrise = sunriseSunsetTime.getSunriseCalendarAt(location).secondOfDay()
        val sunset = sunriseSunsetTime.getSunsetCalendarAt(location).secondOfDay()
        // With sunrise 21600 and sunset 72000, second 80000 lies outside sunrise until sunset and
        // counts as night; the else branch handles a sunset earlier in the day than sunrise.
        return if (sunrise < sunset) {
            !(sunrise <= currentSeconds && currentSeconds < sunset)
        } else {
            sunset <= currentSeconds && currentSeconds < sunrise
        }
    }

}
