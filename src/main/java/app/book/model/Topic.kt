/*
 * Describes a topic that may nest further topics through its own sub-topic list. It is a
 * serializable value whose equality, hash and text form cover every field.
 */
package app.book.model

import java.io.Serializable

class Topic(
    val uuid: String,
    val title: String,
    private val background: Image2?,
    private val icon: String?,
    private val subTopics: List<Topic>?,
    private val subtopic: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false

        if (uuid != other.uuid) return false
        if (title != other.title) return false
        if (background != other.background) return false
        if (icon != other.icon) return false
        // List equality compares sub-topics element by element, so this check recurses through the
        // whole nested tree.
        if (subTopics != other.subTopics) return false
        if (subtopic != other.subtopic) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        // A null sub-topic list hashes as 0, while an empty list hashes as 1. The two therefore
        // stay distinct in both hash and equals.
        result = 31 * result + (subTopics?.hashCode() ?: 0)
        result = 31 * result + subtopic.hashCode()
        return result
    }

    override fun toString(): String {
        return "Topic(uuid=$uuid, title=$title, background=$background, icon=$icon, " +
                "subTopics=$subTopics, isSubtopic=$subtopic)"
    }
}
