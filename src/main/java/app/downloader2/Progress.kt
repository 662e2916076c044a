/*
 * Wraps a download fraction, keeping value inside 0.0..1.0 and deriving a whole-number percent
 * from it. Equality and hashing use value alone, so two instances compare equal whenever their
 * values match.
 */
package app.downloader2

import com.lanvivan.downloader.base.utils.logger.logWarning
import kotlin.math.max
import kotlin.math.min

class Progress(progress: Double) {

    /**
     * Progress clamped to 0.0..1.0; out-of-range input is logged.
     */
    val value: Double = if (progress in (0.0..1.0)) {
        progress
    } else {
        logWarning("Progress") { "Progress(): Wrong progress value" }
        max(0.0, min(progress, 1.0))
    }

    /**
     * Multiplies by 100 and truncates toward zero, so 0.257 gives 25 and 0.999 gives 99.
     */
    val percent = (progress * FULL_PERCENT).toInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Progress
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "Progress(value=$value, percent=$percent)"

    companion object {
        private const val FULL_PERCENT = 100
    }
}
