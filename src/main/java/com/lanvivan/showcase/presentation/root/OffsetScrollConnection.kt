/*
 * Keeps a vertical offset clamped to the range -limit..0 for a nested scroll chain. Upward drags
 * (negative y) go to the offset in onPreScroll before the child scrolls. Downward leftovers go to
 * it in onPostScroll after the child has taken what it could. The offset lives in Compose snapshot
 * state, so readers recompose, and OffsetSaver lets rememberSaveable keep limit and offset.
 */
package com.lanvivan.showcase.presentation.root

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * Скрол с ограничением
 *
 * @param limit максимальое значение скрола
 * @param initialOffset начальное смещение
 */
internal class OffsetScrollConnection(
    private val limit: Float,
    initialOffset: Float,
) : NestedScrollConnection {

    /**
     * Snapshot state makes composables that read offset recompose whenever scrolling changes it.
     */
    private val offsetState = mutableFloatStateOf(initialOffset)

    var offset: Float
        get() = offsetState.floatValue
        private set(value) {
            offsetState.floatValue = value
        }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val actualOffset = available.y
        // Example: with limit 100, offset -80 and available.y -50, the offset clamps to -100 and
        // -20 is consumed, leaving -30 for the child.
        if (actualOffset < 0f && abs(offset) < limit) {
            val previousOffset = offset
            offset = (offset + actualOffset).coerceIn(-limit, 0f)
            val comsumeOffset = offset - previousOffset
            return Offset(0f, comsumeOffset)
        }
        return super.onPreScroll(available, source)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val actualOffset = available.y
        // Example: with offset -100 and 30 left after the child, the offset becomes -70 and all 30
        // is consumed; it never goes above 0.
        if (actualOffset > 0f && offset < 0f) {
            val previousOffset = offset
            offset = (offset + actualOffset).coerceIn(-limit, 0f)
            val comsumeOffset = offset - previousOffset
            return Offset(0f, comsumeOffset)
        }
        return super.onPostScroll(consumed, available, source)
    }

    companion object {
        /**
         * Сохранение состояния для rememberSaveable
         */
        object OffsetSaver : Saver<OffsetScrollConnection, Any> {
            /**
             * The order [limit, offset] must match the indices that restore reads.
             */
            override fun SaverScope.save(value: OffsetScrollConnection): Any = listOf(value.limit, value.offset)

            override fun restore(value: Any): OffsetScrollConnection {
                // Restore relies on the two-element list of Floats that save produced.
                val list = value as List<*>
                val limit = list[0]
                val initialOffset = list[1]
                return OffsetScrollConnection(
                    limit = limit as Float,
                    initialOffset = initialOffset as Float,
                )
            }
        }
    }
}
