/*
 * Response body whose items key holds the list of ShareItem entries.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ShareJaltaLioResponse(
    @field:Json(name = "items") val items: List<ShareItem>
)
