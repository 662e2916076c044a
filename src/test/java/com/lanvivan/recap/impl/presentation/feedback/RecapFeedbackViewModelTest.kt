/*
 * Checks RecapFeedbackViewModel's screen state for a liked recap. A RecapFlowViewModel with
 * Positive feedback selected is passed in, and the test asserts the resulting title, the item
 * selection and the first analytics event. The tracker records each event name with its parameters
 * in events. The repository returns null from every fetch and ignores sendRequest, so only the
 * view model's own logic is exercised.
 */
package com.lanvivan.recap.impl.presentation.feedback

import android.app.Application
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.cfi.domain.RecapRepository
import app.cooking.CookingState
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.recap.impl.presentation.RecapFlowViewModel
import feedback2.FeedbackState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RecapFeedbackViewModelTest {

    /**
     * Filled in call order; the test reads the page_id of the first entry.
     */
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
    private val repository = object : RecapRepository {
        override suspend fun fetchSomething(uuid: String, numWords: Int, pageNum: Int): CookingState? = null
        override suspend fun loadPage(uuid: String, numWords: Int, pageNum: Int): CookingState? = null
        override suspend fun fetchCfi(uuid: String, cfi: Cfi): CookingState? = null
        override suspend fun fetchCfiSomething(uuid: String, cfi: Cfi): CookingState? = null
        override suspend fun sendRequest(uuid: String, liked: Boolean, reason: String, tags: List<String>, isAudioBook: Boolean) {}
    }

    @Test
    fun likedRecapOffersTheLikeReasonsAndTicksTheTappedOne() {
        // The feedback choice is made on the flow before the view model is built, and the view
        // model's first state already shows the positive title.
        val flow = RecapFlowViewModel().apply { selectFeedback(FeedbackState.Positive) }
        val viewModel = RecapFeedbackViewModel(repository, evgen, flow)

        assertEquals(R.string.recap_feedback_title_positive, viewModel.value.titleScreenId)
        assertEquals(4, viewModel.value.items.size)
        // Tapping the second of the four items selects it alone, so the selection list becomes
        // false, true, false, false.
        viewModel.onFeedbackItemClicked(viewModel.value.items[1])
        assertEquals(listOf(false, true, false, false), viewModel.value.items.map { it.selected })
        assertEquals("like_feedback_screen", events.first().second["page_id"])
    }
}
