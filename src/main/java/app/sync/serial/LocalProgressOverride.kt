package app.sync.serial

import app.progress.sync.ReadingProgressUpdate
import app.reading.SerialProgressEntity

/**
 * Stored progress replaced by an incoming update judged more recent.
 */
class LocalProgressOverride(
    val local: SerialProgressEntity,
    val update: ReadingProgressUpdate.SerialProgress,
)
