package app.synthesis.ui

import androidx.media3.common.A_2
import kotlinx.coroutines.flow.FlowCollector

internal class NullCheckCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<A_2?> {

    override suspend fun emit(value: A_2?) {
        // One Boolean per upstream value, with no deduplication.
        collector.emit(value == null)
    }
}
