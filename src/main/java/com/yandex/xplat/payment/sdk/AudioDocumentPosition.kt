/*
 * Describes a JSON-encoded POST to v1/check_verification that sends a binding id and a
 * verification id, leaving the building and sending of the call to BaseNetworkRequest.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.BaseNetworkRequest
import com.yandex.xplat.common.Encoding2
import com.yandex.xplat.common.JsonEncoding
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkMethod

class AudioDocumentPosition(
    private val bindingId: String,
    private val verificationID: String
) : BaseNetworkRequest() {

    override fun targetPath(): String = "v1/check_verification"

    /**
     * The body keys are binding_id and verification_id, and their values come straight from the
     * constructor.
     */
    override fun params(): MapJSONItem {
        return MapJSONItem()
            .putString("binding_id", bindingId)
            .putString("verification_id", verificationID)
    }

    override fun encoding(): Encoding2 = JsonEncoding()

    override fun method(): NetworkMethod = NetworkMethod.post
}
