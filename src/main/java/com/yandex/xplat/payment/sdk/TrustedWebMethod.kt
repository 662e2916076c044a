/*
 * Models a method request that opens a web page. It is decoded from a JSON map holding the method
 * name, web_url and a trusted_urls array.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

internal open class TrustedWebMethod(method: String,
                                     val webUrl: String,
                                     val trustedUrls: List<TaggedUrl>) : MethodRequest(method) {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<TrustedWebMethod> = decodeJSONItem(item) {
            val jsonObject = it.requireMap()
            TrustedWebMethod(
                jsonObject.getString("method"),
                jsonObject.getString("web_url"),
                TaggedUrl.parseList(jsonObject.getArray("trusted_urls"))
            )
        }
    }
}
