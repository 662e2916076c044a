/*
 * Moshi-serialized body with a single required boolean stored under JSON key "value".
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoveDisplayRestrictionParams(
    @Json(name = "value")
    val value: Boolean
)
