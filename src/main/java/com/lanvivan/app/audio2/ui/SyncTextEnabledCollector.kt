/*
 * Decides for each book whether synced audio text is enabled and forwards the result downstream.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.model.Book
import kotlinx.coroutines.flow.FlowCollector

public class SyncTextEnabledCollector(
    private val downstream: FlowCollector<Boolean>,
    private val model: Player2ViewModel
) : FlowCollector<Book> {

    override suspend fun emit(value: Book) {
        // Needs both the SYNC_AUDIO_TEXT toggle and a non-null first author, so a null or empty
        // authors list or a null first entry gives false.
        val enabled = Player2ViewModel
            .featuresRepository(model)
            .isFeatureEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_AUDIO_TEXT) &&
            value.authors?.firstOrNull() != null

        downstream.emit(enabled)
    }
}
