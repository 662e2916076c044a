/*
 * Holds everything known about one book-open request; only book and illuminate are non-null, and
 * BookOpenMapper reads every field into the event map.
 */
package app.analytics.events

import app.book.model.Book2
import app.toc.Chapter
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.Quote

class BookOpenParams(
    val book: Book2,
    val serial: Book2?,
    val openSource: String?,
    val synthesisSource: EvgenAnalytics.StartSynthesisSource?,
    val cfi: String?,
    val bookmark: String?,
    val historyPositionToAddCfi: String?,
    val illuminate: Boolean,
    val quote: Quote?,
    val chapter: Chapter?
)
