package app.sync.serial

import app.progress.sync.ReadingProgressUpdate

/**
 * Remote progress that became the first stored progress for a serial.
 */
class RemoteFirstProgress(
    val progress: ReadingProgressUpdate.SerialProgress,
)
