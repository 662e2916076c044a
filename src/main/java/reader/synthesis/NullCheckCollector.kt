package reader.synthesis

import androidx.media3.common.A_2
import kotlinx.coroutines.flow.FlowCollector

class NullCheckCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<A_2?> {
    override suspend fun emit(value: A_2?) {
        // Emits false for any non-null value; nothing is dropped.
        collector.emit(value == null)
    }
}
