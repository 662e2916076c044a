/*
 * Logs at debug level, with the uuid given at construction, that a comic book was served from
 * local storage.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Comicbook

internal class LocalHitLogger(
    private val uuid: String,
) : (Comicbook) -> Unit {
    override fun invoke(comicbook: Comicbook) {
        Logger.debug("ComicbookRepositoryImpl") { "getComicbook(): $uuid: return from local $comicbook" }
    }
}
