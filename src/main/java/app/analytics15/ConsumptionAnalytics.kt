/*
 * Turns listening and consumption records into flat analytics maps keyed by audio and document
 * identifiers. Both payload builders copy the record's identifiers and listen time directly and
 * take the source label from ProgressSourceMapper.progressSourceName. The consumption payload also
 * labels the consumption type through consumptionTypeName. No state is held, so calls can come in
 * any order.
 */
package app.analytics15

import com.lanvivan.data.sync.reading.ConsumptionType

/**
 * Pure-data mapper for the listening / consumption payloads.
 */
public object ConsumptionAnalytics {

    /**
     * Wire-format label for a [ConsumptionType].
     */
    public fun consumptionTypeName(type: ConsumptionType): String = when (type) {
        // The when has no else branch, so adding a ConsumptionType value stops compilation here
        // until that value gets a label.
        ConsumptionType.CONSUMPTION -> "consumption"
        ConsumptionType.SYNTHESIS -> "synthesis"
    }

    /** Flatten a [ListeningUpdateHolder] into its analytics payload. */
    public fun listeningEventParams(params: ListeningUpdateHolder): Map<String, Any?> =
        mapOf(
            "audioUuid" to params.listeningUpdate.audiobookUuid,
            "documentUuid" to params.listeningUpdate.documentUuid,
            "listenedAt" to params.listeningUpdate.position.listenedAt,
            "source" to (ProgressSourceMapper.progressSourceName(source = params.listeningUpdate.source)),
        )

    /** Flatten a [ListeningUpdateEvent] into its analytics payload. */
    public fun consumptionEventParams(params: ListeningUpdateEvent): Map<String, Any?> =
        mapOf(
            "audioUuid" to params.listeningUpdate.audiobookUuid,
            "documentUuid" to params.listeningUpdate.documentUuid,
            "listenedAt" to params.listeningUpdate.listenedAt,
            "consumptionType" to (consumptionTypeName(type = params.listeningUpdate.consumptionType)),
            "source" to (ProgressSourceMapper.progressSourceName(source = params.listeningUpdate.source)),
        )
}
