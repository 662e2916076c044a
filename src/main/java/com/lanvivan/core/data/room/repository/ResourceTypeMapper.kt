/*
 * Picks a ResourceType from the book's concrete subtype; a Book2 maps to TextBook when isHtml is
 * true, otherwise to TextSerial.
 */
package com.lanvivan.core.data.room.repository

import app.book.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.Comicbook

fun Book.toResourceType(): ResourceType = when (this) {
    is Audiobook -> ResourceType.AudioBook
    is Comicbook -> ResourceType.ComicBook
    is Book2 -> if (isHtml) ResourceType.TextBook else ResourceType.TextSerial
}
