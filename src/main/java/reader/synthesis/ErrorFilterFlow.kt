/*
 * Turns a flow of playlist loading states into a flow of their non-null errors by collecting
 * through ErrorFilterCollector.
 */
package reader.synthesis

import com.lanvivan.reader.book.feature.synthesis.model.PlaylistLoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterFlow(private val flow: Flow<PlaylistLoadingState>) : Flow<Throwable> {
    override suspend fun collect(collector: FlowCollector<Throwable>) {
        flow.collect(ErrorFilterCollector(collector))
    }
}
