package com.lanvivan.reader.book

import app.reader.di.ReaderEntryPoint

class StateFlowCollector(
    private val entryPoint: ReaderEntryPoint,
    private val fragment: BookReaderFragment
) {

    // Never returns: the shared flow is collected until the coroutine is cancelled
    suspend fun collectStates() {
        // Each emitted selection state triggers the fragment's resume callback; the value itself
        // is discarded.
        entryPoint.noteRepository.selectionState.collect(CallbackFlowCollector(fragment))
    }

}
