/*
 * Decodes a binding reply carrying a method name, a redirect URL and a list of tagged trusted
 * URLs; the method goes to the MethodRequest base. Each field is read with a require accessor
 * inside the decodeJSONItem lambda, so a missing or mistyped field stops the whole decode.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.ExpressionWrapper

internal open class TrustedRedirectBinding(method: String,
                                           val redirectUrl: String,
                                           val trustedUrls: List<TaggedUrl>) : MethodRequest(method) {
    companion object {
        fun fromJson(item: JSONItem): ExpressionWrapper<TrustedRedirectBinding> {
            return JSONFormatter.decodeJSONItem(item) { json ->
                val jsonMap = json.requireMap()
                val method = jsonMap.requireStringField("method")
                val redirectUrl = jsonMap.requireStringField("redirect_url")
                val trustedUrlsJson = jsonMap.requireArrayField("trusted_urls")

                // How individual list entries are validated is left to TaggedUrl.parseList.
                val trustedUrls = TaggedUrl.parseList(trustedUrlsJson)

                TrustedRedirectBinding(method, redirectUrl, trustedUrls)
            }
        }
    }
}
