/*
 * Serializes a MultiAction as a MultiDto holding a list of actions, through the LoggingSerializer
 * base. Each element is converted with toAction on the way out and fromRenderContext on the way
 * in. Because map keeps element order, an empty list comes back empty. Each element is Contextual,
 * so a serializer for Action must be registered in the serializers module.
 */
package plus.authorize

import app.log.LogSink
import app.serialization3.LoggingSerializer
import bdui.convert.fromRenderContext
import bdui.convert.toAction
import dispatch.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import plus.actions.MultiAction

internal class PlusMultiActionSerializer(
    logger: LogSink,
) : LoggingSerializer<MultiAction, PlusMultiActionSerializer.MultiDto>(
    PlusMultiActionSerializer.MultiDto.serializer(),
    logger,
    TAG,
) {

    /**
     * Elements are converted one by one, so three actions produce a three-element DTO list in the
     * same order.
     */
    override fun MultiAction.toDto(encoder: Encoder): MultiDto {
        return MultiDto(
            actions = actions.map { it.toAction() },
        )
    }

    override fun MultiDto.fromDto(decoder: Decoder): MultiAction {
        return MultiAction(
            actions = actions.map { it.fromRenderContext() }
        )
    }

    /** Serialized form of [MultiAction]. */
    @Serializable
    data class MultiDto(
        val actions: List<@Contextual Action>
    )

    companion object {
        /**
         * Passed to the base class with the logger.
         */
        private const val TAG = "PlusMultiActionSerializer"
    }
}
