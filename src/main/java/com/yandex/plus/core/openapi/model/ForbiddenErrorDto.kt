/*
 * Scopes a one-constant serializable enum naming the forbidden error code.
 */
package com.yandex.plus.core.openapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * values: FORBIDDEN
 */
class ForbiddenErrorDto {
    @Serializable
    enum class Code(val value: String) {

        /**
         * SerialName sets the wire text; value just repeats it.
         */
        @SerialName(value = "FORBIDDEN")
        FORBIDDEN("FORBIDDEN");
    }
}
