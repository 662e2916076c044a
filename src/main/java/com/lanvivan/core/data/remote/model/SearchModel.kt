/*
 * Holds a search response: an optional best match whose payload stays raw JSON tagged by type and
 * state strings, plus one typed result page for each of seven categories. Each category pairs its
 * model list with its own paging meta.
 */
package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement

data class SearchModel(
    val bestMatch: BestMatch?,
    val audiobooks: Item.AudiobooksItem,
    val authors: Item.AuthorsItem,
    val books: Item.BooksItem,
    val bookshelves: Item.BookshelvesItem,
    val comicbooks: Item.ComicbooksItem,
    val series: Item.SeriesItem,
    val users: Item.UsersItem,
) {
    /**
     * mainObject is not parsed here; a reader must pick a model from mainObjectType before
     * decoding it.
     */
    data class BestMatch(
        val mainObject: JsonElement,
        val mainObjectType: String,
        val mainObjectState: String,
        val spare: Spare?,
    ) {
        data class Spare(
            val objects: JsonElement,
            val type: String,
            val meta: Meta,
        ) {
        }

        /**
         * total is a plain Int here, unlike Item.Meta, where the count sits inside a Total object.
         */
        data class Meta(
            val total: Int,
            val page: Int,
            val perPage: Int,
            val url: String,
        ) {
        }
    }

    /**
     * Because T is covariant, a BooksItem can be passed where an Item<Any> is expected. The
     * category subclasses are plain classes, so they get no data-class equals or copy.
     */
    sealed class Item<out T>(
        val objects: List<T>,
        val meta: Meta,
    ) {
        class AudiobooksItem(objects: List<AudiobookModel>, meta: Meta) :
            Item<AudiobookModel>(objects, meta)

        class AuthorsItem(objects: List<AuthorModel>, meta: Meta) :
            Item<AuthorModel>(objects, meta)

        class BooksItem(objects: List<BookModel>, meta: Meta) :
            Item<BookModel>(objects, meta)

        class BookshelvesItem(objects: List<BookshelfModel>, meta: Meta) :
            Item<BookshelfModel>(objects, meta)

        class ComicbooksItem(objects: List<ComicbookModel>, meta: Meta) :
            Item<ComicbookModel>(objects, meta)

        class SeriesItem(objects: List<SeriesModel>, meta: Meta) :
            Item<SeriesModel>(objects, meta)

        class UsersItem(objects: List<UserProfileModel>, meta: Meta) :
            Item<UserProfileModel>(objects, meta)

        data class Meta(
            val total: Total,
            val page: Int,
            val perPage: Int,
            val query: String,
            val url: String,
            val matchesUserLang: Boolean,
        ) {
            /**
             * Wraps the result count in an object with a single value field.
             */
            data class Total(
                val value: Int,
            ) {
            }
        }

    }

}
