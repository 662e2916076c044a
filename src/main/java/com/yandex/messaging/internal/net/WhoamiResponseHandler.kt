/*
 * Codec for whoami exchanges. create builds a request, passing index as seq and value as flags.
 * indexOf sends a decoded response through handleResponse, where status 0 calls onSuccess and any
 * other status goes to handleErrorResponse. Subclasses override handleErrorResponse to claim that
 * response.
 */
package com.yandex.messaging.internal.net

import app.alice.encoding.Codec
import com.yandex.messaging.core.net.entities.proto.WhoamiRequest
import com.yandex.messaging.core.net.entities.proto.WhoamiResponse

abstract class WhoamiResponseHandler : Codec {

    abstract fun createRequest(seq: Int, flags: Int): WhoamiRequest

    override fun create(index: Int, value: Int): Any = createRequest(index, value)

    open fun onSuccess(response: WhoamiResponse) {
    }

    open fun handleErrorResponse(errorResponse: WhoamiResponse) = false

    // Returns 0 when the response was handled, 1 otherwise
    open fun handleResponse(response: WhoamiResponse) = if (response.status == 0) {
        onSuccess(response)
        0
    } else if (handleErrorResponse(response)) {
        0
    } else {
        1
    }

    override fun getName() = "whoami"

    override fun getKeyClass() = WhoamiResponse::class.java

    /**
     * Any key that is not a WhoamiResponse, null included, makes the cast throw.
     */
    override fun indexOf(key: Any?) = handleResponse(key as WhoamiResponse)
}
