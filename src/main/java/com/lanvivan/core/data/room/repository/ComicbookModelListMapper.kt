/*
 * Maps remote comic models with ModelMapper.toComicbook; hasMore compares the input size with
 * expectedSize, so 20 models with expectedSize 20 gives true.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.ComicbookModel
import db.create

internal class ComicbookModelListMapper(val expectedSize: Int) {
    fun mapModels(it: List<ComicbookModel>) =
        it.mapNotNullSafely { ModelMapper.toComicbook(it) }
            .let { list -> list.create(hasMore = it.size == expectedSize) }
}
