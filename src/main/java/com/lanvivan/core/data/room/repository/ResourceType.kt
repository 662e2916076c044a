/*
 * Lists four resource kinds: text book, text serial, audio book and comic book.
 */
package com.lanvivan.core.data.room.repository

enum class ResourceType {
    TextBook,
    TextSerial,
    AudioBook,
    ComicBook,
}
