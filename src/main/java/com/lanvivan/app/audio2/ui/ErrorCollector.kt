package com.lanvivan.app.audio2.ui

import recap.RecapAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for error state changes.
 */
class ErrorCollector(private val viewModel: PlayerViewModel) : FlowCollector<Throwable> {

    /**
     * Collect an exception.
     * 1. Send ErrorState(exception) to view model
     * 2. Handle the error
     */
    override suspend fun emit(e: Throwable) {
        // Step 1: Send ErrorState action with exception
        viewModel.sendState(RecapAction.ErrorState(e))

        // Step 2: Handle the error
        viewModel.handleError(e)
    }
}
