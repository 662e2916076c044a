/*
 * Scopes a one-constant serializable enum naming the internal-server-error code, with no other
 * members.
 */
package com.yandex.plus.core.openapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * values: INTERNAL_SERVER_ERROR
 */
class InternalServerErrorDto {
    @Serializable
    enum class Code(val value: String) {

        /**
         * SerialName sets the wire text; value just repeats it.
         */
        @SerialName(value = "INTERNAL_SERVER_ERROR")
        INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR");
    }
}
