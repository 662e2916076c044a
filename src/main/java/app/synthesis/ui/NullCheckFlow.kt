/*
 * Exposes a nullable media-item flow as a Boolean flow that is true whenever the current item is
 * null.
 */
package app.synthesis.ui

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullCheckFlow(private val source: Flow<MediaItem?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NullCheckCollector(collector))
    }
}
