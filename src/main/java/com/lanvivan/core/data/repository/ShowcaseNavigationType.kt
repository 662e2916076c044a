package com.lanvivan.core.data.repository

/**
 * Each constant holds its showcase section's lowercase string key in type.
 */
enum class ShowcaseNavigationType(val type: String) {
    BOOKS("books"),
    AUDIOBOOKS("audiobooks"),
    COMICBOOKS("comicbooks"),
    SERIES("series"),
    BOOKSHELVES("bookshelves"),
}
