/*
 * Orders books by extra info episode position; books that are not Describable or have no position
 * sort first.
 */
package com.lanvivan.reader.book

import app.book.model.Describable
import model.Book

class ChapterOrderComparator : Comparator<Book> {

    override fun compare(first: Book, second: Book): Int {
        return compareValues((first as? Describable)?.extraInfo?.episodePosition, (second as? Describable)?.extraInfo?.episodePosition)
    }

}
