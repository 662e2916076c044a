/*
 * Maps an already parsed JSON element to an analytics book model. It picks the remote model class
 * by comparing the type string with the value of each ResourceType constant.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.model.AnalyticsBookModel
import com.lanvivan.core.model.ResourceType
import com.google.gson.JsonElement

internal object ResourceMapper {

    fun toDomain(
        json: JsonElement,
        type: String?,
    ): AnalyticsBookModel? {
        // A null type, or one that matches no constant, gives null.
        return when (type) {
            ResourceType.BOOK.value -> JsonHolder.converter.fromJson<BookModel>(json).let(AudiobookMapper::toDomain)
            ResourceType.AUDIOBOOK.value -> JsonHolder.converter.fromJson<AudiobookModel>(json).let(AudiobookMapper::toDomain)
            ResourceType.COMICBOOK.value -> JsonHolder.converter.fromJson<ComicbookModel>(json).let(AudiobookMapper::toDomain)
            else -> null
        }
    }
}
