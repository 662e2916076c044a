package com.yx360.design.compose.atoms.tabs

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.y_2

/**
 * 可滚动标签页的状态
 */
@Stable
class ScrollableTabState(initialValue: Int) {
    private val valueState = mutableIntStateOf(initialValue)
    val snapshotState: y_2 = s1_2.h()

    /**
     * Backed by snapshot state, so composables reading it recompose when it is set.
     */
    var value: Int
        set(value) { valueState.intValue = value }
        get() = valueState.intValue

    companion object {
        /**
         * Only value is saved; a restored instance gets a fresh snapshotState.
         */
        val Saver: Saver<ScrollableTabState, *>
            get() = Saver(
                save = { it.value },
                restore = { ScrollableTabState(it) }
            )
    }
}
