/*
 * Copies each emitted DownloadState into the readingAsset field of the view model's state, keeping
 * the other fields as read.
 */
package com.lanvivan.app.book2

import app.download.ui.DownloadState
import kotlinx.coroutines.flow.FlowCollector

internal class ResultStateCollector(private val viewModel: BookViewModel) : FlowCollector<DownloadState> {

    override suspend fun emit(value : DownloadState) {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val current = stateFlow.value
            val newValue = current.copy(
                readingAsset = value,
            )
            // On a lost race the loop rereads the state, so a concurrent update to another field
            // is not overwritten.
            if (stateFlow.compareAndSet(current, newValue)) break
        }
    }
}
