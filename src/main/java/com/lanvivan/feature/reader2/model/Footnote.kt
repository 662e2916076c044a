/*
 * Immutable footnote record that Gson reads through its serialized names. Footnotes are compared
 * by value over all three fields.
 */
package com.lanvivan.feature.reader2.model

import com.google.gson.annotations.SerializedName

class Footnote(
    @SerializedName("itemId") val itemId: String,
    @SerializedName("href") val href: String,
    @SerializedName("content") val content: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Footnote is final, so this check accepts only Footnote instances, and null fails it.
        if (other !is Footnote) return false

        if (itemId != other.itemId) return false
        if (href != other.href) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks, so equal footnotes give equal hashes.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + href.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "Footnote(itemId=$itemId, href=$href, content=$content)"
    }
}
