/*
 * Holds a payment screen's name and nested content as kotlinx.serialization data, with both
 * content timeouts kept as millisecond Long values.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentScreenDto(
    val screenName: String,
    val screenContent: ScreenContent
) {
    @Serializable
    data class ScreenContent(
        val screenType: String,
        val targetUrl: String,
        val initStartMessageTimeoutMillis: Long,
        val loadMessageTimeoutMillis: Long
    )
}
