/*
 * Pairs stored local progress with the incoming remote update it is compared against.
 */
package sync.progress.analytics

import app.progress.sync.ReadingProgress2
import app.sync.reading.BookProgressEntity

class LocalProgressMoreActualParams(
    val local: BookProgressEntity,
    val update: ReadingProgress2.BookProgress2,
)
