/*
 * Moshi JSON model holding one required alias string, keyed alias.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAliasParams(
    @Json(name = "alias") val alias: String
)
