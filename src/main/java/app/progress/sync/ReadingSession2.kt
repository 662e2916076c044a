/*
 * Holds one reading session's position and source; percent and readAt may be null, unlike the
 * position's own readAt.
 */
package app.progress.sync

import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource

class ReadingSession2(
    val bookUuid: String,
    val documentUuid: String,
    val position: DocumentPosition,
    val source: ProgressSource,
    val percent: Int?,
    val consumptionType: ConsumptionType,
    val readAt: Long?,
    val fragment: String?,
) {

}
