/*
 * Loads showcase navigation for a book, then the items of that navigation, turning repository
 * results into suspending calls through RxSingleAdapter and await. loadShowcase maps the book's
 * subtype to a navigation type and sends it with the book's uuid; loadShowcaseItems always passes
 * 1 with the navigation.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.ShowcaseNavigation
import com.lanvivan.core.data.repository.ShowcaseNavigationType
import com.lanvivan.core.data.repository.ShowcaseRepository
import rxinterop.RxSingleAdapter
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class ShowcaseNavigationLoader @Inject constructor(
    private val showcaseRepository: ShowcaseRepository
) {

    suspend fun loadShowcase(book: Book) = when (book) {
        is Book2 -> ShowcaseNavigationType.BOOKS
        is Audiobook -> ShowcaseNavigationType.AUDIOBOOKS
        is Comicbook -> ShowcaseNavigationType.COMICBOOKS
    }.let { type ->
        RxSingleAdapter.adapt(showcaseRepository.loadNavigation(type, book.uuid))
            .await()
    }


    suspend fun loadShowcaseItems(
        navigation: ShowcaseNavigation
    ) = RxSingleAdapter.adapt(showcaseRepository.loadSectionItems(navigation, 1))
        .await()
}
