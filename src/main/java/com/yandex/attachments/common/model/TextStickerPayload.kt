/*
 * Holds a text sticker's text, colours, font size, alignment, background flag and corner radius
 * under snake_case JSON keys, and fixes its Payload type string to text_sticker.
 */
package com.yandex.attachments.common.model

import android.graphics.Paint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextStickerPayload(
    @Json(name = "text")
    val text: String,
    @Json(name = "text_color")
    val textColor: Int,
    @Json(name = "bg_color")
    val bgColor: Int,
    @Json(name = "font_size")
    val fontSize: Float,
    @Json(name = "text_alignment")
    val textAlignment: Paint.Align,
    @Json(name = "has_background")
    val hasBackground: Boolean,
    @Json(name = "corner_radius")
    val cornerRadius: Double
) : Payload("text_sticker")
