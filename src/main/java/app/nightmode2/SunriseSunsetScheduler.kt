/*
 * Switches night mode at local sunset and sunrise using two one-shot timers. start schedules the
 * next sunset and sunrise, then applies the current state from isNight. When a timer fires, it
 * switches the mode on the Timer's own thread and schedules its successor through scheduleNext.
 * dispose clears both timer properties.
 */
package app.nightmode2

import android.location.Location
import app.util6.currentSecondOfDay
import app.util6.secondOfDay
import app.util6.timerDelegate
import com.lanvivan.common.logger.Logger
import sun.SunTimesCalculator
import java.text.SimpleDateFormat
import java.util.Timer
import kotlin.concurrent.timer

/**
 * When needed, asks to switch night mode on or off.
 * Lets you view day or night mode at sunrise or sunset in the specified location.
 */
class SunriseSunsetScheduler(
    private val sunriseSunsetTime: SunTimesCalculator,
    private val location: Location,
    private val switchNightMode: (Boolean) -> Unit
) : SessionHandle {

    private var switchOnTimer by timerDelegate()

    private var switchOffTimer by timerDelegate()

    override fun start() {
        val currentSecondOfDay = currentSecondOfDay()
        switchOnTimer = schedule(needSunset = true, location, currentSecondOfDay)
        switchOffTimer = schedule(needSunset = false, location, currentSecondOfDay)
        switchNightMode(isNight(currentSecondOfDay))
    }

    override fun dispose() {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "dispose()", null)
        }
        switchOnTimer = null
        switchOffTimer = null
    }

    /**
     * Called from inside a firing timer; replacing the property here is the only way the chain
     * continues after each event.
     */
    private fun scheduleNext(needSunset: Boolean) {
        if (needSunset) {
            switchOnTimer = schedule(needSunset, location, currentSecondOfDay())
        } else {
            switchOffTimer = schedule(needSunset, location, currentSecondOfDay())
        }
    }

    private fun schedule(needSunset: Boolean, location: Location, currentSecondOfDay: Int): Timer {
        val sunTime = if (needSunset) {
            // Today's sunset is used only while it is still ahead of now; once it has passed, or
            // is exactly now, the calculator's adjusted value is used.
            sunriseSunsetTime.getSunset(location).takeIf { it.secondOfDay() > currentSecondOfDay }
                ?: sunriseSunsetTime.getSunsetAdjusted(location)
        } else {
            sunriseSunsetTime.getSunrise(location).takeIf { it.secondOfDay() > currentSecondOfDay }
                ?: sunriseSunsetTime.getSunriseAdjusted(location)
        }
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                TAG,
                "schedule(): isSunset $needSunset, time ${SimpleDateFormat().format(sunTime.time)}",
                null
            )
        }

        // A period of Long.MAX_VALUE means the task effectively runs once; repetition comes from
        // scheduleNext instead.
        return timer(daemon = false, startAt = sunTime.time, period = Long.MAX_VALUE) {
            val executePriority = Logger.Priority.DEBUG
            if (executePriority >= Logger.minPriority) {
                Logger.log(executePriority, TAG, "execute(): isSunset $needSunset", null)
            }
            switchNightMode(needSunset)
            scheduleNext(needSunset)
        }
    }

    private fun isNight(currentSecondOfDay: Int): Boolean {
        val sunriseTime = sunriseSunsetTime.getSunrise(location).secondOfDay()
        val sunsetTime = sunriseSunsetTime.getSunset(location).secondOfDay()
        // Normal day: sunrise 21600 (6:00), sunset 72000 (20:00) and now 82800 (23:00) gives
        // night; sunset itself counts as night and sunrise as day. The else branch covers sunset
        // falling before sunrise in seconds of day.
        return if (sunriseTime < sunsetTime) {
            sunriseTime > currentSecondOfDay || currentSecondOfDay >= sunsetTime
        } else {
            sunsetTime <= currentSecondOfDay && currentSecondOfDay < sunriseTime
        }
    }

    companion object {
        private const val TAG = "SunriseSunsetScheduler"
    }
}
