/*
 * Turns a loading-state flow into a flow of its non-null errors by collecting the source through
 * an ErrorCollector wrapped around each downstream collector.
 */
package app.synthesis.ui

import com.lanvivan.core.network.extension.ParcelableError
import com.lanvivan.feature.reader2.synthesis.impl.model.PlaylistLoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlow(private val source: Flow<PlaylistLoadingState>) : Flow<ParcelableError> {

    override suspend fun collect(collector: FlowCollector<ParcelableError>) {
        source.collect(ErrorCollector(collector))
    }
}
