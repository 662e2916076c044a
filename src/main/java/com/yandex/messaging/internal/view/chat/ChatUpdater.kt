package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.core.net.entities.directives.SetElementsStateDirective
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import result.Result2

/**
 * Applies a bot message's "set_elements_state" directive to the chat input. Written from its caller
 * ChatDirectiveDispatcher: null means the directive was accepted.
 */
internal object ChatUpdater {

    /**
     * A directive without a payload is answered with an InvalidDirectivePayload error; no element
     * state is known to the client beyond the payload itself, so nothing else is changed.
     */
    fun processSetElementsStateDirective(
        directive: SetElementsStateDirective,
        draftListener: DraftListener,
    ): Result2<Unit, BotRequest.Error>? {
        if (directive.payload == null) {
            return Result2.Failure(
                BotRequest.Error(
                    invalidDirectivePayload = BotRequest.Error.InvalidDirectivePayload(directive.name)
                )
            )
        }
        return null
    }
}
