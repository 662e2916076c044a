/*
 * Decodes list_reactions replies: indexOf casts the message to ListReactionsResponse, and
 * handleResponse sends status 0 to onSuccess and returns 0, or sends any other status to onError
 * and returns Codec.toCode(status).
 */
package com.yandex.messaging.internal.net

import app.alice.encoding.Codec
import com.yandex.messaging.core.net.entities.proto.message.ListReactionsResponse

abstract class ListReactionsHandler : Codec {
    override fun getName(): String =
        "list_reactions"

    override fun getKeyClass(): Class<*> =
        ListReactionsResponse::class.java

    open fun onError(errorResponse: ListReactionsResponse): Boolean {
        return false
    }

    abstract fun onSuccess(response: ListReactionsResponse)

    open fun handleResponse(response: ListReactionsResponse): Int {
        if (response.status == 0) {
            onSuccess(response)
            return 0
        }

        // onError's boolean is discarded; the returned code does not depend on it.
        onError(response)
        return Codec.toCode(response.status)
    }

    override fun indexOf(message: Any): Int {
        return handleResponse(message as ListReactionsResponse)
    }
}
