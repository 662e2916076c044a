/*
 * Holds the data for one serial episode reading: ids, progress, position, source, optional page,
 * consumption type, optional timestamp and sync id.
 */
package app.progress.sync

import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource

class RenleNexRequest(
    val serialUuid: String,
    val episodeUuid: String,
    val episodeDocumentUuid: String,
    val progress: Int,
    val position: DocumentPosition,
    val source: ProgressSource,
    val page: Int?,
    val consumptionType: ConsumptionType,
    val timestamp: Long?,
    val syncId: String?
)
