/*
 * Maps a remote comic book model to a domain Comicbook through ModelMapper.toComicbook, unwrapping
 * the mapper's result with orThrow.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.utils.orThrow
import com.lanvivan.core.model.Comicbook

internal object RemoteModelToDomain : (ComicbookModel) -> Comicbook {
    override fun invoke(model: ComicbookModel): Comicbook = ModelMapper.toComicbook(model).orThrow()
}
