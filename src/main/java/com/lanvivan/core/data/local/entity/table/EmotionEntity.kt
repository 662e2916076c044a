/*
 * Holds an emotion's name, unicode, color, stucked flag and image URL as mutable fields. Every
 * field defaults to an empty string or false, so the class also gets a no-argument constructor.
 */
package com.lanvivan.core.data.local.entity.table

import json.JsonName

data class EmotionEntity(

    @field:JsonName("name") var name: String = "",
    @field:JsonName("unicode") var unicode: String = "",
    @field:JsonName("color") var color: String = "",
    @field:JsonName("stucked") var isStucked: Boolean = false,
    @field:JsonName("image_url") var imageUrl: String = "",
)
