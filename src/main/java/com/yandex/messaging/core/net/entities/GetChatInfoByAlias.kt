/*
 * JSON request body holding one required alias under the key alias.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetChatInfoByAlias(@field:Json(name = "alias") val alias: String)
