/*
 * Exercises the achievements screen's view model against an in-process GraphQL transport, with no
 * network. Server answers each AchievementSectionsQuery according to its cursor and records every
 * cursor it sees. The navigator records section openings, all flags read as off, and analytics
 * events are dropped, while a real remote data source does the loading. The loaded helper polls
 * the state until it is Loaded. The tests then drive onRetry and onAchievementClick and check
 * which pages were appended, which cursors were requested and which section opened.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.books2.AchievementFragment
import app.books2.MdsImageFragment
import app.endpoints.EndpointProvider
import app.queries.AchievementSectionsQuery
import app.sync.Clock
import app.visibility.ImpressionGate
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.data.AchievementsRemoteDataSource
import com.lanvivan.feature.loyalty.impl.data.AvatarUrlBuilder
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import navigator.LoyaltyNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AchievementsViewModelTest {

    /**
     * Every flag reads as off, by value and as an observed flow, so no flag-gated behavior is
     * switched on.
     */
    private class Flags : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = flowOf(false)
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        override fun getValue(flag: FlagsManager.Flag): Any = false
        override fun getBoolean(flag: FlagsManager.Flag): Boolean = false
        override fun getString(flag: FlagsManager.Flag): String = ""
        override fun getInt(flag: FlagsManager.Flag): Int = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    /**
     * Only openAchievementSection calls are kept, as (type, title) pairs in call order; every
     * other navigation is ignored.
     */
    private class Navigator : LoyaltyNavigator {
        val sections = mutableListOf<Pair<AchievementType, String>>()
        override fun openLoyaltyGoal(year: Int?, isEditing: Boolean) = Unit
        override fun openLoyaltyTab(tab: LoyaltyTab) = Unit
        override fun openOtherUserGoal(login: String, name: String?, year: Int?) = Unit
        override fun openAchievement(uuid: String, backgroundColor: String?) = Unit
        override fun buildAchievementIntent(context: Context, uuid: String, backgroundColor: String?) = Intent()
        override fun openAchievementSection(type: AchievementType, title: String) {
            sections += type to title
        }
        override fun openMarathon(url: String) = Unit
    }

    /** Serves the first page of every section, then the not received section's second and last page. */
    private class Server : NetworkTransport {
        /**
         * Cursor of each query served, in order; the first test compares this list with the two
         * requests it expects.
         */
        val cursors = mutableListOf<String>()

        @Suppress("UNCHECKED_CAST")
        override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
            // The cast holds only while the client issues no other operation; any other query
            // would fail here with ClassCastException.
            val query = request.operation as AchievementSectionsQuery
            cursors += query.cursor
            // An empty cursor means a first load: both sections come back, and not received
            // carries cursor page-2 for its next page. Any other cursor returns only the not
            // received item n2 with an empty cursor, which the view model treats as the end.
            val data = if (query.cursor.isEmpty()) {
                data(received = listOf("r1"), notReceived = listOf("n1"), notReceivedCursor = "page-2")
            } else {
                data(received = null, notReceived = listOf("n2"), notReceivedCursor = "")
            }
            // The unchecked cast to D is sound because every operation reaching this point is
            // AchievementSectionsQuery.
            return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, data as D).build())
        }

        override fun dispose() = Unit

        /**
         * Items differ only in uuid and title; image, text fields and the #000000 color are the
         * same for all of them.
         */
        private fun achievement(uuid: String) = AchievementFragment(
            uuid, "Title $uuid", AchievementFragment.Image("MdsImage", MdsImageFragment("g", "i", "n")), null, "", "#000000",
        )

        /**
         * A null received list leaves the received section out of the reply, as on the second
         * page. The not received total is 2 on every page, matching the n1 and n2 items served
         * across both pages.
         */
        private fun data(received: List<String>?, notReceived: List<String>, notReceivedCursor: String) =
            AchievementSectionsQuery.Data(
                AchievementSectionsQuery.User(
                    AchievementSectionsQuery.Loyalty(
                        AchievementSectionsQuery.Achievements(
                            challengeAchievements = null,
                            receivedAchievements = received?.let { ids ->
                                AchievementSectionsQuery.ReceivedAchievements(
                                    "Received", ids.size,
                                    AchievementSectionsQuery.ReceivedItems(
                                        "", ids.map { AchievementSectionsQuery.ReceivedPage("Achievement", achievement(it)) },
                                    ),
                                )
                            },
                            notReceivedAchievements = AchievementSectionsQuery.NotReceivedAchievements(
                                "Not received", 2,
                                AchievementSectionsQuery.NotReceivedItems(
                                    notReceivedCursor,
                                    notReceived.map { AchievementSectionsQuery.NotReceivedPage("Achievement", achievement(it)) },
                                ),
                            ),
                        ),
                    ),
                ),
            )
    }

    private val server = Server()
    private val navigator = Navigator()

    private fun viewModel(): AchievementsViewModel {
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        // Routing the client through server means every query is answered in-process by the cursor
        // rules above.
        val apollo = ApolloClient.Builder().networkTransport(server).build()
        val evgen = EvgenAnalytics(
            object : AnalyticsTracker {
                override fun track(event: String, parameters: Map<String, Any?>) = Unit
            },
            object : GlobalParamsProvider {
                override fun provide() = SessionParams("s")
            },
            PlatformParamsProvider(),
        )
        // The clock always returns 0 and the endpoint provider always PROD, so the data source
        // gets fixed inputs on every run.
        return AchievementsViewModel(
            AchievementsRemoteDataSource(apollo, AvatarUrlBuilder(EndpointProvider { Endpoint.PROD }), Clock { 0L }),
            Flags(),
            Preferences,
            navigator,
            AchievementsAnalyticsTracker(evgen, ImpressionGate()),
        )
    }

    /**
     * Polls rather than idling once, because the reply may need several looper passes and some
     * wall time. Each pass idles the main looper and sleeps 20 ms, and check fails with the
     * current state after 20 s.
     */
    private fun loaded(viewModel: AchievementsViewModel): AchievementsState.Loaded {
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value !is AchievementsState.Loaded) {
            check(System.currentTimeMillis() < deadline) { "state stayed ${viewModel.uiState.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.uiState.value as AchievementsState.Loaded
    }

    @Test
    fun notReceivedPagesAreAppendedUntilTheCursorEnds() {
        val viewModel = viewModel()
        val first = loaded(viewModel)
        // The first load is the empty-cursor reply: one received and one not received achievement.
        assertEquals(listOf("r1"), first.showcase.received.achievements.map { it.uuid })
        assertEquals(listOf("n1"), first.showcase.notReceived.achievements.map { it.uuid })

        // While the not received cursor hasn't ended, a retry on a loaded screen is expected to
        // request the next page, page-2.
        viewModel.onRetry()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 20_000
        // The appended page arrives asynchronously, so this loop waits for two items, with its own
        // 20 s limit around the inner wait in loaded.
        while (loaded(viewModel).showcase.notReceived.achievements.size < 2) {
            check(System.currentTimeMillis() < deadline) { "no second page" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val second = loaded(viewModel).showcase.notReceived.achievements
        assertEquals(listOf("n1", "n2"), second.map { it.uuid })
        // The empty cursor of the second reply marks the list as ended.
        assertTrue(second.cursor.isEnd)

        // The last page was reached: no further request is made.
        viewModel.onRetry()
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep and the second idle give any request this retry might start time to reach the
        // server before the cursors are compared.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly two requests, the empty-cursor first load and the page-2 fetch; a third entry
        // would mean the ended cursor was ignored.
        assertEquals(listOf("", "page-2"), server.cursors)
    }

    @Test
    fun showAllOpensTheSectionWithItsTitle() {
        val viewModel = viewModel()
        loaded(viewModel)

        // A click in the received section is expected to open that section with the title the
        // server sent, Received.
        viewModel.onAchievementClick(AchievementType.RECEIVED, 0, 1)

        assertEquals(listOf(AchievementType.RECEIVED to "Received"), navigator.sections)
    }
}
