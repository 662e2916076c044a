/*
 * Holds the current stored progress, possibly null, and the intended update.
 */
package app.sync.serial

import app.reading.SerialProgressEntity

class ProgressUpdatePair(
    val current: SerialProgressEntity?,
    val update: SerialProgressEntity,
)
