/*
 * Orders books by sequence value. compareValues puts a null sequence or null value before any
 * non-null one.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.core.model.Book2

/**
 * Сортировка по индексу.
 */
internal class ChapterIndexOrderComparator : Comparator<Book2> {
    override fun compare(a: Book2, b: Book2): Int {
        return compareValues(a.sequence?.value, b.sequence?.value)
    }
}
