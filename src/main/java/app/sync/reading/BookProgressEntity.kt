/*
 * Holds one progress record for a book document: cfiStart/cfiEnd, percent, timestamp and
 * ProgressSource, with id defaulting to 0.
 */
package app.sync.reading

import com.lanvivan.data.sync.reading.ProgressSource

data class BookProgressEntity(
    val id: Long = 0,
    val bookUuid: String,
    val documentUuid: String,
    val cfiStart: String,
    val cfiEnd: String,
    val percent: Int,
    val timestamp: Long,
    val source: ProgressSource,
)
