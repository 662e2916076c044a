/*
 * Switches night mode on at startHour and off at endHour every day: start arms two timers from the
 * next occurrence of each hour, then applies the state for the current moment, and dispose sets
 * both timer properties to null.
 */
package app.nightmode

import app.util6.currentSecondOfDay
import app.util6.nextOccurrence
import app.util6.timerDelegate
import app.util6.withTimeOfDay
import com.lanvivan.common.logger.Logger
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timer

class TimeScheduler(
    private val startHour: Int,
    private val endHour: Int,
    private val switchNightMode: (Boolean) -> Unit
) : NightModeScheduler {

    private var switchOnTimer: Timer? by timerDelegate()
    private var switchOffTimer: Timer? by timerDelegate()

    companion object {
        private const val TAG = "TimeScheduler"
    }

    override fun start() {
        currentSecondOfDay().also { second ->
            switchOnTimer = createTimer(switchOn = true, fromSecondOfDay = second)
            switchOffTimer = createTimer(switchOn = false, fromSecondOfDay = second)
            switchNightMode(isInRange(second))
        }
    }

    override fun dispose() {
        switchOnTimer = null
        switchOffTimer = null
        Logger.d(TAG) { "dispose time scheduler" }
    }

    private fun createTimer(switchOn: Boolean, fromSecondOfDay: Int): Timer {
        val time = (if (switchOn) {
            withTimeOfDay(startHour)
        } else {
            withTimeOfDay(endHour)
        }).nextOccurrence(fromSecondOfDay)
        Logger.d(TAG) { "schedule(): switchOn $switchOn, time ${SimpleDateFormat().format(time.time)}" }
        // Repeats every 24 hours after the first run, so one call to start covers every following
        // day.
        return timer(
            startAt = time.time,
            period = TimeUnit.DAYS.toMillis(1)
        ) {
            Logger.d(TAG) { "execute(): switchOn $switchOn" }
            switchNightMode(switchOn)
        }
    }

    /**
     * When startHour is below endHour the value must fall in startHour until endHour; otherwise
     * the interval wraps, so with start 22 and end 6 the value 23 lies outside 6 until 22 and
     * yields true.
     */
    private fun isInRange(fromSecondOfDay: Int): Boolean =
        if (startHour < endHour) {
            fromSecondOfDay in startHour until endHour
        } else {
            fromSecondOfDay !in endHour until startHour
        }

}
