/*
 * Scopes a one-constant serializable enum naming the bad-request error code.
 */
package com.yandex.plus.core.openapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * values: BAD_REQUEST
 */
class BadRequestErrorDto {
    @Serializable
    enum class Code(val value: String) {

        /**
         * SerialName sets the wire text; value just repeats it.
         */
        @SerialName(value = "BAD_REQUEST")
        BAD_REQUEST("BAD_REQUEST");
    }
}
