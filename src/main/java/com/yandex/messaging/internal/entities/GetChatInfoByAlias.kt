/*
 * Request body that carries one chat alias under the JSON key alias.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class GetChatInfoByAlias(
    @field:Json(name = "alias") val alias: String
)
