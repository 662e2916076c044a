/*
 * Wraps a serial reading entity for the reading-not-inserted error report.
 */
package app.sync.serial

import app.reading.SerialReadingEntity

class ReadingRecord(
    val reading: SerialReadingEntity,
)
