/*
 * Converts PlusDataSharedData analytics, a map of events to parameter maps, to and from a
 * serializable DTO through the logging serializer base. toDto turns each parameter value into a
 * JsonElement. fromDto turns each one back with jsonElementToAny and rebuilds the shared data with
 * the template parser and logger.
 */
package lanmetro

import app.log.LogSink
import app.serialization3.LoggingSerializer
import app.slice.PlusDataSharedData
import app.support.entriesToListWith
import json.util.jsonElementToAny
import json.util.toJsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import templating.TemplateParser

class LanmeTroSharedDataSerializer(
    private val templateParser: TemplateParser,
    logger: LogSink
) : LoggingSerializer<PlusDataSharedData, LanmeTroSharedDataSerializer.AnalyticsDto>(
    LanmeTroSharedDataSerializer.AnalyticsDto.serializer(),
    logger,
    "LanmeTroSharedDataSerializer"
) {

    override fun toDto(shared: PlusDataSharedData, encoder: Encoder): AnalyticsDto {
        return AnalyticsDto(
            analytics = shared.analytics.mapValues { (_, paramsPerEvent) ->
                paramsPerEvent.mapValues { (_, value) -> value.toJsonElement() }
            }
        )
    }

    override fun fromDto(dto: AnalyticsDto, decoder: Decoder): PlusDataSharedData {
        // If analytics is null or yields no entries, raw becomes null and an empty map is passed
        // on.
        val raw = dto.analytics
            ?.entriesToListWith { _, params ->
                // events without parameters are dropped
                params.entriesToListWith { _, value -> jsonElementToAny(value) }
                    .ifEmpty { null }
                    ?.toMap()
            }
            ?.ifEmpty { null }
            ?.toMap()
        return PlusDataSharedData(templateParser, analytics = raw ?: emptyMap(), logger)
    }

    companion object

    /**
     * The fixed SerialName keeps the serialized type name the same even if the Kotlin class moves.
     * The nullable field lets a JSON null decode.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.shared.serializer.LanmeTroSharedDataSerializer.AnalyticsDto")
    data class AnalyticsDto(
        val analytics: Map<String, Map<String, JsonElement>>?
    )
}
