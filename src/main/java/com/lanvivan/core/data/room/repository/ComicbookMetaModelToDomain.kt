/*
 * Wraps the toComicbookMeta extension in a class, so the mapping can be handed around as an
 * object.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.toComicbookMeta
import com.lanvivan.core.data.remote.model.ComicbookMetaModel

internal class ComicbookMetaModelToDomain {
    fun mapMeta(model: ComicbookMetaModel) = model.toComicbookMeta()
}
