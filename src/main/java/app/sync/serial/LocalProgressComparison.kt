/*
 * Pairs a stored serial progress with an incoming update for comparison.
 */
package app.sync.serial

import app.progress.sync.ReadingProgress2
import app.reading.SerialProgressEntity

class LocalProgressComparison(
    val local: SerialProgressEntity,
    val update: ReadingProgress2.SerialProgress,
)
