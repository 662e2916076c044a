/*
 * Holds the current progress, which may be absent, and the update that was not applied.
 */
package sync.progress.analytics

import app.sync.reading.BookProgressEntity

class ProgressNotUpdatedParams(
    val current: BookProgressEntity?,
    val update: BookProgressEntity,
)
