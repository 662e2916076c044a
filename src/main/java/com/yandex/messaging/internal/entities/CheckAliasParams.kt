/*
 * Carries one alias string, which is read from and written to the JSON key alias.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAliasParams(@Json(name = "alias") val alias: String)
