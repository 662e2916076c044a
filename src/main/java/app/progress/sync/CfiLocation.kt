package app.progress.sync

/**
 * A read range inside a document: the start and end CFI, as strings.
 */
data class CfiLocation(
    val start: String,
    val end: String
)
