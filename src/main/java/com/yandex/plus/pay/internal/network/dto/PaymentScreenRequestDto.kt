package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.Serializable

/**
 * {
 *    "supportedFeatures": [
 *       "someAlias",
 *       "someSMSCode"
 *    ],
 *    "requestedScreenName": "mainScreen",
 *    "language": "ru",
 *    "theme": "light",
 *    "params": {
 *       "screen": "paymentMethods",
 *       "invoiceIds": ["invoiceId1", "invoiceId2"]
 *    }
 * }
 */

@Serializable
internal data class PaymentScreenRequestDto(
    val supportedFeatures: List<String>,
    val requestedScreenName: String,
    val language: String,
    val theme: String,
    val params: Params
) {

    /**
     * Nested under the "params" key of the request body; kotlinx.serialization takes the JSON keys
     * from the property names, so renaming a property changes the wire format.
     */
    @Serializable
    data class Params(
        val screen: String,
        val invoiceIds: List<String>
    )
}
