/*
 * Tests GetAccessLevelsUsecase against in-memory fakes. Prefs holds the two stored level sets.
 * Flags turns on only GQL_ACCESS_LEVELS_ENABLED, and only when asked to. FailingV2Store always
 * answers the legacy request and always throws on the GraphQL fetch. Each usecase is built with
 * AccessLevelsAnalytics over AppAnalytics, so setUp initializes AppAnalytics before every test.
 * The tests cover which stored set is read, and what caching does to the stored sets with the flag
 * off and on.
 */
package com.lanvivan.feature.subscription.impl.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.http.settings.HeaderProvider
import app.subscription.access.SubscriptionPreferences
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import com.lanvivan.feature.subscription.api.domain.model.access.Level
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.AccessLevelsStore

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GetAccessLevelsUsecaseTest {

    /**
     * The two sets differ by the comics level, so an equality check tells which one the usecase
     * returned.
     */
    private val legacy = AccessLevels(listOf(Level("plus", 4_000_000_000)))
    private val v2 = AccessLevels(listOf(Level("plus", 4_000_000_000), Level("comics", 4_100_000_000)))

    /**
     * The level sets are plain vars and both observers are empty flows, so the tests see only
     * direct reads and writes.
     */
    private class Prefs : SubscriptionPreferences {
        override var accessLevels: AccessLevels? = null
        override var accessLevelsV2: AccessLevels? = null
        override fun observeAccessLevels(): Flow<AccessLevels?> = emptyFlow()
        override fun observeAccessLevelsV2(): Flow<AccessLevels?> = emptyFlow()
        override fun clearAllData() = Unit
    }

    private class Flags(private val gqlLevels: Boolean) : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = emptyFlow()
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        override fun getValue(flag: FlagsManager.Flag): Any = getBoolean(flag)
        /**
         * True only for the GraphQL levels flag and only when gqlLevels is set. getValue goes
         * through this check, so every other flag reads as false.
         */
        override fun getBoolean(flag: FlagsManager.Flag) = flag == FlagsManager.Flag.GQL_ACCESS_LEVELS_ENABLED && gqlLevels
        override fun getString(flag: FlagsManager.Flag) = ""
        override fun getInt(flag: FlagsManager.Flag) = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    /** The server: the legacy list always comes, the GraphQL one fails. */
    private inner class FailingV2Store : AccessLevelsStore {
        override suspend fun getAccessLevels2(): AccessLevels = legacy
        override suspend fun fetchLevels(): AccessLevels = throw IOException("graphql down")
    }

    /**
     * Each call builds a new usecase over the Prefs passed in, so several usecases can read and
     * write the same stored state.
     */
    private fun usecase(prefs: Prefs, gqlLevels: Boolean) =
        GetAccessLevelsUsecase(prefs, FailingV2Store(), Flags(gqlLevels), AccessLevelsAnalytics(AppAnalytics))

    @Before
    fun setUp() {
        AppAnalytics.initialize(
            ApplicationProvider.getApplicationContext(),
            object : HeaderProvider { override fun getHeaders(): Map<*, *> = emptyMap<String, String>() },
            object : RtmEventFactory {
                override fun createClientEventBuilder(str: String, str2: String?) = RtmClientEvent.newBuilder(str)
                override fun createConfigBuilder() = RtmConfig.newBuilder()
                override fun createErrorEventBuilder(str: String) = RtmErrorEvent.newBuilder(str)
                override fun flush() = Unit
                override fun getParameters(): Map<String, Any> = emptyMap()
            },
        )
    }

    @Test
    fun `the GraphQL levels are used only with the flag on and when they are stored`() {
        // Both sets are stored here, so the flag alone decides which one is read.
        val prefs = Prefs().apply { accessLevels = legacy; accessLevelsV2 = v2 }
        assertEquals(v2, usecase(prefs, gqlLevels = true).getCachedAccessLevels())
        assertEquals(legacy, usecase(prefs, gqlLevels = false).getCachedAccessLevels())
        // With the GraphQL set gone, the legacy set is read even with the flag on.
        prefs.accessLevelsV2 = null
        assertEquals(legacy, usecase(prefs, gqlLevels = true).getCachedAccessLevels())
        // A new Prefs has neither set, and the result then equals an empty AccessLevels().
        assertEquals(AccessLevels(), usecase(Prefs(), gqlLevels = true).getAccessLevelsOrDefault())
    }

    @Test
    fun `with the flag off a failed GraphQL load is dropped and the legacy levels are stored`() = runBlocking {
        val prefs = Prefs().apply { accessLevelsV2 = v2 }
        usecase(prefs, gqlLevels = false).cacheAccessLevels()
        // The legacy set comes from getAccessLevels2 and is written, while the GraphQL set stored
        // beforehand is cleared to null.
        assertEquals(legacy, prefs.accessLevels)
        assertNull(prefs.accessLevelsV2)
    }

    @Test
    fun `with the flag on a failed GraphQL load fails the caching and keeps the stored GraphQL levels`() {
        val prefs = Prefs().apply { accessLevelsV2 = v2 }
        // With the flag on, the IOException from fetchLevels propagates out of runBlocking.
        assertThrows(IOException::class.java) { runBlocking { usecase(prefs, gqlLevels = true).cacheAccessLevels() } }
        // The stored GraphQL set is left as it was before the failed call.
        assertEquals(v2, prefs.accessLevelsV2)
    }
}
