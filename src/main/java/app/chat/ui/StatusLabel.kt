/*
 * Models how long a user status lasts, as a label that gives both its remaining Duration and its
 * display text. There are three cases: until changed, until a fixed moment, and for a fixed
 * period; the last two compare by value, so equal labels match.
 */
package app.chat.ui

import android.content.res.Resources
import app.common.TimeFormatter
import app.common.TimeProvider
import com.yandex.messaging.R
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed class StatusLabel {

    abstract val duration: Duration

    abstract fun getText(resources: Resources): String

    /**
     * Has no end, so its duration is reported as zero.
     */
    object UntilChangedLabel : StatusLabel() {
        override val duration: Duration
            get() = Duration.ZERO

        override fun getText(resources: Resources) = resources.getString(R.string.status_duration_until_changed)
    }

    class UntilLabel(
        private val uniqueText: Int?,
        private val deadlineMillis: Long
    ) : StatusLabel() {
        /**
         * Recomputed from the wall clock on every read, so it shrinks over time and goes negative
         * once the deadline has passed.
         */
        override val duration: Duration
            get() = (deadlineMillis - TimeProvider.getInstance().wallTimeMillis()).toDuration(DurationUnit.MILLISECONDS)

        override fun getText(resources: Resources): String {
            // A given uniqueText resource wins; otherwise the deadline is formatted into the
            // status_valid_at string.
            return uniqueText?.let { resources.getString(it) }
                ?: resources.getString(
                    R.string.status_valid_at,
                    TimeFormatter.formatDate(deadlineMillis)
                )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UntilLabel) return false

            if (uniqueText != other.uniqueText) return false
            if (deadlineMillis != other.deadlineMillis) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uniqueText?.hashCode() ?: 0
            result = 31 * result + deadlineMillis.hashCode()
            return result
        }

        override fun toString(): String {
            return "Until(uniqueText=$uniqueText, deadlineMills=$deadlineMillis)"
        }
    }

    class PeriodLabel(override val duration: Duration) : StatusLabel() {
        override fun getText(resources: Resources): String {
            // Splits the duration into whole hours and the remaining minutes and drops the
            // seconds. For example, 90 minutes gives hours 1 and minutes 30, so both plurals are
            // joined with a space. 45 minutes gives minutes only, 120 minutes gives hours only,
            // and a zero duration still yields the minutes plural with 0.
            return duration.toComponents { hours, minutes, _, _ ->
                if (hours == 0L) {
                    resources.getQuantityString(R.plurals.duration_minutes, minutes, minutes)
                } else if (minutes != 0) {
                    val hoursString = resources.getQuantityString(R.plurals.duration_hours, hours.toInt(), hours)
                    val minutesString = resources.getQuantityString(R.plurals.duration_minutes, minutes, minutes)
                    "$hoursString $minutesString"
                } else {
                    resources.getQuantityString(R.plurals.duration_hours, hours.toInt(), hours)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PeriodLabel) return false

            return duration == other.duration
        }

        override fun hashCode(): Int {
            return duration.hashCode()
        }

        override fun toString(): String {
            return "ForPeriod(duration=$duration)"
        }
    }
}
