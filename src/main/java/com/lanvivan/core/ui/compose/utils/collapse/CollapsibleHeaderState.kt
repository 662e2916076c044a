package com.lanvivan.core.ui.compose.utils.collapse

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * State of the [composeCollapsibleHeaderLayout] composable.
 *
 * @property offsetState The current offset of the header. When the header is fully expanded, this value is 0f.
 * When the header is fully collapsed, this value is -maxOffset.
 * @property maxOffsetState The maximum offset of the header.
 */
@Stable
public class CollapsibleHeaderState(
    offset: Float = 0f,
    maxOffset: Float = 0f
) {
    /**
     * These MutableState instances are captured once by the nested-scroll connection, so they must
     * never be replaced, only have their values changed.
     */
    internal val offsetState: MutableState<Float> = mutableStateOf(offset)
    internal val maxOffsetState: MutableState<Float> = mutableStateOf(maxOffset)

    // The total height of the header.
    public val totalHeight: Float
        get() = maxOffsetState.value + offsetState.value

    // Animates the offset back to 0f.
    public suspend fun animateCollapse() {
        // Despite the name, animating to 0 brings the header fully back into view.
        animate(
            initialValue = offsetState.value,
            targetValue = 0f,
            block = { value, _ -> offsetState.value = value }
        )
    }

    /**
     * A companion object containing a [Saver] implementation for [CollapsibleHeaderState].
     * This saver is used to persist the state of the collapsible header layout across configuration changes.
     */
    internal companion object {
        /**
         * A [Saver] implementation for [CollapsibleHeaderState].
         * This saver saves and restores the offset and maxOffset values of the [CollapsibleHeaderState] as a list.
         * It is used internally to persist the state of the collapsible header layout across configuration changes.
         */
        val saver: Saver<CollapsibleHeaderState, *> = listSaver(
            save = { listOf(it.offsetState.value, it.maxOffsetState.value) },
            restore = {
                CollapsibleHeaderState(offset = it[0] as Float, maxOffset = it[1] as Float)
            }
        )
    }
}
