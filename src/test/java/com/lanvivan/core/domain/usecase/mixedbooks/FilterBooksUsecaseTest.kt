/*
 * Runs the filter use case over five fixed books and checks how it handles subset, type, query and
 * sorting by comparing lists of uuids. Both schedulers are immediate, so toBlocking().value() gets
 * its result on the test thread at once. Each test changes one parameter of search. The others
 * keep their defaults: no query, every subset and type, alphabetical order, and every download
 * state.
 */
package com.lanvivan.core.domain.usecase.mixedbooks

import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book
import app.book.model.Book2
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.BooksType
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.DownloadStatus
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Sorting
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import com.lanvivan.core.model.AudioCard
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.schedulers.Schedulers

class FilterBooksUsecaseTest {

    private val usecase = FilterBooksUsecase(Schedulers.immediate(), Schedulers.immediate())

    /**
     * Only the state and the last access time vary between cards. Every other field is zero, false
     * or null.
     */
    private fun card(state: ICard.State, accessedAt: Long) = LibraryCard(
        uuid = "card", progress = 0, state = state, isHidden = false, isInChildLibrary = false,
        startedAt = 0, accessedAt = accessedAt, finishedAt = 0, documentUuid = null, sizeBytes = null,
        chapterUuid = null, fragment = null, cfi = null, currentEpisodeUuid = null,
        currentEpisodePosition = null, hasNewEpisodes = false, previewFinishedAt = 0, isUploaded = null,
    )

    /**
     * The title starts with Ё, so a query typed with Е must still find it.
     */
    private val reading = Book2(uuid = "b1", title = "Ёлка", card = card(ICard.State.IN_PROGRESS, accessedAt = 100))
    private val wanted = Book2(uuid = "b2", title = "apple", card = card(ICard.State.PENDING, accessedAt = 300))
    private val finished = Book2(
        uuid = "b3", title = "Banana", authors = listOf(Author("au", "Author Elena")),
        card = card(ICard.State.FINISHED, accessedAt = 200),
    )
    private val listening = Audiobook(
        uuid = "a1", title = "Sounds", narrators = listOf(Author("n1", "Елена")),
        card = AudioCard(
            uuid = "ac", progress = 0, speed = 1f, state = ICard.State.IN_PROGRESS, isHidden = false,
            isInChildLibrary = false, startedAt = 0, accessedAt = 400, finishedAt = 0, previewFinishedAt = 0,
        ),
    )
    /**
     * This book has no card, so no subset contains it, not even ALL.
     */
    private val notInLibrary = Book2(uuid = "nc", title = "Apricot")
    private val all = listOf<Book>(reading, wanted, finished, listening, notInLibrary)

    /**
     * Returns the uuids in the order the use case gives them, so every assertion also checks the
     * ordering.
     */
    private fun search(
        query: String = "",
        subset: Subset = Subset.ALL,
        type: BooksType = BooksType.ALL,
        sorting: Sorting = Sorting.ALPHABET,
    ): List<String> = usecase.search(all, query, subset, type, sorting, DownloadStatus.ALL).toBlocking().value().map(Book::uuid)

    @Test
    fun `each subset keeps the books in its states and a book without card is in none`() {
        // Alphabetical order ignores case ("apple" comes before "Banana") and puts the Cyrillic
        // title after the Latin ones.
        assertEquals(listOf("b2", "b3", "a1", "b1"), search(subset = Subset.ALL))
        assertEquals(listOf("a1", "b1"), search(subset = Subset.IN_PROGRESS))
        assertEquals(listOf("b2"), search(subset = Subset.PENDING))
        // ADDED takes the pending and in-progress books but leaves out the finished one.
        assertEquals(listOf("b2", "a1", "b1"), search(subset = Subset.ADDED))
        assertEquals(listOf("b3"), search(subset = Subset.FINISHED))
    }

    @Test
    fun `the type filter keeps text books or audiobooks only`() {
        assertEquals(listOf("a1"), search(type = BooksType.AUDIOBOOKS))
        // BOOKS keeps the three text books with cards, in alphabetical order. COMICBOOKS matches
        // nothing in this set.
        assertEquals(listOf("b2", "b3", "b1"), search(type = BooksType.BOOKS))
        assertEquals(emptyList<String>(), search(type = BooksType.COMICBOOKS))
    }

    @Test
    fun `a query finds titles in any case with yo written as ye, and audiobook narrators, not authors`() {
        assertEquals(listOf("b1"), search(query = "ЕЛКА"))
        assertEquals(listOf("b2"), search(query = "APP"))
        // "елена" matches the narrator "Елена" of the audiobook.
        assertEquals(listOf("a1"), search(query = "елена"))
        // "author" would match b3's author name "Author Elena", so an empty result shows that
        // authors are not searched.
        assertEquals(emptyList<String>(), search(query = "author"))
    }

    @Test
    fun `last opened puts the most recently opened book first`() {
        // Access times 400, 300, 200 and 100 give a1, b2, b3, b1.
        assertEquals(listOf("a1", "b2", "b3", "b1"), search(sorting = Sorting.LAST_OPENED))
    }
}
