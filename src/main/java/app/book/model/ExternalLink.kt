/*
 * Holds a link with title, description and image as a serializable value. Every field may be null
 * and every field takes part in equality and hash.
 */
package app.book.model

import java.io.Serializable

class ExternalLink(
    val title: String?,
    val description: String?,
    val url: String?,
    val imageUrl: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalLink) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (url != other.url) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 at its position. For example, a link with only a URL hashes to 31
        // times the URL's hash.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only whether description and image URL are present, not their text.
     */
    override fun toString(): String {
        return "ExternalLink(title=$title, description.exists=${description != null}, " +
                "url=$url, imageUrl.exists=${imageUrl != null})"
    }
}
