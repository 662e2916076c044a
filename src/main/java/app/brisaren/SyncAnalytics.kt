/*
 * Reports sync analytics events and keeps no state. Each method sends one fixed event name to
 * AppAnalytics together with the map built by the matching params mapper.
 */
package app.brisaren

import com.lanvivan.analytics.AppAnalytics
import javax.inject.Inject

class SyncAnalytics @Inject constructor() {

    fun reportAudioToTextSyncProgressNotFound(params: AudioToTextSyncParams) {
        AppAnalytics.trackEventWithMap("AudioToTextSyncProgressNotFound", AudioToTextSyncParamsMapper.toAnalyticsMap(params))
    }

    fun reportTextToAudioSyncProgress(params: TextToAudioSyncParams) {
        AppAnalytics.trackEventWithMap("TextToAudioSyncProgress", TextToAudioSyncParamsMapper.toAnalyticsMap(params))
    }
}
