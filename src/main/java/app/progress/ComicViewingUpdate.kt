/*
 * Carries one comic viewing update as immutable values, pairing a document position and percent
 * with session and time-spent details.
 */
package app.progress

import com.lanvivan.data.sync.comic.ComicProgressSource
import com.lanvivan.data.sync.reading.ConsumptionType

data class ComicViewingUpdate(
    val comicbookUuid: String,
    val documentUuid: String,
    val position: ComicTimestamp,
    val source: ComicProgressSource,
    val percent: Int,
    val consumptionType: ConsumptionType,
    val sessionId: String,
    val timeSpent: Long
)
