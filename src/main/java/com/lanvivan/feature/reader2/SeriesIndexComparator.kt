/*
 * Sorts books in ascending order of series position; books with no position come first.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book
import kotlin.comparisons.compareValues

class SeriesIndexComparator : Comparator<Book> {
    override fun compare(a: Book, b: Book) = compareValues(a.seriesInfo?.position, b.seriesInfo?.position)
}
