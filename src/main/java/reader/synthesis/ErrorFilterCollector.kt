/*
 * Passes each playlist loading state's error to a Throwable collector and skips states whose error
 * is null.
 */
package reader.synthesis

import com.lanvivan.reader.book.feature.synthesis.model.PlaylistLoadingState
import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterCollector(private val collector: FlowCollector<Throwable>) : FlowCollector<PlaylistLoadingState> {
    override suspend fun emit(value: PlaylistLoadingState) {
        value.error?.also {
            collector.emit(it)
        }
    }
}
