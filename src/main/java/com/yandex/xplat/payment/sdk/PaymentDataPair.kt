/*
 * Holds an optional pmd and psd string pair parsed from a JSON map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class PaymentDataPair(
    val pmd: String?,
    val psd: String?,
) {
    companion object {
        /**
         * Both keys use tryGetString, so a map missing either still parses and leaves that field
         * null.
         */
        fun parse(item: JSONItem) = JSONFormatter.decodeJSONItem(item) {
            val map = it.requireMap()
            PaymentDataPair(
                pmd = map.tryGetString("pmd"),
                psd = map.tryGetString("psd"),
            )
        }
    }
}
