/*
 * Logs that a comic book came from the remote store, then passes it to updateLocal on the
 * repository; a null value throws NullPointerException after the log line.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Comicbook

internal class RemoteHitHandler(
    private val repository: ComicbookRepository,
    private val uuid: String,
) : (Comicbook?) -> Unit {
    override fun invoke(comicbook: Comicbook?) {
        Logger.debug("ComicbookRepositoryImpl") { "getComicbook(): $uuid: return from remote" }
        repository.updateLocal(comicbook!!)
    }
}
