/*
 * Maps each loading state to its error and forwards only non-null errors to the wrapped collector.
 */
package app.synthesis.ui

import com.lanvivan.core.network.extension.ParcelableError
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(private val collector: FlowCollector<ParcelableError>) : FlowCollector<PlaylistLoadingState> {

    override suspend fun emit(value: PlaylistLoadingState) {
        val error = value.error
        // States without an error emit nothing.
        if (error != null) {
            collector.emit(error)
        }
    }
}
