/*
 * Top-level container that holds every pack read from the JSON "packs" array.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Packs(
    @Json(name = "packs") val packs: List<Pack>
)
