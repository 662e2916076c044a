/*
 * Serializes the actions slice through a DTO with a nullable map. Each value goes through toAction
 * on encoding and through fromRenderContext on decoding, while keys stay unchanged.
 */
package app.slice

import app.log.LogSink
import app.serialization3.LoggingSerializer
import app.support.entriesToListWith
import bdui.action.Action
import bdui.convert.fromRenderContext
import bdui.convert.toAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * PlusActionsSharedData 的 Logging 序列化器
 *
 * 用于序列化 Map<String, Action> 并记录日志。
 * Map 的 key 是字符串，value 是 Action，按上下文（Contextual）序列化。
 */
class PlusActionsSharedDataSerializer(logger: LogSink) :
    LoggingSerializer<PlusActionsSharedData, PlusActionsSharedDataSerializer.ActionsDto>(
        dtoSerializer = PlusActionsSharedDataSerializer.ActionsDto.serializer(),
        logger = logger,
        serializerName = "PlusActionsSharedDataSerializer"
    ) {

    /**
     * Map values use whichever Action serializer the serializers module provides at runtime.
     */
    @Serializable
    data class ActionsDto(
        val actions: Map<String, @Contextual Action>?
    )

    override fun PlusActionsSharedData.toDto(encoder: Encoder): ActionsDto {
        return ActionsDto(actions = actions.mapValues { it.value.toAction() })
    }

    override fun ActionsDto.fromDto(decoder: Decoder): PlusActionsSharedData {
        // A null DTO map yields an empty map. Otherwise the entries are rebuilt as key-value pairs
        // and collected with toMap.
        return PlusActionsSharedData(actions = actions?.entriesToListWith { _, action -> action.fromRenderContext() }?.toMap() ?: emptyMap())
    }

    companion object
}
