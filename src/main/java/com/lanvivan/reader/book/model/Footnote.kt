/*
 * Holds a footnote's content, found by its href within an item. All three fields take part in
 * equals and hashCode. itemId stays private, so outside code sees it only through equality and
 * toString.
 */
package com.lanvivan.reader.book.model

import json.JsonName

class Footnote(
    @JsonName("itemId") private val itemId: String,
    @JsonName("href") val href: String,
    @JsonName("content") val content: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Footnote) return false

        if (itemId != other.itemId) return false
        if (href != other.href) return false
        if (content != other.content) return false

        return true
    }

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
