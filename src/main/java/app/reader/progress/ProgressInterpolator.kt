package app.reader.progress

import app.layout.model.Chunk
import java.math.BigDecimal

/**
 * Interpolates the progress of [currentPage] between the bounds of the blocks of [prevItemId] in [chunk].
 *
 * @param currentPage The rendered page index.
 * @param prevPage The page where the item starts.
 * @param nextPage The page where the next item starts, or the page count.
 * @param prevItemId The id of the item the page belongs to.
 * @param chunk The chunk whose blocks give the progress bounds; its own bounds are used when no block matches.
 * @return The interpolated progress.
 */
fun calculateProgress(
    currentPage: Int,
    prevPage: Int,
    nextPage: Int,
    prevItemId: String?,
    chunk: Chunk
): BigDecimal {
    return interpolateProgress(
        currentPage,
        prevPage,
        nextPage,
        prevItemId,
        chunk
    )
}

private fun interpolateProgress(
    page: Int,
    prevPage: Int,
    nextPage: Int,
    itemId: String?,
    chunk: Chunk
): BigDecimal {
    // Fraction of the way from the item's first page to the next item's page, capped at 1; e.g.
    // page 3 between 2 and 6 gives 0.25. Equal bounds give 0 to avoid dividing by zero.
    val progress = (if (prevPage == nextPage) 0.0 else (page - prevPage).toDouble() / (nextPage - prevPage).toDouble()).coerceAtMost(1.0)
    // The item's span runs from the start of its first block to the end of its last block in the
    // chunk; each bound falls back to the chunk's own when no block has this id.
    val startProgress = chunk.blocks.firstOrNull { it.itemId == itemId }?.startProgress ?: chunk.startProgress
    val endProgress = chunk.blocks.lastOrNull { it.itemId == itemId }?.endProgress ?: chunk.endProgress
    // Going through the double's string form keeps its shortest decimal text instead of the exact
    // binary expansion.
    return BigDecimal((startProgress + (endProgress - startProgress) * progress).toString())
}
