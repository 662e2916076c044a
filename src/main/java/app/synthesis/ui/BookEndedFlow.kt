/*
 * Filters a loading-state flow down to BookEnded values by collecting the source through a
 * BookEndedCollector wrapped around each collector.
 */
package app.synthesis.ui

import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookEndedFlow(private val source: Flow<PlaylistLoadingState>) : Flow<PlaylistLoadingState> {

    override suspend fun collect(collector: FlowCollector<PlaylistLoadingState>) {
        source.collect(BookEndedCollector(collector))
    }
}
