/*
 * A serializable exception whose message lists the error strings that the host processed.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.sloth.SlothError
import kotlinx.serialization.Serializable

@Serializable
internal class PassportHostProcessedException(private val errors: List<String>) :
    PassportException("Host-processed errors: $errors") {

    companion object {
        /**
         * Maps each SlothError to its value string and keeps the list order.
         */
        fun fromErrors(errors: List<SlothError>) = PassportHostProcessedException(errors.map { it.value })
    }
}
