package app.sync.serial

import app.progress.sync.ReadingProgressUpdate
import app.reading.SerialProgressEntity

/**
 * Stored progress kept because it is judged more recent than the incoming update.
 */
class LocalProgressComparison(
    val local: SerialProgressEntity,
    val update: ReadingProgressUpdate.SerialProgress,
)
