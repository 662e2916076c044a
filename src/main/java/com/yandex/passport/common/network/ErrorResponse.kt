package com.yandex.passport.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A failed back-end reply: "status": "error" with the list of error codes.
 */
@Serializable
data class ErrorResponse(
    val status: String? = null,
    val errors: List<String> = emptyList(),
) {

    /**
     * The error body of both reply styles: the bundle's list of codes, or the token endpoint's
     * error with its description.
     */
    @Serializable
    data class ErrorBody(
        val errors: List<String> = emptyList(),
        val error: String? = null,
        @SerialName("error_description")
        val details: String? = null,
    )
}
