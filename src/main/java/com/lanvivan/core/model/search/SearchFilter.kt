/*
 * Categories that a search can be filtered by.
 */
package com.lanvivan.core.model.search

enum class SearchFilter {
    ALL,
    ALL_BOOKS,
    TEXTBOOKS,
    AUDIOBOOKS,
    COMICBOOKS,
    SERIALS,
    AUTHORS,
    BOOKSHELVES,
    NARRATORS,
    PUBLISHERS,
    SERIES,
    USERS;
}
