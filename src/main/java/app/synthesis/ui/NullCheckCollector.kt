/*
 * Maps each media item to a Boolean and emits true when the item is null.
 */
package app.synthesis.ui

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.FlowCollector

internal class NullCheckCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<MediaItem?> {

    override suspend fun emit(value: MediaItem?) {
        collector.emit(value == null)
    }
}
