package com.lanvivan.core.model

import app.book.model.UuidResolver

/** An item a snippet list shows (a book, an author, a series, a bookshelf, a user, a topic): an [Identifiable]. */
typealias SnippetItem = Identifiable

/** The item's key, as [UuidResolver] tells it by the item's type. */
val Identifiable.uuid: String
    get() = UuidResolver.resolveUuid(this)
