package app.comics

import com.lanvivan.data.sync.reading.ConsumptionType

/**
 * A recorded viewing of a comic book page.
 */
data class ComicViewingEntity(
    val id: Long = 0,
    val comicbookUuid: String,
    val documentUuid: String,
    val pageNumber: Int,
    val viewedAt: Long,
    val timeZone: String,
    val consumptionType: ConsumptionType,
    val timeSpent: Long,
    val sessionId: String
)
