/*
 * Maps each offline-preferences value to its highDownloadQuality flag and forwards it to the
 * downstream collector, giving one emission per input.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.AudiobookOfflinePreferences
import kotlinx.coroutines.flow.FlowCollector

public class HighQualityCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<AudiobookOfflinePreferences> {

    override suspend fun emit(value: AudiobookOfflinePreferences) {
        downstream.emit(value.highDownloadQuality)
    }
}
