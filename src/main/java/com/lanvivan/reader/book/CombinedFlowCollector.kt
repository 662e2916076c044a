/*
 * Ties bottom progress accessibility to note selection and controls visibility.
 */
package com.lanvivan.reader.book

import app.reader.di.ReaderEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombinedFlowCollector(
    private val entryPoint: ReaderEntryPoint,
    private val fragment: BookReaderFragment
) {

    suspend fun collectCombined() {
        // combine waits for a first value from each flow, then runs a new updater on every change
        // of either.
        combine(entryPoint.noteRepository.selectionState, fragment.controlsVisibleState) {
                isSelectionEnabled: Boolean, isControlVisible: Boolean ->
            BottomProgressVisibilityUpdater(fragment).invoke(isSelectionEnabled, isControlVisible)
        }.collect()
    }

}
