/*
 * Holds the stored local progress entity and the incoming viewing progress that localAheadToMap
 * reads.
 */
package fenrevel

import app.comics.ComicProgressEntity
import app.progress.ViewingProgress

class LocalAheadParams(
    val local: ComicProgressEntity,
    val update: ViewingProgress,
)
