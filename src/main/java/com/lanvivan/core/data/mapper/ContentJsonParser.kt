/*
 * Turns a JSON element into one of three content results, choosing the target model by a
 * content-type string that must be exactly "audiobook", "book" or "comicbook"; any other or null
 * type yields null. All three functions deserialize through the shared GsonMapper instance and
 * differ only in what they return: ModelMapper's ImpressionResource, a DomainCard built by the
 * model's conversion extension, or the parsed model itself.
 */
package com.lanvivan.core.data.mapper

import app.book.model.ImpressionResource
import app.migration.DomainCard
import app.util6.GsonMapper
import base.RemoteEntity
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

internal object ContentJsonParser {

    /**
     * Subclassing TypeToken captures the generic model type so Gson can deserialize into it; each
     * function has its own three tokens, and tokens for the same content type capture the same
     * model class.
     */
    private class AudiobookEntityToken : TypeToken<AudiobookModel>()
    private class BookEntityToken : TypeToken<BookModel>()
    private class ComicbookEntityToken : TypeToken<ComicbookModel>()
    private class AudiobookModelToken : TypeToken<AudiobookModel>()
    private class BookModelToken : TypeToken<BookModel>()
    private class ComicbookModelToken : TypeToken<ComicbookModel>()
    private class AudiobookRawToken : TypeToken<AudiobookModel>()
    private class BookRawToken : TypeToken<BookModel>()
    private class ComicbookRawToken : TypeToken<ComicbookModel>()

    /**
     * Unlike parseModel, the deserialized value is handed to ModelMapper without a null check, so
     * a null parse result goes straight into the converter.
     */
    fun parseEntity(json: JsonElement?, contentType: String?): ImpressionResource? = when (contentType) {
        "audiobook" ->
            ModelMapper.toAudiobook(GsonMapper.instance.fromJsonElement<AudiobookModel>(json, AudiobookEntityToken().type))
        "book" ->
            ModelMapper.toBook(GsonMapper.instance.fromJsonElement<BookModel>(json, BookEntityToken().type))
        "comicbook" ->
            ModelMapper.toComicbook(GsonMapper.instance.fromJsonElement<ComicbookModel>(json, ComicbookEntityToken().type))
        else -> null
    }

    /**
     * The safe call skips conversion when deserialization yields null, so the result is then null;
     * matching is case-sensitive, so "Book" also gives null.
     */
    fun parseModel(json: JsonElement?, contentType: String?): DomainCard? = when (contentType) {
        "audiobook" ->
            GsonMapper.instance.fromJsonElement<AudiobookModel>(json, AudiobookModelToken().type)?.toAudiobookEntity()
        "book" ->
            GsonMapper.instance.fromJsonElement<BookModel>(json, BookModelToken().type)?.toBookEntity()
        "comicbook" ->
            GsonMapper.instance.fromJsonElement<ComicbookModel>(json, ComicbookModelToken().type)?.toComicbookEntity()
        else -> null
    }

    /**
     * Returns the parsed remote model itself, typed as RemoteEntity, with no conversion.
     */
    fun parseRaw(json: JsonElement?, contentType: String?): RemoteEntity? = when (contentType) {
        "audiobook" ->
            GsonMapper.instance.fromJsonElement<AudiobookModel>(json, AudiobookRawToken().type)
        "book" ->
            GsonMapper.instance.fromJsonElement<BookModel>(json, BookRawToken().type)
        "comicbook" ->
            GsonMapper.instance.fromJsonElement<ComicbookModel>(json, ComicbookRawToken().type)
        else -> null
    }
}
