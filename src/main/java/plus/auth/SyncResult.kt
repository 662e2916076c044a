package plus.auth

import app.progress.sync.ReadingProgress2

/**
 * The outcome of syncing one serial's progress: the progress that holds now, and whether the
 * local row was written.
 */
class SyncResult(
    val actual: ReadingProgress2.SerialProgress,
    val updated: Boolean
)
