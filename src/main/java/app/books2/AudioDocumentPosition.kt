/*
 * Value object pairing a listening time with seconds and a track number.
 */
package app.books2

import lanvivan.reading.ZonedDate

data class AudioDocumentPosition(
        val listenedAt: ZonedDate,
        val seconds: Int,
        val trackNumber: Int
)
