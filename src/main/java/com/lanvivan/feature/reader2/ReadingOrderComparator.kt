/*
 * Sorts books by series position with nulls first, the same as SeriesIndexComparator.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book
import kotlin.comparisons.compareValues

class ReadingOrderComparator : Comparator<Book> {
    override fun compare(a: Book, b: Book) = compareValues(a.seriesInfo?.position, b.seriesInfo?.position)
}
