/*
 * A serializable result holding one status string, with an empty companion.
 */
package com.yandex.passport.data.models

import kotlinx.serialization.Serializable

@Serializable
data class StatusResult(
    val status: String
) {

    companion object {
    }
}
