package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.MixedBookModel
import com.lanvivan.core.model.AnalyticsBookModel

internal object MixedBooksMapper {

    /**
     * The tags are compared case-sensitively against the three literals, and any other tag gives
     * null for that entry instead of a model.
     */
    fun toDomain(list: List<MixedBookModel>): List<AnalyticsBookModel> = list.mapNotNullSafely { mixedBookModel ->
        when (mixedBookModel.type) {
            "book" -> {
                val bookModel = JsonHolder.converter.fromJson<BookModel>(mixedBookModel.entity)
                AudiobookMapper.toDomain(bookModel)
            }

            "audiobook" -> {
                val audiobookModel = JsonHolder.converter.fromJson<AudiobookModel>(mixedBookModel.entity)
                AudiobookMapper.toDomain(audiobookModel)
            }

            "comicbook" -> {
                val comicbookModel = JsonHolder.converter.fromJson<ComicbookModel>(mixedBookModel.entity)
                AudiobookMapper.toDomain(comicbookModel)
            }

            else -> null
        }
    }
}
