/*
 * Converts a remote metadata model into a ComicbookMetadata value through the toComicbookMeta
 * mapper.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.toComicbookMeta
import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import app.comic.ComicbookMetadata

internal object MetadataMapper : (ComicbookMetaModel) -> ComicbookMetadata {
    override fun invoke(model: ComicbookMetaModel): ComicbookMetadata =
        model.toComicbookMeta()
}
