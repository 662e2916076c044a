/*
 * Turns a media item flow into a Boolean flow that is true whenever the emitted item is null.
 */
package reader.synthesis

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullCheckFlow(private val flow: Flow<MediaItem?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NullCheckCollector(collector))
    }
}
