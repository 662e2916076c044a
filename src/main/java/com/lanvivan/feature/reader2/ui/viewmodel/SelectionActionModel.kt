/*
 * Interface for starting, updating and clearing a selection; observers receive Action and nullable
 * SelectionInfo pairs, and getLast may return null.
 */
package com.lanvivan.feature.reader2.ui.viewmodel

import de.SelectionInfo
import io.reactivex.Flowable

interface SelectionActionModel {

    fun observeActions(): Flowable<Pair<Action, SelectionInfo?>>
    fun getLast(): Pair<Action, SelectionInfo?>?

    fun startSelection(selectionInfo: SelectionInfo)

    fun updateSelection(selectionInfo: SelectionInfo)

    fun clearSelection()

    enum class Action {
        STARTED,
        CHANGED,
        HOLD,
        CLEARED,
    }
}
