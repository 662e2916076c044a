/*
 * Forwards only BookEnded playlist states to the wrapped collector, found by an equality check,
 * and drops every other state.
 */
package reader.synthesis

import com.lanvivan.reader.book.feature.synthesis.model.PlaylistLoadingState
import kotlinx.coroutines.flow.FlowCollector

class BookEndedFilterCollector(
    private val collector: FlowCollector<PlaylistLoadingState>
) : FlowCollector<PlaylistLoadingState> {
    override suspend fun emit(value: PlaylistLoadingState) {
        if (value == PlaylistLoadingState.BookEnded) {
            collector.emit(value)
        }
    }
}
