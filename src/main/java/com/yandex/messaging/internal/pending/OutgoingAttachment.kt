/*
 * Represents an outgoing attachment as one of two variants: a reference to an existing item in
 * another chat with its stored metadata, or a new URI.
 */
package com.yandex.messaging.internal.pending

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface OutgoingAttachment {
    /**
     * Only this variant has a generated Moshi adapter; uri and mimeType may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class ExistingAttachment(
        @Json(name = "orig_chat_id") val originalChatId: String,
        @Json(name = "existing_id") val existingId: String,
        @Json(name = "name") val fileName: String,
        @Json(name = "size") val fileSize: Long,
        @Json(name = "uri") val uri: String?,
        @Json(name = "mime_type") val mimeType: String?,
        @Json(name = "width") val width: Int,
        @Json(name = "height") val height: Int
    ): OutgoingAttachment

    /**
     * NewAttachment has no Moshi annotations, so it gets no generated adapter.
     */
    data class NewAttachment(
        val uri: String,
        val forceAsFile: Boolean
    ): OutgoingAttachment
}
