/*
 * Decodes a tokenize response into its id and the nested result pair.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class TokenizeResponse(private val id: String, private val result: PaymentDataPair) {
    fun getResult(): PaymentDataPair {
        return result
    }

    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<TokenizeResponse> {
            return JSONFormatter.decodeJSONItem(item) { json -> json.requireMap().let {
                    val id = it.getString("id")
                    val node = it.getItem("result")
                    // PaymentDataPair.parse decodes the "result" node. Its wrapped value is then
                    // cast to PaymentDataPair, so the node must decode to one.
                    val result = PaymentDataPair.parse(node).getValue() as PaymentDataPair
                    TokenizeResponse(id, result)
            } }
        }
    }
}
