/*
 * Holds a book's reading position and percent. Its hand-written equals, hashCode and toString
 * cover all four fields, in the same way a data class would.
 */
package app.sync2

import app.progress.sync.DocumentPosition

public class TextBookItem(
    public val uuid: String,
    public val documentUuid: String,
    public val position: DocumentPosition,
    public val percent: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextBookItem) return false

        if (uuid != other.uuid) return false
        if (documentUuid != other.documentUuid) return false
        if (position != other.position) return false
        if (percent != other.percent) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with a multiplier of 31. This must stay consistent
        // with equals, so a field added to one must also be added to the other.
        var result = uuid.hashCode()
        result = 31 * result + documentUuid.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + percent.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextBookItem(uuid=$uuid, documentUuid=$documentUuid, position=$position, percent=$percent)"
    }
}
