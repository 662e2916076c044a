/*
 * Passes only BookEnded values on to the wrapped collector and drops every other loading state.
 */
package app.synthesis.ui

import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class BookEndedCollector(private val collector: FlowCollector<PlaylistLoadingState>) : FlowCollector<PlaylistLoadingState> {

    override suspend fun emit(value: PlaylistLoadingState) {
        // Other states produce no emission.
        if (value == PlaylistLoadingState.BookEnded) {
            collector.emit(value)
        }
    }
}
