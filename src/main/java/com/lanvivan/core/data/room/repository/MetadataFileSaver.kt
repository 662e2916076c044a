/*
 * Writes fetched metadata for a comic book into temporary file storage, keyed by the comic book's
 * uuid; a null value throws NullPointerException before anything is written.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.store.ComicbookFilesStore
import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import com.lanvivan.core.model.Comicbook

internal class MetadataFileSaver(
    private val repository: ComicbookRepository,
    private val comicbook: Comicbook,
) : (ComicbookMetaModel?) -> Unit {

    override fun invoke(meta: ComicbookMetaModel?) {
        repository.filesStore.saveComicbookMetaFile(
            uuid = comicbook.uuid,
            meta = meta!!,
            target = ComicbookFilesStore.Storage.TEMP,
        )
    }
}
