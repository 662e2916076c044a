/*
 * Maps each emitted media item to true when it is null and false otherwise.
 */
package reader.synthesis

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.FlowCollector

class NullCheckCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<MediaItem?> {
    override suspend fun emit(value: MediaItem?) {
        collector.emit(value == null)
    }
}
