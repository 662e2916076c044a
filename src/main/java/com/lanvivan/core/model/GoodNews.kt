/*
 * Holds a url and whether content exists for it, as a Serializable Gson model with one shared
 * empty instance and its own equals, hashCode and toString.
 */
package com.lanvivan.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GoodNews(
        @SerializedName("url")
        val url: String,
        @SerializedName("content_exist")
        val isContentExist: Boolean = false
) : Serializable {
    companion object {
        const val QUERY_KEY_SPECIAL = "special"
        /**
         * Has an empty url and isContentExist false; empty returns this same object on every call.
         */
        private val EMPTY = GoodNews("")

        val empty: GoodNews
            get() = EMPTY
    }

    override fun toString(): String {
        return "GoodNews(url=$url, html.exists=$isContentExist)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GoodNews
        return url == other.url && isContentExist == other.isContentExist
    }

    override fun hashCode(): Int {
        // Url hash times 31, plus 1 when content exists, so objects differing only in the flag get
        // different hashes.
        var hash = url.hashCode() * 31
        hash += if (isContentExist) 1 else 0
        return hash
    }
}
