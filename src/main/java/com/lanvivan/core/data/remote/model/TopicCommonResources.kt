/*
 * Groups four lists of audiobook, book, comicbook and bookshelf models into one value.
 */
package com.lanvivan.core.data.remote.model

data class TopicCommonResources(
    val audiobooks: List<AudiobookModel>,
    val books: List<BookModel>,
    val comicbooks: List<ComicbookModel>,
    val bookshelves: List<BookshelfModel>
)
