/*
 * Holds a book item's id, its progress range and optional preview range, symbol count and source
 * file name. Only content is mutable.
 */
package app.layout.model

data class Item2(
    val id: String,
    val progress: ClosedRange<Double>,
    val preview: ClosedRange<Double>?,
    var content: String? = null,
    val totalSymbols: Long = 0L,
    val sourceFileName: String,
) {
    override fun toString(): String {
        return "Item(id=$id, progress=$progress, preview=$preview, content=$content, totalSymbols=$totalSymbols, sourceFileName=$sourceFileName)"
    }
}
