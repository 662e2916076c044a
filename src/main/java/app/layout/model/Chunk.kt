package app.layout.model

import com.lanvivan.reader.book.model.Block

/**
 * Кусок содержимого книги
 */
class Chunk(
    /**
     * Границы этого куска относительно всей книги, от 0 до 1
     */
    val startProgress: Double,
    val endProgress: Double,
    /**
     * Содержимое этого куска
     */
    val blocks: List<Block>,
    val footnotes: List<Any?>,
) {
    /**
     * true, если в куске нет блоков для отображения
     */
    private val empty = blocks.isEmpty()

    /**
     * Depends only on blocks, not on the progress bounds.
     */
    val isEmpty
        get() = empty

    /**
     * Протяженность этого куска относительно всей книги, от 0 до 1
     */
    val length: Double = endProgress - startProgress

    /**
     * Идентификаторы всех блоков, входящих в этот кусок
     */
    val blockIds: HashSet<String> by lazy { blocks.map { it.itemId }.toHashSet() }

    init {
        // Both bounds must lie in 0..1.
        require(startProgress in 0.0..1.0 && endProgress in 0.0..1.0) { "startProgress = $startProgress, endProgress = $endProgress: $this" }
        // Only an empty chunk may have zero or negative length, as EMPTY does with 0..0.
        require(empty || endProgress > startProgress) { "startProgress = $startProgress, endProgress = $endProgress: $this" }
    }

    /**
     * true, если этот кусок заканчивается в конце книги
     */
    fun endsAtEnd() = blocks.lastOrNull()?.endProgress == 1.0

    /**
     * true, если этот кусок начинается в начале книги
     */
    fun startsAtBeginning() = blocks.firstOrNull()?.startProgress == 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chunk) return false
        // compareTo is used instead of == so that the comparison agrees with Double.hashCode: NaN
        // equals NaN, and 0.0 differs from -0.0.
        if (startProgress.compareTo(other.startProgress) != 0) return false
        if (endProgress.compareTo(other.endProgress) != 0) return false
        if (blocks != other.blocks) return false
        if (footnotes != other.footnotes) return false
        return true
    }

    /**
     * Uses the same four fields as equals.
     */
    override fun hashCode(): Int =
        ((startProgress.hashCode() * 31 + endProgress.hashCode()) * 31 + blocks.hashCode()) * 31 + footnotes.hashCode()

    override fun toString(): String =
        if (empty) {
            "Chunk.EMPTY"
        } else {
            "Chunk(startProgress=$startProgress, endProgress=$endProgress, blocks=$blocks)"
        }

    companion object {
        /**
         * Shared empty chunk at 0..0. toString prints any chunk without blocks as Chunk.EMPTY.
         */
        val EMPTY = Chunk(0.0, 0.0, emptyList(), emptyList())
    }
}
