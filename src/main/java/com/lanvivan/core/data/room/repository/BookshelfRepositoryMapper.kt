/*
 * Converts bookshelf parameters between the app model and the repository's Params type in both
 * directions, copying every field unchanged.
 */
package com.lanvivan.core.data.room.repository

import app.bookshelf.BookshelfParams
import com.lanvivan.core.model.bookshelf.BookshelfListKind

fun BookshelfParams.toBookshelfRepositoryList() = BookshelfRepository.Params(
    kind = BookshelfRepository.ListKind.valueOf(this.kind.name),
    login = this.login,
    bookUuid = this.bookUuid,
    searchQuery = this.searchQuery,
    url = this.url,
    authorUuid = this.authorUuid,
    role = this.role,
    topicUuid = this.topicUuid,
)

fun BookshelfRepository.Params.toBookshelfListModel() = BookshelfParams(
    kind = BookshelfListKind.valueOf(this.kind.name),
    login = this.login,
    bookUuid = this.bookUuid,
    searchQuery = this.searchQuery,
    url = this.url,
    authorUuid = this.authorUuid,
    role = this.role,
    topicUuid = this.topicUuid,
)
