/*
 * Pairs stored serial progress with the remote update reported as overriding it.
 */
package app.sync.serial

import app.progress.sync.ReadingProgress2
import app.reading.SerialProgressEntity

class LocalProgressOverride(
    val local: SerialProgressEntity,
    val update: ReadingProgress2.SerialProgress,
)
