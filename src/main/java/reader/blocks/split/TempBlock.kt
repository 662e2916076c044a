/*
 * Holds one block before it is placed: its id, serialized paragraph HTML in document order, its
 * symbol count and the tag names of footnote-marked elements, compared by value over all four
 * fields.
 */
package reader.blocks.split

class TempBlock(
    val uuid: kotlin.String,
    val paragraphs: List<kotlin.String>,
    val textLength: kotlin.Int,
    val footnotesHref: List<kotlin.String>
) {

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is TempBlock) return false
        if (uuid != other.uuid) return false
        if (paragraphs != other.paragraphs) return false
        if (textLength != other.textLength) return false
        if (footnotesHref != other.footnotesHref) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal blocks hash alike.
     */
    override fun hashCode(): kotlin.Int {
        var result = uuid.hashCode()
        result = 31 * result + paragraphs.hashCode()
        result = 31 * result + textLength.hashCode()
        result = 31 * result + footnotesHref.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "TempBlock(uuid=$uuid, paragraphs=$paragraphs, textLength=$textLength, footnotesHref=$footnotesHref)"
    }
}
