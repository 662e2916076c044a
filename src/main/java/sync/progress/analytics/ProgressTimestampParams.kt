/*
 * Pairs the last stored progress with the newer session being checked.
 */
package sync.progress.analytics

import app.progress.sync.ReadingSession2
import app.sync.reading.BookProgressEntity

class ProgressTimestampParams(
    val lastProgress: BookProgressEntity,
    val latestUpdate: ReadingSession2,
)
