/*
 * Builds AudiobooksListViewModel with an initial paged list and checks that paging stops at it. It
 * also checks that an edit posted on ChangeBus replaces the matching item in place. Dependencies
 * the test never reaches are reflective proxies that throw with the method name. The catalogue use
 * case is allocated without running a constructor, so any unexpected call surfaces as an error.
 * PrivacySettingsUsecase is built on a real UserRepository graph pointed at localhost, with
 * trampoline scheduling.
 */
package audiobook.list

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.notifier.ChangeBus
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
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paging.pagedListOf
import rx.Single

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AudiobooksListViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every call on the proxy goes to answer with only the method name; the arguments are ignored.
     */
    private inline fun <reified T> api(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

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
        // Trampoline runs Rx work on the calling thread instead of a background pool.
        return PrivacySettingsUsecase(users, PrefsRepository().apply { init(context) }, Schedulers.trampoline())
    }

    /** The first page is never asked of the catalogue here: a use case without its repository. */
    private fun unusedCatalogue(): GetAudiobooksUsecase {
        // Allocating through Unsafe skips every constructor, so the use case's fields stay null or
        // zero.
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        return (field.get(null) as sun.misc.Unsafe).allocateInstance(GetAudiobooksUsecase::class.java) as GetAudiobooksUsecase
    }

    /**
     * Adding to the library is not part of this test, so the call throws.
     */
    private val noLibrary = object : AddToLibraryUsecase {
        override fun <T : IBook> execute(book: T, state: ICard.State, isHidden: Boolean, isInChildLibrary: Boolean, fromBookshelfUuid: String?): Single<T> =
            error("not asked")
    }

    @Test
    fun theCachedLastPageIsShownOnceAndEditsReplaceItsItems() {
        val first = Audiobook(uuid = "a1", title = "One")
        val second = Audiobook(uuid = "a2", title = "Two")
        val viewModel = AudiobooksListViewModel(
            unusedCatalogue(), noLibrary, api<DownloadUsecase> { error("not asked: $it") }, privacy(),
            AudiobookRepository.Params(AudiobookRepository.ListKind.MY),
            pagedListOf(listOf(first, second), false),
        )

        // The first call shows the page that was handed in.
        viewModel.loadMore()
        // A last page ends the paging: another request would reach the catalogue and fail.
        viewModel.loadMore()

        // After both calls the two items appear once each, not duplicated, with no load or error
        // pending.
        val state = viewModel.viewState
        assertEquals(listOf(first, second), state.audiobooks)
        assertFalse(state.hasMore)
        assertFalse(state.isLoading)
        assertNull(state.error)

        // An edit posted elsewhere replaces the item with the same uuid, in place.
        val edited = second.copy(title = "Two, edited")
        // Posted from the test thread with this as sender; the view model applies the edit
        // asynchronously, hence the polling.
        ChangeBus.post(edited, ChangeType.EDITED, this)
        // Polls every 10 ms for up to 5 s until the second item equals the edit; a timeout shows
        // up as a mismatch in the final assert.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.viewState.audiobooks[1] != edited && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf(first, edited), viewModel.viewState.audiobooks)
    }
}
