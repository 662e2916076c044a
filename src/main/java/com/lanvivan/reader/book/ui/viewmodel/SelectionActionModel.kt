package com.lanvivan.reader.book.ui.viewmodel

import selection.SelectionState
import io.reactivex.Flowable

internal interface SelectionActionModel {
    enum class Action {
        STARTED, CHANGED, HOLD, CLEARED
    }

    fun startSelection(selection: SelectionState)

    fun updateSelection(selection: SelectionState)

    fun holdSelection(selection: SelectionState)

    fun clearSelection()

    fun observeActions(): Flowable<Action>

    /**
     * Returns the latest action together with the selection it concerned.
     */
    fun getLast(): Pair<Action, SelectionState>
}
