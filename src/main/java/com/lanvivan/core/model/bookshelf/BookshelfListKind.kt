/*
 * Enumerates ten kinds of bookshelf list as plain enum constants.
 */
package com.lanvivan.core.model.bookshelf

enum class BookshelfListKind {
    MY, MY_FOLLOWING, USER_FOLLOWING, USER, LOCAL,
    CONTAINS_BOOK, CONTAINS_AUDIOBOOK, CONTAINS_COMICBOOK,
    SECTION, TOPIC
}
