/*
 * Pairs the replaced local progress with the update that overrode it.
 */
package sync.progress.analytics

import app.progress.sync.ReadingProgress2
import app.sync.reading.BookProgressEntity

class LocalProgressOverriddenParams(
    val local: BookProgressEntity,
    val update: ReadingProgress2.BookProgress2,
)
