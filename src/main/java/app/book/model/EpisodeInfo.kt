/*
 * Identifies one episode by its parent's uuid and its position, with an optional publication date.
 * It is a serializable value compared on all three fields.
 */
package app.book.model

import java.io.Serializable
import java.util.Date

class EpisodeInfo(
    val parentUuid: String,
    val episodePosition: Int,
    val publicationDate: Date?,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeInfo) return false

        if (parentUuid != other.parentUuid) return false
        if (episodePosition != other.episodePosition) return false
        if (publicationDate != other.publicationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parentUuid.hashCode()
        result = 31 * result + episodePosition.hashCode()
        // A missing date adds 0, so two episodes without dates hash alike when uuid and position
        // match.
        result = 31 * result + (publicationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EpisodeInfo(parentUuid=$parentUuid, episodePosition=$episodePosition, publicationDate=$publicationDate)"
    }
}
