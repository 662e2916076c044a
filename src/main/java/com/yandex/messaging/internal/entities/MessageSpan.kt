/*
 * Span with start, end, flags and a URI string, each bound to a JSON name.
 */
package com.yandex.messaging.internal.entities

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageSpan(
    @field:Json(name = "start") val start: Int,
    @field:Json(name = "end") val end: Int,
    @field:Json(name = "flags") val flags: Int,
    @field:Json(name = "uri") val strUri: String
) {
    /**
     * Parsed once at construction and left out of equals, since it is not a constructor property.
     */
    val uri: Uri = Uri.parse(strUri)
}
