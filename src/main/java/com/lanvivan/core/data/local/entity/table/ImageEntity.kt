/*
 * Describes an image with nullable small, large, placeholder and background color strings, plus a
 * required Double ratio that has no default.
 */
package com.lanvivan.core.data.local.entity.table

import json.JsonName

data class ImageEntity(
    @field:JsonName("small") val small: String?,
    @field:JsonName("large") val large: String?,
    @field:JsonName("placeholder") val placeholder: String?,
    @field:JsonName("ratio") val ratio: Double,
    @field:JsonName("backgroundColorHex") val backgroundColorHex: String?,
)
