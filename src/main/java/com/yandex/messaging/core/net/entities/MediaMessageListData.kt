/*
 * Describes a page of media messages read from JSON: paging info, the messages, and an optional
 * list of link metadata. @JsonClass tells Moshi to build an adapter for each class, and @Json maps
 * the snake_case keys onto the Kotlin properties.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse

@JsonClass(generateAdapter = true)
class MediaMessageListData(
    @Json(name = "info") val info: Info,
    @Json(name = "messages") val messages: List<ChatHistoryResponse.OutMessage>,
    @Json(name = "metadata") val metadata: List<Metadata>?,
) {

    /**
     * All four fields are non-nullable, so reading fails if any of them is missing or null.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        @Json(name = "has_next") val hasNext: Boolean,
        @Json(name = "has_prev") val hasPrev: Boolean,
        @Json(name = "next") val next: Int,
        @Json(name = "prev") val prev: Int,
    )

    /**
     * Both fields are nullable, so either one may be absent or null in the JSON.
     */
    @JsonClass(generateAdapter = true)
    class Metadata(
        @Json(name = "links") val links: List<String>?,
        @Json(name = "preview") val preview: BrowserLinkPreview?
    )

    /**
     * Every field is nullable, and the image key is stored as imageUrl.
     */
    @JsonClass(generateAdapter = true)
    data class BrowserLinkPreview(
        @Json(name = "image") val imageUrl: String?,
        @Json(name = "favicon") val favicon: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "width") val width: Int?,
        @Json(name = "height") val height: Int?,
    )
}
