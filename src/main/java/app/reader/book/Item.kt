package app.reader.book

import com.lanvivan.feature.cfi.CfiItem
import kotlin.ranges.ClosedRange

/**
 * An item of a book's contents.
 *
 * @property previewPercent a percent of preview content in the item
 * @property size a size of the item
 * @property totalSymbols a total number of symbols in the item
 * @property sourceFileName a name of the item's source file
 * @property cfiItem a [CfiItem] of this item
 */
data class Item(
    val id: String,
    val progress: ClosedRange<Double>,
    val previewPercent: Double,
    val size: Long,
    val totalSymbols: Long,
    val sourceFileName: String,
    val cfiItem: CfiItem
)
