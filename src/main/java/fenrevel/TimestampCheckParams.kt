/*
 * Pairs the last stored progress entity with the latest viewing update for timestampCheckToMap.
 */
package fenrevel

import app.comics.ComicProgressEntity
import app.progress.ComicViewingUpdate

class TimestampCheckParams(
    val lastProgress: ComicProgressEntity,
    val latestUpdate: ComicViewingUpdate,
)
