package reader.blocks.split

import org.jsoup.select.Elements

/**
 * Cuts an item body's elements into index ranges, one per parallel task; the last bound of each
 * range is exclusive.
 */
interface PartDelimiter {
    fun computeDelimiters(
        bodyElements: Elements,
        contentLength: Int,
        desiredNumberOfCharactersInBlock: Int,
        preferredNumberOfThreads: Int,
    ): List<IntRange>
}
