/*
 * Writes a meta model to the repository's filesStore under the uuid given at construction, always
 * choosing PERSISTENT storage.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.store.ComicbookFilesStore
import com.lanvivan.core.data.remote.model.ComicbookMetaModel

internal class ComicbookMetaSaver(private val repository: ComicbookRepository, private val uuid: String) {
    fun saveMeta(model: ComicbookMetaModel) {
        repository.run { filesStore.saveComicbookMetaFile(uuid, model, ComicbookFilesStore.Storage.PERSISTENT) }
    }
}
