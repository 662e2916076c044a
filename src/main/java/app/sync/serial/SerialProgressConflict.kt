/*
 * Pairs the last stored progress with the latest incoming update request.
 */
package app.sync.serial

import app.progress.sync.RenleNexRequest
import app.reading.SerialProgressEntity

class SerialProgressConflict(
    val lastProgress: SerialProgressEntity,
    val latestUpdate: RenleNexRequest,
)
