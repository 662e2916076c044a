package analytics

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook

/**
 * The names items are reported under in analytics: their titles.
 */
object AnalyticsUtils {

    @JvmStatic
    fun getAnalyticsName(book: Book): String = book.title

    @JvmStatic
    fun getAnalyticsName(comicbook: Comicbook): String = comicbook.title

    @JvmStatic
    fun getAnalyticsName(audiobook: Audiobook): String = audiobook.title
}
