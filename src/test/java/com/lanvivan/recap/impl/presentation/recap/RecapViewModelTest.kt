/*
 * Checks how RecapViewModel picks a request from the book and the reading progress, and how it
 * turns the answer into screen state, flow state and analytics. Each test builds a fresh
 * RecapFlowViewModel and view model through open, which idles the main looper so the work started
 * at construction finishes before the asserts. Server records each request as a string in asked
 * and answers every page or cfi request with one fixed CookingState. events records the tracker's
 * calls, and secondaryViews picks out the object ids of Page.SecondaryShowed.
 */
package com.lanvivan.recap.impl.presentation.recap

import android.app.Application
import android.os.Looper
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.book.model.Book2
import app.cfi.domain.RecapRepository
import app.cooking.CookingState
import app.cooking.Recap
import app.flow2.Outcome
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.recap.impl.presentation.RecapFlowViewModel
import feedback2.BookProgress2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RecapViewModelTest {

    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                events += event to parameters
            }
        },
        object : GlobalParamsProvider {
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )

    /**
     * Every flag reads as false, empty or zero, and observers get empty flows.
     */
    private object Flags : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = emptyFlow()
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        override fun getValue(flag: FlagsManager.Flag): Any = false
        override fun getBoolean(flag: FlagsManager.Flag) = false
        override fun getString(flag: FlagsManager.Flag) = ""
        override fun getInt(flag: FlagsManager.Flag) = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    /** The recap server: answers a page request or a cfi request with [answer]. */
    private class Server(private val answer: CookingState?) : RecapRepository {
        val asked = mutableListOf<String>()
        /**
         * Throws if called, so a test fails if the view model uses this endpoint.
         */
        override suspend fun fetchSomething(uuid: String, numWords: Int, pageNum: Int): CookingState? = error("not asked")
        /**
         * Records the request as "page uuid numWords pageNum"; for example, Span(120, 3) on book
         * b1 yields "page b1 120 3".
         */
        override suspend fun loadPage(uuid: String, numWords: Int, pageNum: Int): CookingState? = answer.also { asked += "page $uuid $numWords $pageNum" }
        override suspend fun fetchCfi(uuid: String, cfi: Cfi): CookingState? = answer.also { asked += "cfi $uuid $cfi" }
        override suspend fun fetchCfiSomething(uuid: String, cfi: Cfi): CookingState? = error("not asked")
        override suspend fun sendRequest(uuid: String, liked: Boolean, reason: String, tags: List<String>, isAudioBook: Boolean) {}
    }

    /**
     * With isRecapAvailable true, the view model asks the server; the last test uses a book built
     * without it.
     */
    private val book = Book2(uuid = "b1", isRecapAvailable = true)

    private fun open(server: Server, progress: BookProgress2, book: Book2 = this.book): Pair<RecapViewModel, RecapFlowViewModel> {
        val flow = RecapFlowViewModel()
        val viewModel = RecapViewModel(server, evgen, Flags, flow, book, progress)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel to flow
    }

    /**
     * The object ids of secondary-screen views, in the order they were tracked.
     */
    private fun secondaryViews() = events.filter { it.first == "Page.SecondaryShowed" }.map { it.second["object_id"] }

    @Test
    fun `a ready recap for the read pages is shown and its id shared with the flow`() {
        val server = Server(CookingState.Ready(Recap("r1", "text")))
        val (viewModel, flow) = open(server, BookProgress2.Span(120, 3))

        assertEquals(listOf("page b1 120 3"), server.asked)
        assertTrue(viewModel.value.recapState is CookingState.Ready)
        assertSame(Outcome.Success, viewModel.value.resultState)
        // The ready recap's id, r1, is copied into the flow's state.
        assertEquals("r1", flow.value.recapId)
        assertEquals(listOf("r1"), secondaryViews())
        assertEquals("recap_screen", events.first { it.first == "Page.Opened" }.second["page_id"])
    }

    @Test
    fun `a position by cfi asks by cfi, and no position at all shows the recap as cooking without asking`() {
        val cfiServer = Server(CookingState.Pending)
        open(cfiServer, BookProgress2.WithCfi(Cfi.parse("/6/4!,/4/2:0,/4/10:5")))
        assertEquals(listOf("cfi b1 /6/4!,/4/2:0,/4/10:5"), cfiServer.asked)
        // A Pending answer is shown as the too-few-pages screen.
        assertEquals(listOf("too_few_pages_to_recap"), secondaryViews())

        // Events are cleared between the two cases, so secondaryViews sees only the events of the
        // second open.
        events.clear()
        val idle = Server(CookingState.Ready(Recap("r1", "text")))
        // With BookProgress2.Empty, no request is made even though this server holds a ready
        // recap. The state is Cooking, and the flow's recap id stays empty.
        val (viewModel, flow) = open(idle, BookProgress2.Empty)
        assertEquals(emptyList<String>(), idle.asked)
        assertSame(CookingState.Cooking, viewModel.value.recapState)
        assertEquals("", flow.value.recapId)
        assertEquals(listOf("recap_is_preparing"), secondaryViews())
    }

    @Test
    fun `no answer from the server is a connection error and the recap stays pending`() {
        val (viewModel, _) = open(Server(answer = null), BookProgress2.Span(120, 3))

        // A null answer counts as a failure: the recap state is Pending, and a single ErrorRaised
        // event carries connection_error.
        assertTrue(viewModel.value.resultState is Outcome.Failure)
        assertSame(CookingState.Pending, viewModel.value.recapState)
        assertEquals("connection_error", events.single { it.first == "Screen.ErrorRaised" }.second["error_type"])
    }

    @Test
    fun `a book without a recap asks nothing and counts as the no-recap screen`() {
        val server = Server(CookingState.Ready(Recap("r1", "text")))
        // A Book2 built with only a uuid takes the no-recap path: nothing is asked, and exactly
        // one Page.Opened event names no_recap_screen.
        open(server, BookProgress2.Span(120, 3), book = Book2(uuid = "b2"))

        assertEquals(emptyList<String>(), server.asked)
        assertEquals("no_recap_screen", events.single { it.first == "Page.Opened" }.second["page_id"])
    }
}
