/*
 * Describes a POST to v2/check_verification whose JSON-encoded params carry only the verification
 * id.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.BaseNetworkRequest
import com.yandex.xplat.common.Encoding2
import com.yandex.xplat.common.JsonEncoding
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkMethod

internal class VerificationCheckRequest(private val verificationID: String) : BaseNetworkRequest() {

    override fun encoding(): Encoding2 {
        return JsonEncoding()
    }

    override fun targetPath(): String {
        return "v2/check_verification"
    }

    override fun method(): NetworkMethod {
        return NetworkMethod.post
    }

    /**
     * Builds a fresh map on each call holding the single key verification_id.
     */
    override fun params(): MapJSONItem {
        return MapJSONItem()
            .putString("verification_id", verificationID)
    }
}
