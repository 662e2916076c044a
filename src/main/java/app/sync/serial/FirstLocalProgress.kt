/*
 * Wraps a local progress request for the first-local-progress analytics event.
 */
package app.sync.serial

import app.progress.sync.RenleNexRequest

class FirstLocalProgress(
    val progress: RenleNexRequest,
)
