/*
 * Maps item indices past the bounds of a list of count items, either clamping at the ends or
 * wrapping around as a ring. Factory2.create picks the variant from a type string, and null,
 * "clamp" and unknown types all give the clamp variant. Both variants step nextIndex and
 * previousIndex from start, and offsetIndex bounds offset plus the L result by end.
 */
package div.overflow

import android.util.DisplayMetrics
import com.yandex.div.core.view2.divs.L
import diagnostics.DiagnosticsLog
import kotlin.math.max
import kotlin.math.min

abstract class Overflow private constructor(private val size: Int) {
    abstract fun nextIndex(index: Int): Int
    abstract fun previousIndex(index: Int): Int
    abstract fun offsetIndex(index: Int): Int

    internal class ClampOverflow(
        private val start: Int,
        private val count: Int,
        private val end: Int,
        private val offset: Int,
        private val displayMetrics: DisplayMetrics
    ) : Overflow(count) {

        override fun nextIndex(index: Int): Int {
            // A non-positive count has no valid index, so -1 is returned.
            if (size <= 0) return -1
            // Example: start 3, index 5, count 6 gives min(8, 5) = 5, the last item.
            return min(start + index, count - 1)
        }

        override fun offsetIndex(index: Int): Int {
            // The result is kept within 0..end.
            return min(
                max(0, offset + index.L(displayMetrics)),
                end
            )
        }

        override fun previousIndex(index: Int): Int {
            if (size <= 0) return -1
            return max(0, start - index)
        }
    }

    internal class RingOverflow(
        private val start: Int,
        private val count: Int,
        private val end: Int,
        private val offset: Int,
        private val displayMetrics: DisplayMetrics
    ) : Overflow(count) {

        override fun nextIndex(index: Int): Int {
            if (size <= 0) return -1
            // Example: start 4, index 3, count 5 wraps to 2.
            return (start + index) % count
        }

        override fun offsetIndex(index: Int): Int {
            // Guards the modulo below against division by zero.
            if (end == 0) return 0
            val resp = (offset + index.L(displayMetrics)) % (end)
            // Kotlin's % keeps the dividend's sign, so a negative remainder is shifted into 0
            // until end. For example, -3 with end 5 becomes 2.
            return if (resp < 0) resp + end else resp
        }

        override fun previousIndex(index: Int): Int {
            if (size <= 0) return -1
            // floorMod stays non-negative: start 1, index 3, count 5 gives floorMod(-2, 5) = 3.
            return Math.floorMod(start - index, count)
        }
    }

    internal companion object Factory2 {
        fun create(
            type: String?,
            start: Int,
            count: Int,
            end: Int,
            offset: Int,
            displayMetrics: DisplayMetrics
        ): Overflow = when (type) {
            null, "clamp" -> ClampOverflow(start, count, end, offset, displayMetrics)
            "ring" -> RingOverflow(start, count, end, offset, displayMetrics)
            else -> {
                // An unknown type is logged and then treated as clamp.
                DiagnosticsLog.warn { "Unsupported overflow $type" }
                ClampOverflow(start, count, end, offset, displayMetrics)
            }
        }
    }
}
