package app.analytics15

import sync.progress.analytics.nullToString

/**
 * Pure-data mapper from a [PairHolder] (the local progress and the actual, remote one) to the
 * payload of the `sync/audio/localAudioProgressOutdated` event.
 */
public object ProgressPairMapper {

    public fun toAnalyticsMap(params: PairHolder): Map<String, Any?> =
        mapOf(
            "localProgress" to nullToString(params.first?.let(ProgressSourceMapper::progressParams)),
            "actualProgress" to nullToString(params.second?.let(ProgressSourceMapper::progressParams)),
        )
}
