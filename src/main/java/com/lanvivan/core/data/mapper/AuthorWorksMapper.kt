/*
 * Turns remote AuthorWorksModel records into typed AuthorWorks groups, one for each role and kind
 * of work. The role string of each record is matched to an AuthorWorks.Role. Its worksType string
 * then chooses which list type the raw works JSON is parsed into and which Series, Book, Audiobook
 * or Comicbook wrapper holds the mapped items. Records with an unrecognised role or works type are
 * logged at warning level and left out. roleToString gives the reverse of the role matching, so
 * the two string sets must stay identical.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import app.mapper2.toSeries
import app.util6.GsonMapper
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.AuthorWorksModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.AudiobookAuthorWorks
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.ComicbookAuthorWorks
import com.lanvivan.core.model.SeriesAuthorWorks
import com.google.gson.reflect.TypeToken

object AuthorWorksMapper {

    private const val TAG = "AuthorWorksMapper"

    /**
     * One token per kind of work, so Gson knows the element type of the list it builds from
     * model.works.
     */
    private class SeriesTypeToken : TypeToken<List<SeriesModel>>()
    private class BooksTypeToken : TypeToken<List<BookModel>>()
    private class AudiobooksTypeToken : TypeToken<List<AudiobookModel>>()
    private class ComicbooksTypeToken : TypeToken<List<ComicbookModel>>()

    fun roleToString(role: AuthorWorks.Role): String {
        return when (role) {
            AuthorWorks.Role.AUTHOR -> "author"
            AuthorWorks.Role.TRANSLATOR -> "translator"
            AuthorWorks.Role.NARRATOR -> "narrator"
            AuthorWorks.Role.ILLUSTRATOR -> "illustrator"
            AuthorWorks.Role.PUBLISHER -> "publisher"
        }
    }

    fun toDomainList(models: List<AuthorWorksModel>): List<AuthorWorks<*>> {
        return models.mapNotNullSafely { model ->
            toDomain(model)
        }
    }

    private fun toDomain(model: AuthorWorksModel): AuthorWorks<*>? {
        // An unknown role yields null from this when, and the trailing ?: return null ends the
        // method before worksType is looked at.
        val role = when (model.role) {
            "author" -> AuthorWorks.Role.AUTHOR
            "translator" -> AuthorWorks.Role.TRANSLATOR
            "narrator" -> AuthorWorks.Role.NARRATOR
            "illustrator" -> AuthorWorks.Role.ILLUSTRATOR
            "publisher" -> AuthorWorks.Role.PUBLISHER
            else -> {
                val priority = Logger.Priority.WARNING
                // The message is only logged when warnings pass Logger.minPriority.
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "toDomain(): unknown role ${model.role}", null)
                }
                null
            }
        } ?: return null

        return when (model.worksType) {
            "series" -> {
                // A null parse result becomes an empty list, so a "series" record without works
                // still produces a SeriesAuthorWorks with no items.
                val series = GsonMapper.instance.fromJsonElement<List<SeriesModel>>(
                    model.works,
                    SeriesTypeToken().type
                ).orEmpty().mapNotNullSafely { it.toSeries() }
                SeriesAuthorWorks(
                    items = series,
                    role = role
                )
            }

            "books" -> {
                val books = GsonMapper.instance.fromJsonElement<List<BookModel>>(
                    model.works,
                    BooksTypeToken().type
                ).orEmpty().mapNotNullSafely { ModelMapper.toBook(it) }
                BookAuthorWorks(
                    items = books,
                    role = role
                )
            }

            "audiobooks" -> {
                val audiobooks = GsonMapper.instance.fromJsonElement<List<AudiobookModel>>(
                    model.works,
                    AudiobooksTypeToken().type
                ).orEmpty().mapNotNullSafely { ModelMapper.toAudiobook(it) }
                AudiobookAuthorWorks(
                    items = audiobooks,
                    role = role
                )
            }

            "comicbooks" -> {
                val comicbooks = GsonMapper.instance.fromJsonElement<List<ComicbookModel>>(
                    model.works,
                    ComicbooksTypeToken().type
                ).orEmpty().mapNotNullSafely { ModelMapper.toComicbook(it) }
                ComicbookAuthorWorks(
                    items = comicbooks,
                    role = role
                )
            }

            else -> {
                // An unknown worksType drops the whole record even though its role was valid.
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "toDomain(): unknown works type ${model.worksType}", null)
                }
                null
            }
        }
    }

}
