/*
 * Decodes a bank apps response whose top-level JSON must be a map. Each element of its bank_apps
 * array is parsed into a BankApp in array order, and decodeJSONItem wraps the result in an
 * ExpressionWrapper.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

internal open class BankAppsResponse(val bankApps: List<BankApp>) {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<BankAppsResponse> = decodeJSONItem(item) {
            BankAppsResponse(
                it.requireMap().getArray("bank_apps")
                    .map { BankApp.parse(it).getValue() }
            )
        }
    }
}
