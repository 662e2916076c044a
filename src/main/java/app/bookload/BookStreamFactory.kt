/*
 * Turns a book into a stream of its current stored state, choosing the observe use case by the
 * book's concrete type. Each source flow may emit null, and a small wrapper flow forwards every
 * emission to the collector, swapping null for the book first passed in, so subscribers only ever
 * receive a Book. The source flow is fetched when observeBook is called, but nothing is collected
 * from it until the wrapper's collect runs, and each collect starts a fresh collection of that
 * source.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import app.usecase2.GetBooksUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import javax.inject.Inject
import model.TextBook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookStreamFactory @Inject constructor(
    private val getBooksUsecase: GetBooksUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val getComicbooksUsecase: GetComicbooksUsecase,
) {

    /**
     * Text books are looked up with the book object itself, while audiobooks and comicbooks are
     * looked up by uuid; in every branch the original book is kept as the null fallback.
     */
    fun observeBook(originalBook: Book): Flow<Book> =
        originalBook.run {
            when (this) {
                is TextBook -> BooksFlow(getBooksUsecase.bookFlow(this), originalBook)
                is Audiobook -> AudiobooksFlow(getAudiobooksUsecase.observeAudiobookByUuid(this.uuid), originalBook)
                is Comicbook -> ComicbooksFlow(getComicbooksUsecase.observeComicbook(this.uuid), originalBook)
            }
        }

    private class BooksFlow(
        private val flow: Flow<TextBook?>,
        private val book: Book,
    ) : Flow<Book> {

        override suspend fun collect(collector: FlowCollector<Book>) {
            flow.collect(BooksCollector(collector, book))
        }

        private class BooksCollector(
            private val collector: FlowCollector<Book>,
            private val book: Book,
        ) : FlowCollector<TextBook?> {

            override suspend fun emit(value: TextBook?) {
                // A null from the source is replaced by the book passed in, so collectors never
                // see null and get one item for each upstream emission.
                collector.emit(value ?: book)
            }
        }
    }

    /**
     * Audiobook version of the BooksFlow pattern: it wraps the uuid-based source and falls back to
     * the original book on null.
     */
    private class AudiobooksFlow(
        private val flow: Flow<Audiobook?>,
        private val book: Book,
    ) : Flow<Book> {

        override suspend fun collect(collector: FlowCollector<Book>) {
            flow.collect(AudiobooksCollector(collector, book))
        }

        private class AudiobooksCollector(
            private val collector: FlowCollector<Book>,
            private val book: Book,
        ) : FlowCollector<Audiobook?> {

            override suspend fun emit(value: Audiobook?) {
                // A non-null Audiobook is forwarded unchanged; a null becomes the original book.
                collector.emit(value ?: book)
            }
        }
    }

    private class ComicbooksFlow(
        private val flow: Flow<Comicbook?>,
        private val book: Book,
    ) : Flow<Book> {

        override suspend fun collect(collector: FlowCollector<Book>) {
            flow.collect(ComicbooksCollector(collector, book))
        }

        private class ComicbooksCollector(
            private val collector: FlowCollector<Book>,
            private val book: Book,
        ) : FlowCollector<Comicbook?> {

            /**
             * Same as the audiobook collector, one Book emitted per upstream Comicbook or null.
             */
            override suspend fun emit(value: Comicbook?) {
                collector.emit(value ?: book)
            }
        }
    }
}
