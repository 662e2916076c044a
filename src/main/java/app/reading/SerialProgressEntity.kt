/*
 * Holds one progress record for a serial episode: its cfiStart to cfiEnd span, percent, timestamp
 * and source; id defaults to 0.
 */
package app.reading

import com.lanvivan.data.sync.reading.ProgressSource

data class SerialProgressEntity(
    val id: Long = 0,
    val serialUuid: String,
    val episodeUuid: String,
    val episodeDocumentUuid: String,
    val episodeNumber: Int,
    val cfiStart: String,
    val cfiEnd: String,
    val percent: Int,
    val timestamp: Long,
    val source: ProgressSource,
)
