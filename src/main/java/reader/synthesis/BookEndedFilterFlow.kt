/*
 * Wraps a playlist state flow so each collection goes through BookEndedFilterCollector, which
 * yields only BookEnded states.
 */
package reader.synthesis

import com.lanvivan.reader.book.feature.synthesis.model.PlaylistLoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookEndedFilterFlow(private val flow: Flow<PlaylistLoadingState>) : Flow<PlaylistLoadingState> {
    override suspend fun collect(collector: FlowCollector<PlaylistLoadingState>) {
        flow.collect(BookEndedFilterCollector(collector))
    }
}
