package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.toDomain
import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import comics.ComicbookMetadata

/**
 * Converts a metadata model into its domain form.
 */
internal object MetadataMapper : (ComicbookMetaModel) -> ComicbookMetadata {
    override fun invoke(model: ComicbookMetaModel): ComicbookMetadata =
        toDomain(model)
}
