/*
 * One painted stroke: an Int color, a width, an eraser flag and a path string. The first three use
 * snake_case JSON keys, while path uses its own name.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaintingModel(
    @Json(name = "line_color") val lineColor: Int,
    @Json(name = "line_width")
    val lineWidth: Float,
    @Json(name = "eraser")
    val eraser: Boolean,
    val path: String
)
