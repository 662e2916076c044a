/*
 * Builds a SeriesViewModel for series "s1" with a REST proxy that answers the series, its variants
 * and its parts. It checks the three-step load, the end of paging, the menu flags, and that a
 * parts order the user picked survives an edit posted on ChangeBus. seriesViewModel wires real use
 * cases and repositories along the loading path. Elsewhere it uses proxies that throw on
 * unanswered calls, or instances allocated without constructors. RxJava 1 work runs on
 * Schedulers.immediate and RxJava 2 work on trampoline, so each loadMore completes on the calling
 * thread, while ChangeBus events arrive on another thread and are polled for.
 */
package com.lanvivan.app.viewmodels.series

import app.bookload.AddBookInteractor
import app.content.ContentAccess
import app.library.data.SeriesPostsFetcher
import app.navigation.SeriesNavigator
import app.notifier.ChangeBus
import app.usecase3.ReceivePushesUsecase
import app.usecase4.GetUsersUsecase
import auth.SessionManager
import com.apollographql.apollo3.ApolloClient
import com.google.gson.JsonParser
import feature.toggle.AppSettings
import uuid.InitUuidToggle
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.book2.ReadListenButtonState
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ImageModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.SeriesPartModel
import com.lanvivan.core.data.remote.rest.AuthorRestApi
import com.lanvivan.core.data.remote.rest.SeriesRestApi
import com.lanvivan.core.data.remote.rest.ShowcaseRestApi
import com.lanvivan.core.data.remote.results.SeriesIssuesResult
import com.lanvivan.core.data.remote.results.SeriesResult
import com.lanvivan.core.data.remote.results.VariantsResult
import com.lanvivan.core.data.remote.store.SeriesRemoteStore
import com.lanvivan.core.data.remote.store.ShowcaseStore
import com.lanvivan.core.data.repository.ShowcaseRepositoryImpl
import com.lanvivan.core.data.repository.UserSettingsRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.author.AuthorRepository
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository2
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.domain.usecase.series.GetBookResourceUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesBooksUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesUseCase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Single
import rx.schedulers.Schedulers
import showcase.GetShowcaseUsecase
import usecase.DownloadUsecase

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeriesViewModelTest {

    /**
     * Names of every proxied method called by this test instance, in call order; used to count
     * requests.
     */
    private val asked = mutableListOf<String>()

    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>) -> Any? = { name, _ -> error("not asked: $name") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            asked += m.name
            // A method without parameters gives null args, so answers always get an array.
            answer(m.name, args ?: emptyArray())
        } as T

    /** A collaborator this job never calls (loading a series and its parts): built without its own dependencies. */
    private inline fun <reified T> notCalled(): T {
        // Unsafe is reached by reflection only: neither the class nor allocateInstance is
        // referenced directly.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        // The instance is created without running a constructor, so every field holds its default
        // value.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    /** The series "s1" (followed, not started) with its serial variant and one part, from the REST API as the program asks it. */
    private fun seriesViewModel(): SeriesViewModel {
        // The application sets this at start; the book mappers read it.
        AppSettings.toggle = InitUuidToggle().apply { setEnabled(false) }
        val apollo = ApolloClient.Builder().serverUrl("http://localhost/").build()
        val graphql = GraphqlAvailabilityChecker(api<FlagsManager> { _, _ -> false })
        // Answers by method name, and the series' uuid is echoed from the call. getSeriesVariants
        // answers an RxJava 2 Single while the other two answer RxJava 1; each must match the API
        // method's return type, or the caller fails with a ClassCastException.
        val seriesApi = api<SeriesRestApi> { name, args ->
            when (name) {
                "getSeries" -> Single.just(SeriesResult(SeriesModel(
                    uuid = args[0] as String, title = "Sagas", followersCount = 3, partsCount = 1, cover = ImageModel(null, null),
                    kinds = listOf("text"), authors = null, lastPartAt = 0, description = null, following = true,
                    notificationsEnabled = false, userProgress = null, hasNewParts = false,
                )))
                "getSeriesVariants" -> io.reactivex.Single.just(VariantsResult(books = listOf(BookModel(uuid = "v1", title = "Sagas, the serial"))))
                "getSeriesIssues" -> {
                    // Checks inside the proxy that parts are asked for the series this view model
                    // was built with.
                    assertEquals("s1", args[0])
                    // The part's resource is raw JSON, mapped by the program into the book whose
                    // title "Part one" is asserted later.
                    Single.just(SeriesIssuesResult(listOf(SeriesPartModel(
                        uuid = "p1", position = 1, positionLabel = "1",
                        resource = JsonParser.parseString("""{"uuid":"b1","title":"Part one"}"""), resourceType = "book",
                    ))))
                }
                else -> error("not asked: $name")
            }
        }
        // Every showcase call answers with a failed Single, whatever the method.
        val showcaseApi = api<ShowcaseRestApi> { _, _ -> Single.error<Any>(IOException("no topics")) }
        val authors = AuthorRepository(api<AuthorRestApi>(), apollo, graphql,
            AuthorWorksRepository(apollo) { error("no author works") }, AuthorWorksRepository2(apollo) { error("no author works") })
        val repository = SeriesRepository(SeriesRemoteStore(seriesApi), authors, graphql, SeriesPostsFetcher(apollo))
        val showcases = ShowcaseRepositoryImpl(ShowcaseStore(showcaseApi), notCalled<UserSettingsRepository>())
        // now serves the RxJava 1 use cases and now2 the RxJava 2 ones. Both run work on the
        // calling thread.
        val now = Schedulers.immediate()
        val now2 = io.reactivex.schedulers.Schedulers.trampoline()

        // ContentAccess answers only isRestricted, with false; any other call on it throws.
        return SeriesViewModel(
            GetSeriesUseCase(repository, showcases, now, now, UuidItemCache()),
            notCalled<GetBookResourceUsecase>(),
            notCalled<ReceivePushesUsecase>(),
            FollowSeriesUsecase(repository, now, now, UuidItemCache()),
            notCalled<AddBookInteractor>(),
            api<DownloadUsecase>(),
            notCalled<GetUsersUsecase>(),
            api<SessionManager>(),
            notCalled<GetSerialEpisodeUsecase>(),
            GetSeriesBooksUsecase(repository, now2, now2),
            api<SeriesNavigator>(),
            GetShowcaseUsecase(showcases),
            api<ContentAccess> { name, _ -> if (name == "isRestricted") false else error("not asked: $name") },
            notCalled<EvgenAnalytics>(),
            "s1",
        )
    }

    @Test
    fun theSeriesScreenLoadsTheSeriesItsVariantAndItsParts() {
        val viewModel = seriesViewModel()

        // The screen asks for more three times: the series, its serial variant, then the first page of parts.
        viewModel.loadMore()
        // Each loadMore completes synchronously, so the state can be read right after it.
        assertEquals("Sagas", viewModel.currentState.series?.title)
        viewModel.loadMore()
        assertEquals("v1", viewModel.currentState.serialVariant?.uuid)
        viewModel.loadMore()
        val state = viewModel.currentState
        assertEquals(listOf("Part one"), state.seriesParts.map { it.resource.title })
        assertFalse(state.isLoading)
        // One part of a page of 20: the list is complete and nothing more is asked.
        assertFalse(state.hasMore)
        // A fourth loadMore after the end must not ask for parts again.
        viewModel.loadMore()
        assertEquals(1, asked.count { it == "getSeriesIssues" })
        // Checked on the state captured before the extra call.
        assertTrue(state.readListenButtonState is ReadListenButtonState.FlagPairState)

        // The menu of a followed series without notifications: delete hidden, download and "retry" shown.
        assertArrayEquals(booleanArrayOf(true, false, true, true, false), viewModel.getMenuState())
    }

    @Test
    fun theOrderTheUserPickedStaysWhenTheSeriesChangesElsewhere() {
        val viewModel = seriesViewModel()
        // Three loads bring in the series, the variant and the parts, as in the first test.
        repeat(3) { viewModel.loadMore() }
        // A series not started lists its newest parts first; the user asks for the oldest first.
        assertEquals(PostsOrder.CREATION_DESC, viewModel.currentState.postsOrder)
        viewModel.updateOrder(PostsOrder.CREATION_ASC)

        // Another screen edits the series; the change reaches this one on another thread.
        val edited = viewModel.currentState.series!!.copy(title = "Sagas, renamed")
        ChangeBus.post(edited, ChangeType.EDITED, this)
        // Polls every 10 ms for up to 5 seconds until the edited series is in the state. The
        // assertion below reports a timeout.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.currentState.series != edited && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(edited, viewModel.currentState.series)
        // The edit replaced the series but kept the ascending order set before it, rather than
        // going back to the newest-first default for a series not started.
        assertEquals(PostsOrder.CREATION_ASC, viewModel.currentState.postsOrder)
    }
}
