/*
 * Holds a badge's text and color, read and written under the JSON names "text" and "color";
 * equality and hash code depend on both fields, so equal entities hash alike.
 */
package com.lanvivan.core.data.local.entity.table

import com.google.gson.annotations.SerializedName

class AccessBadgeEntity(
    @field:SerializedName("text") private val text: String,
    @field:SerializedName("color") private val color: String,
) {

    fun getColor() = color

    fun getText() = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AccessBadgeEntity) return false

        if (text != other.text) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Combines both field hashes with the usual 31 multiplier, over the same fields that
        // equals compares.
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String = "AccessBadgeEntity(text=$text, color=$color)"

}
