/*
 * Describes a GET request for the shared bank apps list at v1/nspk_bank_apps_common, sent with URL
 * encoding.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.BaseNetworkRequest
import com.yandex.xplat.common.Encoding2
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.UrlEncoding

internal open class BankAppsRequest(private val src: NspkMembersSource) : BaseNetworkRequest() {
    override fun targetPath(): String = "v1/nspk_bank_apps_common"

    override fun params(): MapJSONItem {
        // Starting from the base class params keeps anything it already contributes. src is then
        // added as the string form of the NspkMembersSource.
        val result = super.params()
        result.putString("src", src.toString())
        return result
    }

    override fun encoding(): Encoding2 = UrlEncoding()

    override fun method(): NetworkMethod = NetworkMethod.get
}
