/*
 * Exposes offline preferences as a Boolean flow: each collect subscribes to the source again and
 * routes values through HighQualityCollector, which extracts highDownloadQuality.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.AudiobookOfflinePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class HighQualityFlow(
    private val source: Flow<AudiobookOfflinePreferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HighQualityCollector(collector))
    }
}
