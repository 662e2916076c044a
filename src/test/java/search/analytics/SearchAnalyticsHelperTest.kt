/*
 * Builds a SearchAnalyticsHelper on fixed search flows and an EvgenAnalytics whose tracker records
 * each event with its parameters. It reports a finished search, the container's bounds and one
 * result shown inside them, then checks the last event sent. The helper takes the Unconfined
 * scope, which is cancelled after each test.
 */
package search.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.book.model.Author
import app.visibility.ImpressionGate
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.feature.search.ui.SearchState
import com.lanvivan.feature.search.ui.jaltaLio.JaltaLioState
import geometry.Bounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under a plain Application instead of the app's own application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SearchAnalyticsHelperTest {

    /**
     * Every tracked event name with its parameter map, in the order sent.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                events += event to parameters
            }
        },
        object : GlobalParamsProvider {
            // A fixed session id, so the global parameters do not depend on any real session.
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Cancels whatever the helper launched in the scope, so nothing carries over to the next test.
     */
    @After
    fun stopCollectors() = scope.cancel()

    @Test
    fun aResultShownOnTheVisibleSearchScreenIsReported() {
        // Fixed inputs: the query tolstoy, an empty list, and both screen states still Loading.
        val helper = SearchAnalyticsHelper(
            evgen,
            ImpressionGate(),
            ApplicationProvider.getApplicationContext(),
            MutableStateFlow("tolstoy"),
            MutableStateFlow(emptyList()),
            MutableStateFlow(JaltaLioState.Loading),
            MutableStateFlow(SearchState.Loading),
            scope,
        )

        helper.onSearchCompleted()
        // The container covers a 1080 by 1920 screen. The item's bounds of 1080 by 200 at the top
        // lie fully inside it.
        helper.onContainerBoundsChanged(Bounds(0f, 0f, 1080f, 1920f))
        helper.onResultItemShown(Author("a1", "Writer"), 0, SearchFilter.AUTHORS, 1, Bounds(0f, 0f, 1080f, 200f))

        // Only the latest event is checked; earlier events may also have been sent. last() throws
        // if nothing was tracked.
        val (event, properties) = events.last()
        assertEquals("Search.ResultItem.Showed", event)
        // The reported uuid is the shown author's id.
        assertEquals("a1", properties["uuid"])
    }
}
