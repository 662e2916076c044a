/*
 * Lets an anchored draggable state take upward scrolls and flings before the inner scrollable
 * content does. After a fling, it settles the draggable with whatever velocity is left. Upward
 * drags move the draggable by raw deltas while its rounded offset is above zero. Upward flings
 * settle it while it sits above its lowest anchor.
 */
package app.ui.components2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
private class DraggableNestedScrollConnection(
    private val draggableState: AnchoredDraggableState<*>,
) : NestedScrollConnection {
    override suspend fun onPreFling(available: Velocity): Velocity {
        val delta = available.y
        val currentOffset = draggableState.requireOffset()
        val minAnchor = draggableState.anchors.minAnchor()
        return if (delta < 0f && currentOffset > minAnchor) {
            draggableState.settle(delta)
            available
        } else {
            Velocity.Zero
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // A negative y means the gesture moves upward. Rounding means a sub-pixel offset counts as
        // zero: an offset of 0.4 rounds to 0, so the scroll passes to the child.
        return if (delta < 0f && draggableState.requireOffset().roundToInt() > 0) {
            draggableState.dispatchRawDelta(delta)
            available
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        draggableState.settle(available.y)
        return available
    }
}
