/*
 * Holds an observable int value and a map from int keys to layout coordinates, so composables
 * reading either are recomposed on change; the Saver keeps only the int.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * 可滚动标签页的状态
 */
@Stable
class ScrollableTabState(initialValue: Int) {
    /**
     * Value reads and writes go through this snapshot state, which is what makes them observable.
     */
    private val valueState = mutableIntStateOf(initialValue)
    val snapshotState: SnapshotStateMap<Int, LayoutCoordinates> = mutableStateMapOf()

    var value: Int
        set(value) { valueState.intValue = value }
        get() = valueState.intValue

    companion object {
        /**
         * Restoring builds a new instance from the saved int, so the coordinates map starts empty
         * again.
         */
        val Saver: Saver<ScrollableTabState, *>
            get() = Saver(
                save = { it.value },
                restore = { ScrollableTabState(it) }
            )
    }
}
