/*
 * Converts a list of wrappers, each holding a type string and a JSON entity, into
 * ImpressionResources, dispatching on the type the same way ContentJsonParser.parseEntity does.
 * Each element is converted inside runCatching: a thrown error is logged together with the
 * wrapper, and that element is dropped. Unknown types and null results are dropped too, so the
 * output can be shorter than the input.
 */
package com.lanvivan.core.data.mapper

import app.book.model.ImpressionResource
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.MixedBookModel
import com.google.gson.reflect.TypeToken
import app.util6.GsonMapper

internal object MixedBookListMapper {

    private class MixedAudiobookToken : TypeToken<AudiobookModel>()
    private class MixedBookToken : TypeToken<BookModel>()
    private class MixedComicbookToken : TypeToken<ComicbookModel>()

    /**
     * The survivors keep their input order, and one failing element does not stop the elements
     * after it.
     */
    fun mapNotNullSafely(list: List<MixedBookModel>): List<ImpressionResource> = list.mapNotNull { wrapper ->
        runCatching {
            when (wrapper.type) {
                "audiobook" ->
                    ModelMapper.toAudiobook(GsonMapper.instance.fromJsonElement<AudiobookModel>(wrapper.entity, MixedAudiobookToken().type))
                "book" ->
                    ModelMapper.toBook(GsonMapper.instance.fromJsonElement<BookModel>(wrapper.entity, MixedBookToken().type))
                "comicbook" ->
                    ModelMapper.toComicbook(GsonMapper.instance.fromJsonElement<ComicbookModel>(wrapper.entity, MixedComicbookToken().type))
                else -> null
            }
        }.onFailure { error ->
            Logger.error("mapNotNullSafely()", "unable to transform object: $wrapper", error)
        }.getOrNull()
    }
}
