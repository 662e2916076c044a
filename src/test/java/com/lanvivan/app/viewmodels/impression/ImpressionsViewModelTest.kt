/*
 * Checks how the impressions view model for one book reacts to ChangeBus events. Created
 * impressions are added newest first and hide the add button, and removing one takes it out and
 * offers adding again. Real objects are built only where this path uses them. REST APIs are
 * interface proxies that throw on any call, untouched use cases are allocated without
 * constructors, and privacy() assembles a real PrivacySettingsUsecase. Events are posted from the
 * test thread and handled on another, so each step polls with waitFor before asserting.
 */
package com.lanvivan.app.viewmodels.impression

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.book.model.Impression
import app.notifier.ChangeBus
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import app.usecase4.PrivacySettingsUsecase
import com.apollographql.apollo3.ApolloClient
import com.github.terrakok.cicerone.Router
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
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.main.api.MainScreen
import usecase.DownloadUsecase
import impression.GetImpressionsUsecase
import impression.RemoveImpressionUsecase
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImpressionsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every call on the proxy throws an IllegalStateException naming the method, so any unexpected
     * call fails the test at once. This includes toString, equals and hashCode, which proxies
     * route through the same handler.
     */
    private inline fun <reified T> api(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not asked: ${m.name}") } as T

    /** A dependency the path under test never asks: allocated without its own dependencies. */
    private inline fun <reified T> unused(): T {
        // theUnsafe is a private static field, so it needs isAccessible and is read with a null
        // receiver.
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        // allocateInstance creates the object without running any constructor, so all its fields
        // hold null, zero or false.
        return (field.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T
    }

    private fun privacy(): PrivacySettingsUsecase {
        // Every REST API in this graph is a proxy that throws, and both Apollo clients point at
        // localhost. The repository can be constructed, but any REST call from it fails the test.
        val users = UserRepository(
            api<UserRestApi>(),
            ActivityRepository(api<ActivityRestApi>()),
            FeatureStatusLoader(
                ApolloClient.Builder().serverUrl("http://localhost/").build(),
                FeaturesRepository(FeaturesRemoteStore(api<FeaturesRestApi>()), FeaturesLocalStore(context)),
            ),
            SearchRepository(ApolloClient.Builder().serverUrl("http://localhost/").build(), UserProfileCache(), BookshelfCache(), UuidItemCache(), api<SearchRestApi>()),
        )
        // trampoline runs scheduled work on the calling thread. PrefsRepository is initialised
        // with the test's context before it is passed in.
        return PrivacySettingsUsecase(users, PrefsRepository().apply { init(context) }, Schedulers.trampoline())
    }

    /**
     * Dates and counts are fixed. Only uuid varies, and content derives from it: "i1" gives "text
     * i1".
     */
    private fun impression(uuid: String, book: Book2) = Impression(
        uuid = uuid, content = "text $uuid", createdAt = Date(0), isLiked = false, likesCount = 0, commentsCount = 0,
        isUnsynced = false, creator = UserProfile(login = "reader"), resource = book, emotions = emptyList(),
    )

    private fun waitFor(condition: () -> Boolean) {
        // Changes reach the view model on a computation thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 seconds and returns without failing on timeout. The
        // assertions after each wait report the failure.
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun createdImpressionsGoOnTopAndARemovedOneLeavesTheBookListAndOffersAddingAgain() {
        val book = Book2(uuid = "book-1", title = "Book")
        // The SavedStateHandle supplies list kind BOOK and the book, making this the impressions
        // list of that one book. The like and report use cases are passed as factories.
        val viewModel = ImpressionsViewModel(
            unused<GetImpressionsUsecase>(), unused<RemoveImpressionUsecase>(), api<AddToLibraryUsecase>(),
            unused<GetMixedBooksUseCase>(), api<DownloadUsecase>(), { unused<LikeUsecase>() }, { unused<CreateReportUsecase>() },
            unused<GetSerialEpisodeUsecase>(), privacy(), Router(), api<MainScreen>(),
            SavedStateHandle(mapOf("list_kind" to ImpressionRepository.ListKind.BOOK, "book" to book)),
        )
        val sender = Any()
        val first = impression("i1", book)
        val second = impression("i2", book)

        // Waiting for the count after each post keeps the two creations in order, so the order
        // asserted below checks newest-first placement.
        ChangeBus.post(first, ChangeType.CREATED, sender)
        waitFor { viewModel.currentState.impressions.size == 1 }
        ChangeBus.post(second, ChangeType.CREATED, sender)
        waitFor { viewModel.currentState.impressions.size == 2 }
        // i2 was created last and is listed first.
        assertEquals(listOf("i2", "i1"), viewModel.currentState.impressions.map { it.uuid })
        assertFalse(viewModel.currentState.showAddImpressionButton)

        // Another screen removed the user's impression: it leaves the list, and on a book's list
        // adding one is offered again.
        ChangeBus.post(first.copy(content = "edited elsewhere"), ChangeType.REMOVED, sender)
        // The removed copy's content differs from the listed i1, so the assertions below require
        // the removal to match without full equality.
        waitFor { viewModel.currentState.showAddImpressionButton }
        assertEquals(listOf("i2"), viewModel.currentState.impressions.map { it.uuid })
        assertTrue(viewModel.currentState.showAddImpressionButton)
    }
}
