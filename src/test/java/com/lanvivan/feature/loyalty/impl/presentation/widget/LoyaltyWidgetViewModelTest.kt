/*
 * Builds the loyalty widget view model from hand-written fakes and real repositories, after
 * seeding the widget cache in preferences with statistics counters. It checks that the state
 * exposes the cached counters and that a statistics click asks the navigator for the statistics
 * tab. The flag fake turns on the widget flag and the detailed statistics flag, and the navigator
 * fake records each tab it is asked to open. Both repositories share one Apollo client and the
 * clock is fixed. The main looper is idled after construction, so work the view model posts there
 * runs before the state is read.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.content.ContentAccess
import app.endpoints.EndpointProvider
import app.network3.NetworkMonitor
import app.sync.Clock
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.domain.model.StatisticsWidgetCounters
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.data.AvatarUrlBuilder
import com.lanvivan.feature.loyalty.impl.data.LoyaltyPreferences
import com.lanvivan.feature.loyalty.impl.data.LoyaltyWidgetRepository
import com.lanvivan.feature.loyalty.impl.data.MarathonRepository
import com.lanvivan.feature.loyalty.impl.data.model.LoyaltyCache
import com.lanvivan.feature.loyalty.impl.data.model.LoyaltyWidgetData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import navigator.LoyaltyNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LoyaltyWidgetViewModelTest {

    /**
     * Answers every flag query from the given set: a flag is on only if it is in the set. String
     * and int values are always empty and zero, and loading, clearing and overrides do nothing.
     */
    private class Flags(private val enabled: Set<FlagsManager.Flag>) : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        /**
         * Emits a single value and completes, so an observer sees the flag's state once and never
         * sees a change.
         */
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = flowOf(flag in enabled)
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        override fun getValue(flag: FlagsManager.Flag): Any = flag in enabled
        override fun getBoolean(flag: FlagsManager.Flag): Boolean = flag in enabled
        override fun getString(flag: FlagsManager.Flag): String = ""
        override fun getInt(flag: FlagsManager.Flag): Int = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    /** No child restriction; the widget only reads the state flow. */
    private class NoRestriction : ContentAccess {
        /**
         * Emits one false value. getTitle and getAgeRestriction throw, so any call to them would
         * fail the test.
         */
        override fun getStateFlow(): Flow<*> = flowOf(false)
        override fun getTitle() = error("unused")
        override fun getAgeRestriction() = error("unused")
        override fun isOwned() = false
        override fun isSubscribed() = false
        override fun isRestricted() = false
        override fun getAccount() = null
        override fun getAccessFlow() = emptyFlow<Nothing>()
    }

    private class Navigator : LoyaltyNavigator {
        /**
         * Holds the tabs in the order openLoyaltyTab was called, with duplicates kept; every other
         * navigation call is ignored.
         */
        val tabs = mutableListOf<LoyaltyTab>()
        override fun openLoyaltyGoal(year: Int?, isEditing: Boolean) = Unit
        override fun openLoyaltyTab(tab: LoyaltyTab) {
            tabs += tab
        }
        override fun openOtherUserGoal(login: String, name: String?, year: Int?) = Unit
        override fun openAchievement(uuid: String, backgroundColor: String?) = Unit
        /**
         * Returns a new, empty intent that targets no screen.
         */
        override fun buildAchievementIntent(context: Context, uuid: String, backgroundColor: String?) = Intent()
        override fun openAchievementSection(type: AchievementType, title: String) = Unit
        override fun openMarathon(url: String) = Unit
    }

    @Test
    fun cachedStatisticsAreShownAndTheirTapOpensTheStatisticsTab() {
        val context: Context = RuntimeEnvironment.getApplication()
        val flags = Flags(
            setOf(FlagsManager.Flag.MYBOOKS_STATISTICS_WIDGET_ENABLED, FlagsManager.Flag.DETAILED_STATISTICS_ENABLED),
        )
        // Each counter has a different value, so a swapped field would fail the equality check.
        val counters = StatisticsWidgetCounters(streakDays = 3, todayMinutes = 20, monthDays = 5)
        val preferences = LoyaltyPreferences(context)
        // Written before the view model is created, so the cache is already stored when the view
        // model starts.
        preferences.loyaltyCache = LoyaltyCache(LoyaltyWidgetData(counters, null, null), null)
        // The Apollo builder needs a server URL; this one client is shared by both repositories
        // below.
        val apollo = ApolloClient.Builder().serverUrl("http://localhost/").build()
        // Every read of this clock returns the same millisecond timestamp, so the view model sees
        // no time pass.
        val clock = Clock { 1_700_000_000_000L }
        // Tracked analytics events are discarded.
        val tracker = object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) = Unit
        }
        val session = object : GlobalParamsProvider {
            override fun provide() = SessionParams("session-1")
        }
        val navigator = Navigator()

        val viewModel = LoyaltyWidgetViewModel(
            flags,
            NoRestriction(),
            navigator,
            preferences,
            MarathonRepository(apollo, clock),
            LoyaltyWidgetRepository(apollo, AvatarUrlBuilder(EndpointProvider { Endpoint.PROD }), clock),
            NetworkMonitor(context),
            StatisticsWidgetAnalytics(EvgenAnalytics(tracker, session, PlatformParamsProvider()), flags),
            clock,
        )
        // Runs the work posted to the main looper during construction before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Compares the whole counters object, so all three fields must match the cache. A null
        // statistics state also fails the check.
        assertEquals(counters, viewModel.state.value.statisticsState?.counters)

        viewModel.onStatisticsClick()
        // Exactly one tab must have been opened, and it must be the statistics tab.
        assertEquals(listOf(LoyaltyTab.STATISTICS), navigator.tabs)
    }
}
