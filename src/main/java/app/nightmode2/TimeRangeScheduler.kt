/*
 * Switches night mode on at startMinute and off at endMinute every day. start creates two timers
 * that repeat with a one-day period, then applies the current state from isInRange. dispose clears
 * both timer properties. Each timer calls switchNightMode on its Timer thread.
 */
package app.nightmode2

import app.util6.currentSecondOfDay
import app.util6.nextOccurrence
import app.util6.timerDelegate
import app.util6.withTimeOfDay
import com.lanvivan.common.logger.Logger
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timer

/**
 * When needed, asks to switch night mode on or off.
 * Lets you daily specify day or night mode in the time range, such as 10 pm - 7 am
 */
class TimeRangeScheduler(
    private val startMinute: Int,
    private val endMinute: Int,
    private val switchNightMode: (Boolean) -> Unit
) : SessionHandle {

    private var switchOnTimer by timerDelegate()

    private var switchOffTimer by timerDelegate()

    override fun start() {
        val currentSecondOfDay = currentSecondOfDay()
        switchOnTimer = scheduleDaily(needSwitchOn = true, currentSecondOfDay)
        switchOffTimer = scheduleDaily(needSwitchOn = false, currentSecondOfDay)
        switchNightMode(isInRange(currentSecondOfDay))
    }

    override fun dispose() {
        switchOnTimer = null
        switchOffTimer = null
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "dispose time scheduler", null)
        }
    }

    private fun isInRange(minute: Int): Boolean {
        // The range includes the start and excludes the end. When start is after end it wraps
        // midnight, so with 1320 and 420 the value 1380 is in range and 600 is not. Equal bounds
        // give an empty excluded range, so everything counts as in range.
        return if (startMinute < endMinute) {
            minute in startMinute until endMinute
        } else {
            minute !in endMinute until startMinute
        }
    }

    private fun scheduleDaily(needSwitchOn: Boolean, currentSecondOfDay: Int): Timer {
        val initialDelay = withTimeOfDay(if (needSwitchOn) startMinute else endMinute).nextOccurrence(currentSecondOfDay)
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                TAG,
                "schedule(): switchOn $needSwitchOn, time ${SimpleDateFormat().format(initialDelay.time)}",
                null
            )
        }

        // Fixed one-day period; unlike the sunrise scheduler, nothing reschedules, so every later
        // run follows from the first fire time.
        val period = TimeUnit.DAYS.toMillis(1)

        return timer(daemon = false, startAt = initialDelay.time, period = period) {
            val executePriority = Logger.Priority.DEBUG
            if (executePriority >= Logger.minPriority) {
                Logger.log(executePriority, TAG, "execute(): switchOn $needSwitchOn", null)
            }
            switchNightMode(needSwitchOn)
        }
    }

    companion object {
        private const val TAG = "TimeScheduler"
    }
}
