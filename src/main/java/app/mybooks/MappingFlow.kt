package app.mybooks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call starts a separate collection of the upstream flow.
 */
class MappingFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    // Passes each upstream value on to the downstream collector
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            collector.emit(value)
        }
    }
}
