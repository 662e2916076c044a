/*
 * Groups one page's progress items by content kind; the private empty flag is computed once, true
 * only when all four lists are empty.
 */
package app.sync2

class ProgressBundle(
    val audioBooksProgress: List<AudioBookItem>,
    val textBooksProgress: List<TextBookItem>,
    val textSerialsProgress: List<TextSerialItem>,
    val comicBooksProgress: List<ComicBookItem>
) {

    private val empty: Boolean = audioBooksProgress.isEmpty()
            && textBooksProgress.isEmpty()
            && textSerialsProgress.isEmpty()
            && comicBooksProgress.isEmpty()

}
