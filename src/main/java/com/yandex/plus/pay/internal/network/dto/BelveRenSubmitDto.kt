/*
 * Serializable submit response holding an optional invoice id, a status and an optional status
 * code.
 */
package com.yandex.plus.pay.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BelveRenSubmitDto(
    val invoiceId: String? = null,
    val status: StatusDto = StatusDto.UNKNOWN,
    val statusCode: String? = null
) {
    enum class StatusDto {
        @SerialName("SUCCESS")
        SUCCESS,

        @SerialName("FAIL")
        FAIL,

        /**
         * Used when the status field is missing from the input.
         */
        UNKNOWN
    }
}
