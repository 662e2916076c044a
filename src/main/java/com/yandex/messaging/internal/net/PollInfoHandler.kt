/*
 * Decodes poll_info replies: indexOf casts the message to PollInfoResponse, and handleResponse
 * sends status 0 to onSuccess and returns 0, or sends any other status to onError and returns
 * Codec.toCode(status).
 */
package com.yandex.messaging.internal.net

import app.alice.encoding.Codec
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse

abstract class PollInfoHandler : Codec {
    override fun getName(): String =
        "poll_info"

    override fun getKeyClass(): Class<*> =
        PollInfoResponse::class.java

    /**
     * The default does nothing, so a subclass that does not override it drops successful replies.
     */
    open fun onSuccess(response: PollInfoResponse) {
    }

    open fun onError(errorResponse: PollInfoResponse): Boolean {
        return false
    }

    open fun handleResponse(response: PollInfoResponse): Int {
        if (response.status == 0) {
            onSuccess(response)
            return 0
        }

        onError(response)
        return Codec.toCode(response.status)
    }

    override fun indexOf(message: Any): Int {
        return handleResponse(message as PollInfoResponse)
    }
}
