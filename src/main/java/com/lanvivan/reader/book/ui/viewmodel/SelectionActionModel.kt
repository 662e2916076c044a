/*
 * Declares a stream of selection lifecycle actions, each paired with its selection state;
 * clearSelection supplies no state, and last is nullable.
 */
package com.lanvivan.reader.book.ui.viewmodel

import app.selection.SelectionState2
import io.reactivex.Flowable

interface SelectionActionModel {
    enum class Action {
        STARTED, CHANGED, HOLD, CLEARED
    }

    fun startSelection(selection: SelectionState2)

    fun updateSelection(selection: SelectionState2)

    fun holdSelection(selection: SelectionState2)

    fun clearSelection()

    fun observeActions(): Flowable<Pair<Action, SelectionState2?>>

    val last: Pair<Action, SelectionState2?>?
}
