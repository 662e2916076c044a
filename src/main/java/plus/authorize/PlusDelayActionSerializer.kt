/*
 * Converts a DelayAction to and from a DelayDto for the LoggingSerializer base: toDto copies the
 * delay and maps the action with toAction, and fromDto reverses this with fromRenderContext. The
 * nested action is marked Contextual, so it can only be encoded or decoded if a serializer for
 * Action is registered in the serializers module.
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
import plus.actions.DelayAction

internal class PlusDelayActionSerializer(
    logger: LogSink,
) : LoggingSerializer<DelayAction, PlusDelayActionSerializer.DelayDto>(
    PlusDelayActionSerializer.DelayDto.serializer(),
    logger,
    TAG,
) {

    /**
     * Only the nested action is converted; the delay passes through as the same Long value in both
     * directions.
     */
    override fun DelayAction.toDto(encoder: Encoder): DelayDto {
        return DelayDto(
            delay = delay,
            action = action.toAction(),
        )
    }

    override fun DelayDto.fromDto(decoder: Decoder): DelayAction {
        return DelayAction(
            delay = delay,
            action = action.fromRenderContext(),
        )
    }

    /** Serialized form of [DelayAction]. */
    @Serializable
    data class DelayDto(
        val delay: Long,
        @Contextual
        val action: Action,
    )

    companion object {
        /**
         * Handed to the base class together with the logger.
         */
        private const val TAG = "PlusDelayActionSerializer"
    }
}
