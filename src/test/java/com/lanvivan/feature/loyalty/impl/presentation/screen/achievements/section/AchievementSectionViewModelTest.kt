/*
 * Checks the achievement section screen's view model with a GraphQL client whose requests can't
 * connect, and with a tracker and navigator that record what they get. Saved state selects the
 * received section, titled Received. One test uses awaitState to wait for the load to fail, then
 * for a refresh to produce a new failure. The other calls onAchievementInfoClicked and checks both
 * the navigation and the UIBlock.Navigated event's page, target and object id.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section

import achievements.Achievement
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.SavedStateHandle
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.endpoints.EndpointProvider
import app.sync.Clock
import app.visibility.ImpressionGate
import com.apollographql.apollo3.ApolloClient
import com.github.terrakok.cicerone.Router
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.data.AchievementsRemoteDataSource
import com.lanvivan.feature.loyalty.impl.data.AvatarUrlBuilder
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementsAnalyticsTracker
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementClickInfo
import navigator.LoyaltyNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AchievementSectionViewModelTest {

    /**
     * Only openAchievement calls are kept, as (uuid, background color) pairs; every other
     * navigation is ignored.
     */
    private class Navigator : LoyaltyNavigator {
        val opened = mutableListOf<Pair<String, String?>>()
        override fun openLoyaltyGoal(year: Int?, isEditing: Boolean) = Unit
        override fun openLoyaltyTab(tab: LoyaltyTab) = Unit
        override fun openOtherUserGoal(login: String, name: String?, year: Int?) = Unit
        override fun openAchievement(uuid: String, backgroundColor: String?) {
            opened += uuid to backgroundColor
        }
        override fun buildAchievementIntent(context: Context, uuid: String, backgroundColor: String?) = Intent()
        override fun openAchievementSection(type: AchievementType, title: String) = Unit
        override fun openMarathon(url: String) = Unit
    }

    /**
     * Each tracked event name with its parameters, in order; the click test searches it for the
     * navigation event.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val navigator = Navigator()

    private fun viewModel(): AchievementSectionViewModel {
        // Nothing listens on this port, so every section request fails.
        val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build()
        val evgen = EvgenAnalytics(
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
        // A plain Router is enough because the tests check navigation through the recording
        // navigator.
        return AchievementSectionViewModel(
            SavedStateHandle(mapOf("section_type" to AchievementType.RECEIVED, "section_title" to "Received")),
            AchievementsRemoteDataSource(apollo, AvatarUrlBuilder(EndpointProvider { Endpoint.PROD }), Clock { 0L }),
            Router(),
            navigator,
            AchievementsAnalyticsTracker(evgen, ImpressionGate()),
        )
    }

    @Test
    fun failedLoadShowsTheErrorAndRefreshRetries() {
        val viewModel = viewModel()
        // The first load fails, so the view model settles in Error.
        awaitState(viewModel) { it is SectionState.Error }
        val first = viewModel.state.value as SectionState.Error
        // Once the failed load has ended, the error no longer shows progress.
        assertFalse(first.isLoading)

        // The retry sends a new request: its failure is a new error, shown without progress once it ends.
        viewModel.onRefresh()
        // Comparing by identity with !== tells the new failure's error from the first one, so the
        // wait can't pass on the stale state left before the refresh.
        awaitState(viewModel) { it is SectionState.Error && !it.isLoading && it.error !== first.error }
    }

    @Test
    fun achievementClickOpensItAndReportsTheNavigation() {
        val viewModel = viewModel()
        // Built directly, so the click needs no loaded data; its uuid and color are what the
        // navigator must receive.
        val achievement = Achievement("a-1", "https://img", "First", "1/1", 1f, "#FFAA00")

        viewModel.onAchievementInfoClicked(
            AchievementClickInfo(achievement, 5, IntOffset(1, 2), 3, AchievementType.RECEIVED, 0, true),
        )

        // The click opens the achievement with the item's own background color.
        assertEquals(listOf("a-1" to "#FFAA00"), navigator.opened)
        // single fails if the navigation is reported twice or not at all; other events may also be
        // present in the list.
        val (event, properties) = events.single { it.first == "UIBlock.Navigated" }
        assertEquals("UIBlock.Navigated", event)
        assertEquals("achievements_section_screen", properties["page_id"])
        assertEquals("achievement_fullscreen", properties["to"])
        assertEquals("a-1", properties["object_id"])
    }

    /**
     * Same polling as the loaded helper: idle the main looper, sleep 20 ms, and fail with the
     * current state after 20 s, since the failed request ends on its own time.
     */
    private fun awaitState(viewModel: AchievementSectionViewModel, done: (SectionState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(viewModel.state.value)) {
            check(System.currentTimeMillis() < deadline) { "state stayed ${viewModel.state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
