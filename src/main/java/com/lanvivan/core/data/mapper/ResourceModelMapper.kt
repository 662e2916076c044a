/*
 * Turns one raw JSON resource into a domain Resource, choosing the model class by comparing a type
 * string with the ResourceType values. mapResource reads the JSON through the shared GsonMapper
 * instance with one of the nested TypeToken subclasses, then passes the model to the matching
 * ModelMapper converter. A type string that matches none of the three values returns null without
 * reading the JSON.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.model.ResourceType
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import domain.Resource
import app.util6.GsonMapper

object ResourceModelMapper {

    fun mapResource(
        resourceJson: JsonElement?,
        resourceType: String?
    ): Resource? {
        return if (resourceType == ResourceType.BOOK.value) {
            ModelMapper.toBook(
                GsonMapper.instance.fromJsonElement<BookModel>(
                    resourceJson,
                    BookTypeToken().type
                )
            )
        } else if (resourceType == ResourceType.AUDIOBOOK.value) {
            ModelMapper.toAudiobook(
                GsonMapper.instance.fromJsonElement<AudiobookModel>(
                    resourceJson,
                    AudiobookTypeToken().type
                )
            )
        } else if (resourceType == ResourceType.COMICBOOK.value) {
            ModelMapper.toComicbook(
                GsonMapper.instance.fromJsonElement<ComicbookModel>(
                    resourceJson,
                    ComicbookTypeToken().type
                )
            )
        } else {
            null
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type available at runtime despite erasure;
     * mapResource builds a new token on each call and reads its type.
     */
    class BookTypeToken : TypeToken<BookModel>()

    class AudiobookTypeToken : TypeToken<AudiobookModel>()

    class ComicbookTypeToken : TypeToken<ComicbookModel>()
}
