package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user's message as the messenger server carries it. So far only its parts are written: text,
 * card, sticker, files, images and galleries; JSON names are those of the adapters next to this file
 * (the property names where no adapter names them).
 */
class PlainMessage(
    @Json(name = "Author") val author: String? = null,
    @Json(name = "Timestamp") val timestamp: Long = 0L,
    @Json(name = "PayloadId") val payloadId: String? = null,
    @Json(name = "Text") val text: Text? = null,
    @Json(name = "Gallery") val gallery: Gallery? = null,
    @Json(name = "Attaches") val attaches: Array<String>? = null,
    @Json(name = "UrlPreviewDisabled") val urlPreviewDisabled: Boolean = false,
    @Json(name = "Flag") val flag: Boolean = false,
    @Json(name = "Refs") val refs: Array<MessageRef>? = null,
    @Json(name = "ChatId") val chatId: String? = null,
) {

    @JsonClass(generateAdapter = true)
    data class Text(
        @Json(name = "MessageText") val text: String? = null,
        @Json(name = "Card") val card: Card? = null,
    )

    /** A card attached to a text; nothing reads its contents yet. */
    class Card

    @JsonClass(generateAdapter = true)
    data class Sticker(
        @Json(name = "Id") val id: String? = null,
        @Json(name = "SetId") val setId: String? = null,
    )

    /**
     * A file as the server stores it: [id2] is the file's id in the storage (the one uploads return),
     * [source] where it came from.
     */
    @JsonClass(generateAdapter = true)
    data class FileInfo(
        @Json(name = "Id") val id: Long = 0L,
        @Json(name = "Name") val name: String? = null,
        @Json(name = "Size") val size: Long = 0L,
        @Json(name = "Id2") val id2: String? = null,
        @Json(name = "Source") val source: Int? = null,
    )

    data class Image(
        val fileInfo: FileInfo,
        val width: Int = 0,
        val height: Int = 0,
        val animated: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "Image") val image: Image,
    )

    @JsonClass(generateAdapter = true)
    class Gallery(
        @Json(name = "Text") val text: String? = null,
        @Json(name = "Items") val items: Array<Item>,
    )
}
