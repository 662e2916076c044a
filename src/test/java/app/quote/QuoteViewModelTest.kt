/*
 * Drives QuoteViewModel through liking a quote and deleting a comment. Real like and comment use
 * cases are wired to a proxied activity REST API. Dependencies that the tested paths do not use
 * are either allocated without a constructor or proxied to throw on any call, so an unexpected
 * call shows up as an error naming the method. Each test waits for the view model to publish the
 * quote held in saved state as its resource, acts on it, then polls currentState or the collected
 * events until the change appears.
 */
package app.quote

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.book.model.Comment
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import app.social.CommentUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import app.subscription.access.SubscriptionManager
import app.usecase4.PrivacySettingsUsecase
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.cache2.QuoteCache
import com.lanvivan.core.data.cache2.UuidEntityCache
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
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import usecase.DownloadUsecase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QuoteViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Returns a dynamic proxy for interface T whose every call returns answer(method name).
     * Arguments are ignored, so the answer can depend only on which method was called, and T must
     * be an interface.
     */
    private inline fun <reified T> api(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /** A dependency the path under test never asks: allocated without its own dependencies. */
    private inline fun <reified T> unused(): T {
        // theUnsafe is read by reflection. allocateInstance then creates a T without running any
        // constructor, so every field holds its default value.
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        return (field.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T
    }

    /**
     * Builds a real PrivacySettingsUsecase. Every REST API under it throws on use, and the Apollo
     * clients are built against localhost with no server behind them.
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
        // Schedulers.trampoline runs work on the calling thread, so the use case does not move to
        // other threads.
        return PrivacySettingsUsecase(users, PrefsRepository().apply { init(context) }, Schedulers.trampoline())
    }

    private fun viewModel(quote: Quote, liker: Completable = Completable.complete()): QuoteViewModel {
        // Only two calls are answered. postLiker returns the RxJava 2 Completable passed in as
        // liker, and deleteComment returns an RxJava 1 Completable that completes at once. Any
        // other call fails with the method's name.
        val activities = ActivityRepository(api<ActivityRestApi> {
            when (it) {
                "postLiker" -> liker
                "deleteComment" -> rx.Completable.complete()
                else -> error("not asked: $it")
            }
        })
        // Both schedulers are trampolines, so the like request runs on the thread that subscribes
        // to it.
        val likes = LikeUsecase(activities, unused<ImpressionRepository>(), UuidEntityCache(), QuoteCache(), Schedulers.trampoline(), Schedulers.trampoline())
        // rx.schedulers.Schedulers.immediate() is the RxJava 1 scheduler that runs work at once on
        // the calling thread. It is used here for both schedulers.
        val comments = CommentUsecase(
            activities, PrefsRepository().apply { init(context) }, { 0L }, rx.schedulers.Schedulers.immediate(), rx.schedulers.Schedulers.immediate(),
        )
        // Some use cases are passed directly and others through lambdas. The quote goes into saved
        // state under the key quote, and the view model publishes its resource from there.
        return QuoteViewModel(
            unused<GetQuotesUsecase>(), { unused<SaveQuoteUsecase>() }, { unused<RemoveQuoteUsecase>() },
            api<AddToLibraryUsecase> { error("not asked: $it") }, api<DownloadUsecase> { error("not asked: $it") },
            unused<GetSerialEpisodeUsecase>(), privacy(), api<SubscriptionManager> { error("not asked: $it") },
            { likes }, { comments }, { unused<CreateReportUsecase>() },
            SavedStateHandle(mapOf("quote" to quote)),
        )
    }

    /**
     * The base quote has two likes, none by the viewer, and no comments. The tests copy it when
     * they need other counts.
     */
    private val quote = Quote(
        uuid = "q1", content = "a line", comment = null, createdAt = Date(0), isLiked = false, likesCount = 2,
        commentsCount = 0, color = 0, cfi = "", isUnsynced = false, creator = UserProfile(login = "someone"),
        book = Book2(uuid = "b1", title = "Book"), isHidden = false, progress = null,
    )

    /**
     * Polls every 10 ms for up to five seconds and returns quietly on timeout, leaving the
     * assertions that follow to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun likingTheQuoteRaisesItsCount() {
        // A like sent asks whose quote it was: the signed-in profile is set at the app's start.
        val profileField = ProfileInfoManager::class.java.getDeclaredField("getProfileFunc").apply { isAccessible = true }
        // The static getProfileFunc is saved by reflection first, so that the finally block can
        // restore it and later tests see the previous profile source.
        val before = profileField.get(null)
        // Installs a profile provider that returns the login me. The other two arguments are empty
        // stubs.
        ProfileInfoManager.init({ UserProfile(login = "me") }, { null }, {})
        try {
            val viewModel = viewModel(quote, Completable.complete())
            waitFor { viewModel.currentState.resource != null }

            // The resource is published with isLiked false, so toggling it sends a like through
            // postLiker, which completes at once here.
            viewModel.toggleLike(viewModel.currentState.resource!!)

            // The wait is on isLiked. The count then has to be the original 2 plus this like,
            // which is 3.
            waitFor { viewModel.currentState.resource?.isLiked == true }
            assertEquals(3, viewModel.currentState.resource!!.likesCount)
        } finally {
            profileField.set(null, before)
        }
    }

    @Test
    fun aFailedLikeRestoresTheCountAndShowsTheError() {
        // The liker fails with IOException, so the like request fails when it runs.
        val viewModel = viewModel(quote, Completable.error(IOException("offline")))
        val events = mutableListOf<QuoteViewModel.ViewEvent>()
        // The collector starts before the like on an Unconfined scope, so every event emitted
        // during the toggle is appended to the list.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }
        waitFor { viewModel.currentState.resource != null }

        viewModel.toggleLike(viewModel.currentState.resource!!)

        waitFor { events.isNotEmpty() }
        // The collector is cancelled before the assertions, so no later event can change the list
        // being checked.
        collector.cancel()
        // Exactly one event is expected: a ShowErrorEvent carrying the IOException from postLiker.
        // single() fails if there are zero events or several.
        assertTrue((events.single() as QuoteViewModel.ViewEvent.ShowErrorEvent).throwable is IOException)
        // After the failure, the liked flag and the count of 2 are back to their values before the
        // toggle.
        assertFalse(viewModel.currentState.resource!!.isLiked)
        assertEquals(2, viewModel.currentState.resource!!.likesCount)
    }

    @Test
    fun deletingACommentLowersTheQuotesCommentCount() {
        // Starts from three comments, so one delete should leave two.
        val viewModel = viewModel(quote.copy(commentsCount = 3))
        waitFor { viewModel.currentState.resource != null }
        val comment = Comment(
            id = 1, uuid = "c1", content = "nice", createdAt = Date(0), isLiked = false, likesCount = 0,
            creator = UserProfile(login = "someone"), parent = null,
        )

        // The delete goes through CommentUsecase to the proxied deleteComment, which completes at
        // once.
        viewModel.deleteComment(comment)

        waitFor { viewModel.currentState.resource?.commentsCount == 2 }
        assertEquals(2, viewModel.currentState.resource!!.commentsCount)
    }
}
