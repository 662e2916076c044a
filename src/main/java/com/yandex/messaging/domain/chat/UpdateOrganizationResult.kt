/*
 * Models three outcomes: a JSON-read Success carrying ChatData, a JSON-read UserError with a
 * string code, a user count and an array of users, and a NetworkError holding an HTTP code.
 */
package com.yandex.messaging.domain.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.ChatData

sealed interface UpdateOrganizationResult {

    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "chat") val chat: ChatData,
    ) : UpdateOrganizationResult

    @JsonClass(generateAdapter = true)
    data class UserError(
        @Json(name = "code") val code: String,
        @Json(name = "user_count") val userCount: Int,
        @Json(name = "users") val users: Array<OutOrganizationUser>,
    ) : UpdateOrganizationResult {
        companion object {
            const val BAD_USERS_CODE = 422
        }
    }

    data class NetworkError(val httpCode: Int) : UpdateOrganizationResult
}
