/*
 * Turns a JSON element describing an impression's resource into either a domain object or an
 * entity, choosing by a type string of "book", "audiobook" or "comicbook". Both methods first
 * parse the element into the matching remote model through JsonHolder.json and then hand it to a
 * per-kind mapper. Any other type string, including null, gives null.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.model.ImpressionDomain
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import impression.ImpressionResourceEntity

internal object ImpressionResourceMapper {
    /**
     * Domain conversion for all three kinds goes through AudiobookMapper. Here the parse result is
     * passed on with let rather than ?.let, so the mapper receives it even when it is null.
     */
    fun toDomain(
        element: JsonElement,
        type: String?
    ): ImpressionDomain? {
        // Matching is exact, so a differently cased value such as "Book" falls through to null.
        return when (type) {
            "book" -> {
                // The anonymous TypeToken subclass carries the full target type to the parser.
                JsonHolder.json
                    .fromJsonElement<BookModel>(
                        element,
                        object : TypeToken<BookModel>() {}.type
                    )
                    .let {
                        AudiobookMapper.bookToDomain(it)
                    }
            }

            "audiobook" -> {
                JsonHolder.json
                    .fromJsonElement<AudiobookModel>(
                        element,
                        object : TypeToken<AudiobookModel>() {}.type
                    )
                    .let {
                        AudiobookMapper.audiobookToDomain(it)
                    }
            }

            "comicbook" -> {
                JsonHolder.json
                    .fromJsonElement<ComicbookModel>(
                        element,
                        object : TypeToken<ComicbookModel>() {}.type
                    )
                    .let {
                        AudiobookMapper.comicbookToDomain(it)
                    }
            }

            else -> null
        }
    }

    /**
     * Each branch uses ?.let, so when parsing yields null the result is null and the
     * ImpressionEntityMapper function is never called.
     */
    fun toEntity(
        element: JsonElement,
        type: String?
    ): ImpressionResourceEntity? {
        return when (type) {
            "book" -> {
                JsonHolder.json
                    .fromJsonElement<BookModel>(
                        element,
                        object : TypeToken<BookModel>() {}.type
                    )
                    ?.let {
                        ImpressionEntityMapper.bookToEntity(it)
                    }
            }

            "audiobook" -> {
                JsonHolder.json
                    .fromJsonElement<AudiobookModel>(
                        element,
                        object : TypeToken<AudiobookModel>() {}.type
                    )
                    ?.let {
                        ImpressionEntityMapper.audiobookToEntity(it)
                    }
            }

            "comicbook" -> {
                JsonHolder.json
                    .fromJsonElement<ComicbookModel>(
                        element,
                        object : TypeToken<ComicbookModel>() {}.type
                    )
                    ?.let {
                        ImpressionEntityMapper.comicbookToEntity(it)
                    }
            }

            else -> null
        }
    }
}
