/*
 * Runs ShareManagerImpl in a Robolectric activity with no messenger app installed and checks that
 * sharing opens the system chooser directly, with a referral-tagged link. EvgenAnalytics is built
 * over a tracker that records every event name and its parameters, so the test can check which
 * events the share flow sends and in what order. UrlBuilder uses the production endpoint and the
 * shared Preferences, and ContentAccess is a proxy that answers false to any call.
 */
package app.sharing2

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.config.CountryResolver
import app.endpoints.UrlBuilder
import app.language.AppLanguageProvider
import app.sharing.ShareAnalyticsParams
import app.content.ContentAccess
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.enpoint.Endpoint
import apputils.AppPackages
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareManagerImplTest {

    /**
     * Each tracked event as a name and its parameters, in the order tracked.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                events += event to parameters
            }
        },
        object : GlobalParamsProvider {
            // A fixed session parameter, so events don't depend on a real session.
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )

    @Test
    fun withNoMessengerAppTheChooserOpensWithTheReferralLinkAndNoDialog() {
        // Set up so it can start activities; Robolectric records started intents instead of
        // launching them.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val urls = UrlBuilder(
            AppLanguageProvider(ApplicationProvider.getApplicationContext()),
            { Endpoint.PROD },
            CountryResolver(Preferences),
            Preferences,
        )
        // No child restriction: the only member the dialog may ask answers false.
        val access = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContentAccess::class.java)) { _, _, _ -> false }
        // The proxy is typed as Any, hence the cast.
        val manager = ShareManagerImpl(AppPackages(), urls, access as ContentAccess, ShareAnalytics(evgen))

        manager.showShareDialog(
            activity,
            "https://books.example/books/b1",
            ShareAnalyticsParams(EvgenAnalytics.ObjectType.Book, "b1"),
        )

        // Takes the next intent the activity started and has not yet been consumed.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The intent the chooser wraps; `!!` fails the test if it is missing.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link must come back with the three utm parameters appended as a query string.
        assertEquals(
            "https://books.example/books/b1?utm_source=na&utm_campaign=users_referral&utm_medium=referral",
            shared.getStringExtra(Intent.EXTRA_TEXT),
        )
        // The share flow is expected to report a page open and close, then one performed action.
        assertEquals(listOf("Page.Opened", "Page.Closed", "UIElement.ActionPerformed"), events.map { it.first })
        // The final action event names the "more" share path.
        assertEquals("share_more", events.last().second["action_type"])
    }
}
