/*
 * Converts a reading position into item locations: a fraction within an Item2's progress range,
 * or, for a Chunk, the containing item's id plus a fraction across all of that item's blocks.
 */
package app.reader.progress

import app.layout.model.Chunk
import app.layout.model.Item2

fun Item2.isInRange(position: Double) = progress.contains(position)

fun Item2.fractionWithin(position: Double) = run {
    // Throws IllegalArgumentException when position lies outside progress.
    require(isInRange(position))

    val range = progress
    val current = position - range.start
    val total = range.endInclusive - range.start
    current / total
}

fun Chunk.getDefaultPosition(): Pair<String, Double> = blocks.firstOrNull()?.itemId.orEmpty() to 0.5

fun Chunk.locateInChapter(position: Double): Pair<String, Double> {
    // Null when blocks are empty or the position precedes every block, giving the default.
    val block = blocks.lastOrNull { it.startProgress <= position }
    val itemId = block?.itemId ?: return getDefaultPosition()

    val firstBlock = blocks.first { it.itemId == itemId }
    val firstBlockStart = firstBlock.startProgress
    val lastBlock = blocks.last { it.itemId == itemId }
    val lastBlockEnd = lastBlock.endProgress

    // Zero-length span would divide by zero.
    if (firstBlockStart == lastBlockEnd) return itemId to 0.0

    return when {
        // Example: item blocks spanning 0.2 to 0.4 and position 0.3 give 0.5.
        position > lastBlockEnd -> itemId to 1.0
        else -> itemId to (position - firstBlockStart) / (lastBlockEnd - firstBlockStart)
    }
}
