/*
 * Pairs the stored local progress entity with the incoming viewing progress that
 * localOverriddenToMap reads.
 */
package fenrevel

import app.comics.ComicProgressEntity
import app.progress.ViewingProgress

class LocalOverriddenParams(
    val local: ComicProgressEntity,
    val update: ViewingProgress,
)
