/*
 * Drives BooksListViewModel through one page load, one add to the library and one open of a book
 * that is not a serial. Dependencies on this path are real objects built on proxy interfaces that
 * fail with "not asked" on any call, so any unexpected data access breaks the test. Use cases the
 * path never reaches are allocated with Unsafe, without running a constructor. Events are
 * collected on an unconfined coroutine, and the page load is waited for by polling, because it
 * completes on another thread.
 */
package app.books3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book
import app.book.model.Book2
import app.usecase2.GetBooksUsecase
import app.usecase4.PrivacySettingsUsecase
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.remote.rest.FeaturesRestApi
import com.lanvivan.core.data.repository.SearchRepository
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.remote.rest.SearchRestApi
import com.lanvivan.core.data.remote.rest.UserRestApi
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore
import com.lanvivan.core.data.repository.ActivityRepository
import com.lanvivan.core.data.repository.FeatureStatusLoader
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import usecase.DownloadUsecase
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paging.pagedListOf
import rx.Single

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BooksListViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Answers every method of the proxied interface by passing only the method name to answer; the
     * call's arguments are ignored.
     */
    private inline fun <reified T> api(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Builds a real PrivacySettingsUsecase whose whole repository graph rests on failing proxies.
     */
    private fun privacy(): PrivacySettingsUsecase {
        val users = UserRepository(
            api<UserRestApi> { error("not asked: $it") },
            ActivityRepository(api<ActivityRestApi> { error("not asked: $it") }),
            FeatureStatusLoader(
                ApolloClient.Builder().serverUrl("http://localhost/").build(),
                FeaturesRepository(FeaturesRemoteStore(api<FeaturesRestApi> { error("not asked: $it") }), FeaturesLocalStore(context)),
            ),
            SearchRepository(ApolloClient.Builder().serverUrl("http://localhost/").build(), UserProfileCache(), BookshelfCache(), UuidItemCache(), api<SearchRestApi> { error("not asked: $it") }),
        )
        // Schedulers.trampoline() runs work on the calling thread.
        return PrivacySettingsUsecase(users, PrefsRepository().apply { init(context) }, Schedulers.trampoline())
    }

    /** A use case the path under test never asks: allocated without its repositories. */
    private inline fun <reified T> unused(): T {
        // theUnsafe is the private singleton field of sun.misc.Unsafe, so reflection has to open
        // it before it can be read.
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        // allocateInstance runs no constructor, so every field keeps its zero or null value.
        return (field.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T
    }

    /**
     * A pending card with every optional field null and every time set to zero; the test only
     * needs the stored copy to carry a card.
     */
    private val card = LibraryCard(
        uuid = "card", progress = 0, state = ICard.State.PENDING, isHidden = false, isInChildLibrary = false,
        startedAt = 0, accessedAt = 0, finishedAt = 0, documentUuid = null, sizeBytes = null, chapterUuid = null,
        fragment = null, cfi = null, currentEpisodeUuid = null, currentEpisodePosition = null, hasNewEpisodes = false,
        previewFinishedAt = 0, isUploaded = null,
    )

    @Test
    fun addingAListedBookPutsTheStoredCopyInItsPlaceAndAPlainBookOpensWithoutEpisodes() {
        val first = Book2(uuid = "b1", title = "One")
        val second = Book2(uuid = "b2", title = "Two")
        // stored differs from first only by its card, so the list check below can tell which copy
        // sits in the first slot.
        val stored = first.copy(card = card)
        // Answers every add with stored, whatever book it is given.
        val library = object : AddToLibraryUsecase {
            @Suppress("UNCHECKED_CAST")
            override fun <T : IBook> execute(book: T, state: ICard.State, isHidden: Boolean, isInChildLibrary: Boolean, fromBookshelfUuid: String?): Single<T> =
                Single.just(stored as T)
        }
        val viewModel = BooksListViewModel(
            unused<GetBooksUsecase>(), library, api<DownloadUsecase> { error("not asked: $it") },
            unused<GetSerialEpisodeUsecase>(), privacy(),
            BookRepository.Params(BookRepository.ListKind.SECTION), pagedListOf<Book>(listOf(first, second), false), null,
        )
        val events = mutableListOf<BooksListViewModel.Event>()
        // With Unconfined, collect starts at once on this thread, and events emitted later on this
        // thread are appended as they are sent.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }

        viewModel.loadMore()
        // The page is handed over on an io thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for at most five seconds. On timeout the loop simply ends, and the assertion below
        // fails on an empty list.
        while (viewModel.viewState.books.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        viewModel.checkBookInState(first)
        // first is replaced in its own slot by the stored copy, and second stays after it.
        assertEquals(listOf<Book>(stored, second), viewModel.viewState.books)

        // A book that is no serial goes to the download dialog at once, with no episodes to ask for.
        viewModel.loadSerialEpisodes(second)
        // Collection stops here, so only events already appended are checked.
        collecting.cancel()
        val shown = events.single() as BooksListViewModel.Event.ShowBook
        // Checks identity: the event carries the very instance that was passed in.
        assertTrue(shown.book === second)
        assertNull(shown.episodes)
    }
}
