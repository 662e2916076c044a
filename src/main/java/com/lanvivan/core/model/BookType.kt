/*
 * Four book formats, covering plain text, serialized text, audio and comics.
 */
package com.lanvivan.core.model

enum class BookType {
    TEXTBOOK,
    TEXTSERIAL,
    AUDIOBOOK,
    COMICBOOK
}
