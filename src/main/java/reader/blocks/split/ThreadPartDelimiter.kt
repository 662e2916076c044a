/*
 * Decides how many contiguous ranges of body elements to split in parallel and where each range
 * starts and ends. The block estimate is the larger of two ratios, rounded up: body text over the
 * desired block size, and raw content length over twice that size.
 */
package reader.blocks.split

import com.lanvivan.common.logger.Logger
import org.jsoup.select.Elements
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class ThreadPartDelimiter : PartDelimiter {

    override fun computeDelimiters(
        bodyElements: Elements,
        contentLength: kotlin.Int,
        desiredNumberOfCharactersInBlock: kotlin.Int,
        preferredNumberOfThreads: kotlin.Int
    ): List<IntRange> {
        // text() joins the text of all the elements, so markup is not counted here.
        val bodyLength = bodyElements.text().length
        val blocksInBodyElements: kotlin.Double =
            bodyLength.toDouble() / desiredNumberOfCharactersInBlock
        val blocksInItemContent: kotlin.Double =
            contentLength.toDouble() / (desiredNumberOfCharactersInBlock * 2)
        val blocksInItem = ceil(max(blocksInBodyElements, blocksInItemContent)).toInt()
        // Never more parts than elements, so each part holds at least one element; at least one
        // part is always produced.
        val requiredNumberOfThreads = min(
            bodyElements.size,
            min(blocksInItem, preferredNumberOfThreads)
        ).coerceAtLeast(1)
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                "ComputeThreadPartDelimiter",
                "blocksInBodyElements = $blocksInBodyElements, " +
                    "blocksInItemContent = $blocksInItemContent, " +
                    "blocksCount = $blocksInItem, " +
                    "bodyElements.size = ${bodyElements.size}, " +
                    "preferredNumberOfThreads = $preferredNumberOfThreads, " +
                    "workingNumberOfThreads = $requiredNumberOfThreads",
                null
            )
        }
        // Example: 10 elements, a desired size of 1000, body text of 3500 and content of 9000 give
        // estimates of 3.5 and 4.5, so 5 blocks; with 4 preferred threads that makes 4 parts of
        // size 2: 0..2, 2..4, 4..6, and a last part of 6..10 that takes the remainder.
        val partSize = bodyElements.size / requiredNumberOfThreads
        return List(requiredNumberOfThreads) { current ->
            val from = current * partSize
            val to = if (current == requiredNumberOfThreads - 1) {
                bodyElements.size
            } else {
                (current + 1) * partSize
            }
            // The last bound is used as an exclusive end when the part is split
            from..to
        }
    }
}
