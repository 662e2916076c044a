/*
 * Pairs a nullable current progress entity with a required update entity for progressChangeToMap.
 */
package fenrevel

import app.comics.ComicProgressEntity

class ProgressChange(
    val current: ComicProgressEntity?,
    val update: ComicProgressEntity,
)
