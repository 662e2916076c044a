/*
 * Checks that LoyaltyNavigatorImpl turns openOtherUserGoal and openLoyaltyTab into activity
 * screens with the expected class and extras. openedIntents wires a fresh Cicerone router to a
 * navigator that only records commands and runs the given calls. It then drains the main looper
 * and builds an intent from each recorded command. Flags answer false, zero or empty for
 * everything and the web view navigator does nothing, so only the router commands are checked.
 */
package app.loyalty.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.CountryResolver
import app.endpoints.EndpointProvider
import app.endpoints.UrlBuilder
import app.language.AppLanguageProvider
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.OtherUserGoalActivity
import com.lanvivan.feature.webview.api.WebViewParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import webview.WebViewNavigator

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LoyaltyNavigatorImplTest {

    /**
     * Every flag reads as false, 0 or an empty string, and both flows are empty.
     */
    private class Flags : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = emptyFlow()
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        override fun getValue(flag: FlagsManager.Flag): Any = false
        override fun getBoolean(flag: FlagsManager.Flag): Boolean = false
        override fun getString(flag: FlagsManager.Flag): String = ""
        override fun getInt(flag: FlagsManager.Flag): Int = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    /**
     * openWebView does nothing and buildIntent returns an empty Intent.
     */
    private class WebViews : WebViewNavigator {
        override fun openWebView(params: WebViewParams) = Unit
        override fun buildIntent(context: Context, params: WebViewParams) = Intent()
    }

    /** The intents of the screens the router was asked to open, in order. */
    private fun openedIntents(open: (LoyaltyNavigatorImpl) -> Unit): List<Intent> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Preferences is passed to CountryResolver and UrlBuilder below, so it is initialized
        // first.
        Preferences.init(context)
        val cicerone = Cicerone.create()
        val opened = mutableListOf<Command>()
        // The navigator only appends the commands it receives, in order, so no activity is
        // actually started.
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                opened += commands
            }
        })
        // URLs are built for the production endpoint.
        val urls = UrlBuilder(AppLanguageProvider(context), EndpointProvider { Endpoint.PROD }, CountryResolver(Preferences), Preferences)
        open(LoyaltyNavigatorImpl(cicerone.router, Flags(), WebViews(), urls))
        // The router hands its commands to the navigator on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // Any command other than a Forward carrying an ActivityScreen would throw
        // ClassCastException here.
        return opened.map { ((it as Forward).screen as ActivityScreen).createIntent(context) }
    }

    @Test
    fun otherUserGoalAndTabOpenTheLoyaltyScreensWithTheirExtras() {
        // Destructuring takes the first two intents in call order. If fewer than two were opened
        // it throws, and any further ones are ignored.
        val (goal, tab) = openedIntents {
            it.openOtherUserGoal(login = "anna", name = "Anna", year = 2024)
            it.openLoyaltyTab(LoyaltyTab.ACHIEVEMENTS)
        }

        assertEquals(OtherUserGoalActivity::class.java.name, goal.component?.className)
        assertEquals("anna", goal.getStringExtra("other_user_login"))
        assertEquals("Anna", goal.getStringExtra("other_user_name"))
        assertEquals(2024, goal.getIntExtra("year", 0))

        // The tab screen's class is compared by its fully qualified name, and the tab comes back
        // as the serializable extra "tab".
        assertEquals("com.lanvivan.feature.loyalty.impl.presentation.screen.LoyaltyActivity", tab.component?.className)
        assertEquals(LoyaltyTab.ACHIEVEMENTS, tab.getSerializableExtra("tab"))
    }
}
