/*
 * Holds a serial episode's reading position, and equality compares all six fields.
 * ProgressUploader turns it into a SerialProgress for upload. Because position and percent are
 * part of equality, two items for the same episode at different positions are not equal.
 */
package app.sync2

import app.progress.sync.DocumentPosition

public class TextSerialItem(
    public val uuid: String,
    public val episodeUuid: String,
    public val episodeDocumentUuid: String,
    public val episodeNumber: Int,
    public val position: DocumentPosition,
    public val percent: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSerialItem) return false

        if (uuid != other.uuid) return false
        if (episodeUuid != other.episodeUuid) return false
        if (episodeDocumentUuid != other.episodeDocumentUuid) return false
        if (episodeNumber != other.episodeNumber) return false
        if (position != other.position) return false
        if (percent != other.percent) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with a multiplier of 31. Keep this in step with
        // equals, because set and map lookups need equal items to produce the same hash.
        var result = uuid.hashCode()
        result = 31 * result + episodeUuid.hashCode()
        result = 31 * result + episodeDocumentUuid.hashCode()
        result = 31 * result + episodeNumber.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + percent.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextSerialItem(uuid=$uuid, episodeUuid=$episodeUuid, episodeDocumentUuid=$episodeDocumentUuid, episodeNumber=$episodeNumber, position=$position, percent=$percent)"
    }
}
