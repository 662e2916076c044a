/*
 * Describes one bank app entry and builds it from a decoded JSON map through parse.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class BankApp(
    val name: String,
    val logoUrl: String,
    val schema: String,
    val packageName: String?,
    val webClientUrl: String?,
    val webClientActive: Boolean?,
    val sbscrSupported: Boolean?,
    val urlTemplate: String
    ) {
    companion object {
        /**
         * bank_name, logo_url, schema and url_template are read with getString, while
         * package_name, web_client_url, web_client_active and sbscr_supported use tryGet variants.
         * Those optional fields become null when absent.
         */
        fun parse(item: JSONItem) = JSONFormatter.decodeJSONItem(item) {
            val map = it.requireMap()

            BankApp(
                name = map.getString("bank_name"),
                logoUrl = map.getString("logo_url"),
                schema = map.getString("schema"),
                packageName = map.tryGetString("package_name"),
                webClientUrl = map.tryGetString("web_client_url"),
                webClientActive = map.tryGetBoolean("web_client_active"),
                sbscrSupported = map.tryGetBoolean("sbscr_supported"),
                urlTemplate = map.getString("url_template")
            )
        }
    }

}
