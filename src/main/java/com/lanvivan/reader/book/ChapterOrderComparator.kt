package com.lanvivan.reader.book

import app.book.model.Describable
import model.Book

class ChapterOrderComparator : Comparator<Book> {

    /**
     * Orders by episode position; compareValues puts a missing position before any value.
     */
    override fun compare(p0: Book, p1: Book): Int {
        return compareValues((p0 as? Describable)?.extraInfo?.episodePosition, (p1 as? Describable)?.extraInfo?.episodePosition)
    }

}
