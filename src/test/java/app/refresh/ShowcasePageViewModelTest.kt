/*
 * Exercises the showcase page view model against an in-memory repository double that records each
 * request's params and cursor and answers through the swappable `page` function. Each test
 * dispatches page actions, then idles Robolectric's main looper so the view model's main-thread
 * work has finished before `screenState` is read. Collaborators the tests don't need come from
 * `stub`, a dynamic proxy that throws on any call, so an unexpected call fails the test. JUnit
 * builds a new instance per test, so `requests`, `cursors` and `page` start fresh in each one.
 */
package app.refresh

import android.app.Application
import android.os.Looper
import app.action2.MediaContentAction
import app.analytics2.ReaderAnalytics
import app.content.ContentAccess
import app.section.ContentFilter
import app.section.ContentFilters
import app.section.SimpleSectionItems
import app.showcase.Showcase
import app.showcase.ShowcaseItems
import app.showcase2.AnalyticsSink
import battery.BatteryStatusManager
import com.github.terrakok.cicerone.Cicerone
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.showcase.content.navigation.NoOpCrmNavigator
import crmbanners.ClosedCrmBannersManager
import destinations.Destinations
import featurebutton.FeatureActions
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ShowcaseRepository
import showcase.ShowcaseParamsInput
import showcase.ShowcaseUuidParams
import sync.progress2.Cursor2

/**
 * Runs on the plain framework Application rather than one declared for the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShowcasePageViewModelTest {

    /**
     * One "All" filter is both offered and selected, and every showcase built here shares this
     * instance, so showcases compare equal on filters.
     */
    private val filters = ContentFilters(listOf(ContentFilter.All(emptyList())), ContentFilter.All(emptyList()))
    /**
     * The section each default page returns; the second test copies it to make the next page's
     * section.
     */
    private val section = SimpleSectionItems("New books", "section-1", emptyList(), Cursor2.End, filters)
    /**
     * Together with `cursors`, this holds one entry per `getShowcase` call, in call order, so
     * tests can assert on the params and on the sequence of cursors asked for.
     */
    private val requests = mutableListOf<ShowcaseParamsInput>()
    private val cursors = mutableListOf<Cursor2>()
    /**
     * Maps the requested cursor to the returned page. The default ignores the cursor and returns
     * one section ending at `Cursor2.End`, so nothing is left to load. Tests reassign it before
     * dispatching.
     */
    private var page: (Cursor2) -> Showcase = { showcase(listOf(section), Cursor2.End) }

    /**
     * The last two constructor arguments are always empty lists.
     */
    private fun showcase(sections: List<SimpleSectionItems>, cursor: Cursor2) =
        Showcase(filters, "Classics", "classics", ShowcaseItems(sections, cursor), emptyList(), emptyList())

    /**
     * Delegates to a throwing stub and overrides only `getShowcase`, so any other repository call
     * throws UnsupportedOperationException with the method's name.
     */
    private val repository = object : ShowcaseRepository by stub<ShowcaseRepository>() {
        // Records before calling `page`, so a request is still recorded when `page` throws.
        override suspend fun getShowcase(params: ShowcaseParamsInput, cursor: Cursor2, consumers: List<ShowcaseConsumer>): Showcase {
            requests += params
            cursors += cursor
            return page(cursor)
        }
    }

    /**
     * Every flag reads false, emitted once.
     */
    private val flags = object : FlagsManager by stub<FlagsManager>() {
        override fun observeFlag(flag: FlagsManager.Flag) = flowOf(false)
    }

    /**
     * The access flow completes without emitting.
     */
    private val contentAccess = object : ContentAccess by stub<ContentAccess>() {
        override fun getAccessFlow() = emptyFlow<app.restriction2.AccountProvider>()
    }

    private val battery = object : BatteryStatusManager {
        override fun isBatteryLow() = false
        override fun observeLowBattery() = flowOf(false)
    }

    /**
     * Shared by the first two tests. The third builds its own so it can pass a recording
     * AnalyticsSink.
     */
    private val viewModel = ShowcasePageViewModel(
        repository, Cicerone.create().router, stub<Destinations>(), contentAccess, NoOpCrmNavigator(),
        stub<FeatureActions>(), ClosedCrmBannersManager(), stub<ReaderAnalytics>(), stub<AnalyticsSink>(), battery, flags,
    )

    @Test
    fun initPageLoadsTheShowcaseSections() {
        viewModel.dispatchAction(ShowcasePageViewModel.PageAction.LoadInitPage(Showcase("classics", false, "Classics")))
        // Runs every queued main-looper task until none remain, so the load has finished before
        // the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws, and so fails the test, if the state is anything other than LoadedState.
        val state = viewModel.screenState.value as ShowcasePageViewModel.PageState.LoadedState
        assertEquals(listOf(section), state.showcase.showcaseItems.items)
        // `single()` also proves that exactly one request was made.
        assertEquals(ShowcaseUuidParams.Uuid("classics"), requests.single().showcaseUuidParams)
    }

    @Test
    fun theListsEndLoadsTheNextPageAfterTheLoadedSections() {
        val next = section.copy(name = "Popular", uuid = "section-2")
        // Trace: the init load asks with `Start` and gets [section] with cursor `Page("1")`. The
        // load-more asks with `Page("1")`, falls to the else branch and gets [next] with `End`.
        page = { if (it == Cursor2.Start) showcase(listOf(section), Cursor2.Page("1")) else showcase(listOf(next), Cursor2.End) }

        viewModel.dispatchAction(ShowcasePageViewModel.PageAction.LoadInitPage(Showcase("classics", false, "Classics")))
        shadowOf(Looper.getMainLooper()).idle()
        // Dispatched only after the first load has settled, so the loaded page's cursor is
        // available to continue from.
        viewModel.dispatchAction(MediaContentAction.LoadMorePage)
        shadowOf(Looper.getMainLooper()).idle()

        // The next page is asked from the loaded page's cursor; its sections follow the loaded ones, with its cursor.
        assertEquals(listOf(Cursor2.Start, Cursor2.Page("1")), cursors)
        // The merged items replace the page's items and take the last page's cursor.
        val items = (viewModel.screenState.value as ShowcasePageViewModel.PageState.LoadedState).showcase.showcaseItems
        assertEquals(listOf(section, next), items.items)
        assertEquals(Cursor2.End, items.cursor)
    }

    @Test
    fun aFailedFirstLoadLeavesTheErrorState() {
        // The same exception instance is both thrown and expected, so the ErrorState equality
        // check can match it.
        val failure = IOException("no network")
        // Every repository call fails.
        page = { throw failure }
        // Collects each Showcase passed to `trackError`, in order.
        val tracked = mutableListOf<Showcase>()
        val viewModel = ShowcasePageViewModel(
            repository, Cicerone.create().router, stub<Destinations>(), contentAccess, NoOpCrmNavigator(),
            stub<FeatureActions>(), ClosedCrmBannersManager(), stub<ReaderAnalytics>(),
            object : AnalyticsSink by stub<AnalyticsSink>() {
                override fun trackError(error: Showcase) {
                    tracked += error
                }
            },
            battery, flags,
        )
        val header = Showcase("classics", false, "Classics")

        viewModel.dispatchAction(ShowcasePageViewModel.PageAction.LoadInitPage(header))
        shadowOf(Looper.getMainLooper()).idle()

        // Expects the error state to hold false and the exact exception thrown by the repository.
        assertEquals(ShowcasePageViewModel.PageState.ErrorState(false, failure), viewModel.screenState.value)
        // The header given to LoadInitPage is tracked exactly once.
        assertEquals(listOf(header), tracked)
    }

    /** An interface whose members this test never calls. */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}
