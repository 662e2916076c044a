/*
 * Orders books by series position; compareValues puts a missing position before any present one.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book
import kotlin.comparisons.compareValues

class BookSeriesIndexComparator : Comparator<Book> {
    override fun compare(a: Book, b: Book) = compareValues(a.seriesInfo?.position, b.seriesInfo?.position)
}
