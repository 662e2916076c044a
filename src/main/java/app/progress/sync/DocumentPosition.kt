/*
 * Pairs a CFI location with the timestamp of the read.
 */
package app.progress.sync

data class DocumentPosition(
    val cfi: CfiLocation,
    val readAt: Long
)
