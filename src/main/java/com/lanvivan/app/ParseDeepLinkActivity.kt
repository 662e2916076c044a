/*
 * Receives launches from external links, media "play from search" requests, Messenger threads and
 * in-app calls to createIntent, and decides where the app should go next. onCreate may rewrite the
 * intent data; onStart then calls routeLaunch, which checks the session and welcome-screen state
 * before parsing the URI. App-scheme links become a (type, data) pair handed to
 * ResolveDeepLinkIntent, and recognised web URIs go to ResolveWebUrlIntent. Both resolvers run on
 * the IO dispatcher and call back into this activity's internal helpers to start the target and
 * finish. Failures, and links that cannot be resolved, fall back to the main screen or the in-app
 * browser, depending on the DeepLinkScreenParams in the "params" extra.
 */
package com.lanvivan.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics.events.AppScreenRouter
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import auth.SessionStorageProvider
import com.lanvivan.app.deeplink.DeepLinkHandler
import com.lanvivan.app.main.MainActivity
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.webview.api.PresentationMode
import com.lanvivan.feature.webview.api.WebViewParams
import com.lanvivan.injection.AppEntryPoint
import com.facebook.messenger.MessengerUtils
import app.platform.CoroutineUtils.launchSafeWith
import app.content.ContentAccess
import dagger.hilt.android.AndroidEntryPoint
import app.analytics7.AnalyticsScreen
import app.analytics7.getBookUuid
import javax.inject.Inject
import app.lifecycle3.AppLifecycleManager2
import navigator.LoyaltyNavigator
import showcase.GetShowcaseUsecase
import app.subscription.access.SubscriptionManager
import tracking.AnalyticsParams
import com.lanvivan.core.ui.toast.showToast
import kotlinx.coroutines.launch
import uri.UriChecks
import uri.firstQueryParameter
import version.appBuildInfo
import webview.WebViewNavigator

@AndroidEntryPoint
class ParseDeepLinkActivity : ParseDeepLinkActivityBase() {

    @Inject
    internal lateinit var analytics: AppScreenRouter

    @Inject
    internal lateinit var flagsManager: FlagsManager

    @Inject
    internal lateinit var childContentRestrictionManager: ContentAccess

    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    @Inject
    internal lateinit var loyaltyNavigator: LoyaltyNavigator

    /**
     * When true and no session is open, onResume finishes the activity.
     */
    private var finishOnResume: Boolean = false

    @Inject
    internal lateinit var navigationHelper: GetShowcaseUsecase

    @Inject
    internal lateinit var deepLinkHandler: DeepLinkHandler

    @Inject
    internal lateinit var webViewNavigator: WebViewNavigator

    /**
     * Reads the "params" extra once, on first access. createIntent writes this extra; external
     * launches usually carry none, so both flag readers then return false.
     */
    private val screenParamsLazy = lazy {
        IntentCompat.getParcelableExtra(intent, "params", DeepLinkScreenParams::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Messenger thread launches carry their link in the thread metadata. That metadata
        // replaces intent.data here, before onStart parses it.
        val messengerParams = intent?.let {
            MessengerUtils.getMessengerThreadParamsForIntent(it)
        }
        messengerParams?.let { intent?.data = Uri.parse(it.metadata) }
    }

    override fun onStart() {
        super.onStart()
        // Routing runs on every onStart, not only on first creation, so returning to this activity
        // routes the same intent again.
        routeLaunch()
    }

    private fun getScreenParams(): DeepLinkScreenParams? = screenParamsLazy.value

    override fun onResume() {
        super.onResume()
        if (finishOnResume && !SessionStorageProvider.storageFor(this).isOpen()) {
            finish()
        }
    }

    private fun routeLaunch() {
        // Voice or media searches are handed straight to the audio session and never reach URI
        // parsing.
        if (handleMediaPlayFromSearch(intent)) {
            finish()
            return
        }

        // Crowd-test links skip the session and welcome-screen checks, so they can be opened
        // before the user has signed in.
        intent?.data?.toString()?.let { url ->
            if (url.contains(AnalyticsScreen.CrowdTest.key)) {
                processDeepLink()
                return
            }
        }

        when {
            // An open session with the welcome screen still pending, and any closed session, both
            // restart LaunchActivity and drop the link. Only an open session whose welcome screen
            // has already been shown reaches processDeepLink.
            SessionStorageProvider.storageFor(this).isOpen() && Preferences.shouldShowWelcomeScreen -> {
                startActivity(LaunchActivity.Companion.createRestartIntent(this))
                finish()
            }

            SessionStorageProvider.storageFor(this).isOpen() && !Preferences.shouldShowWelcomeScreen -> {
                processDeepLink()
            }

            !SessionStorageProvider.storageFor(this).isOpen() -> {
                startActivity(LaunchActivity.Companion.createRestartIntent(this))
                finish()
            }
        }
    }

    private fun handleMediaPlayFromSearch(intent: Intent?): Boolean {
        if (intent != null
            && MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH == intent.action
        ) {
            // A missing query is sent as an empty string. The transport controls may be null, in
            // which case nothing plays but the intent still counts as handled.
            val query = intent.getStringExtra(SearchManager.QUERY) ?: ""
            val mediaController = AppEntryPoint.fromContext(this)
                .getAudioSessionManager()
                .transportControls
            mediaController?.playFromSearch(query, intent.extras)
            return true
        }
        return false
    }

    private fun processDeepLink() {
        val data = intent.data

        Logger.d("ParseDeepLinkActivity") { "processDeepLink(): uri=$data" }

        if (null != data) {
            // App-scheme URIs are checked first, so a URI that passes both checks is treated as an
            // in-app deep link. Any other URI, or a missing one, just closes the activity.
            when {
                UriChecks.isLanvivanScheme(data) -> openDeepLink(data)
                UriChecks.isLanvivanUri(data) -> openWebUrl(data)
                else -> finish()
            }
        } else {
            finish()
        }
    }

    private fun openDeepLink(deepLink: Uri) {
        // A link with no authority cannot name a screen, so the user lands on the main screen.
        if (deepLink.authority.isNullOrEmpty()) { openMainScreen(); return }
        if (handleInvalidateToken(deepLink.authority)) { openMainScreen(); return }

        // Builds a (type, data) pair from the authority. Most types take the first query parameter
        // as data. Discussion links replace the type with their resource_type and use
        // resource_uuid. Legacy web links become the WebView type with "url#title" as data, for
        // example url=a and title=b give "a#b".
        val deepLinkType = AnalyticsScreen.fromKey(deepLink.authority).let {
            when (it) {
                AnalyticsScreen.Book -> {
                    it to deepLink.getBookUuid()
                }

                AnalyticsScreen.Discussion -> {
                    val typeName = deepLink.getQueryParameter("resource_type")
                    val typeValue = AnalyticsScreen.fromKey(typeName)
                    val uuid = deepLink.getQueryParameter("resource_uuid")
                    typeValue to uuid
                }

                AnalyticsScreen.LegacyWebView -> {
                    val url = deepLink.getQueryParameter("url")
                    val title = deepLink.getQueryParameter("title")
                    AnalyticsScreen.WebView to "${url}#${title}"
                }

                AnalyticsScreen.CrowdTest -> {
                    // The last path segment is stored as the crowd-test cookie, and the endpoint
                    // is switched to CROWDTEST before resolving.
                    val crowdTestId = deepLink.pathSegments.lastOrNull()
                    crowdTestId?.let { TestHacks.preferences?.crowdTestCookie = it }
                    TestHacks.preferences?.endpoint = Endpoint.CROWDTEST
                    AnalyticsScreen.CrowdTest to crowdTestId
                }

                AnalyticsScreen.AiChat -> {
                    AnalyticsScreen.AiChat to deepLink.firstQueryParameter()
                }

                else -> it to deepLink.firstQueryParameter()
            }
        }

        val (type, data) = deepLinkType

        Logger.i("ParseDeepLinkActivity") {
            "openDeepLink(): deeplink = $deepLink | authority = ${type?.key} | data = ${data ?: "<empty>"}"
        }

        // Resolution runs on the IO dispatcher inside lifecycleScope. Failures are passed to
        // onFailure, which logs them and opens the main screen.
        launchSafeWith(
            scope = lifecycleScope,
            onFailure = { onOpenDeepLinkError(deepLink, it) },
            action = {
                withContext(Dispatchers.IO) {
                    ResolveDeepLinkIntent(
                        activity = this@ParseDeepLinkActivity,
                        deepLinkType = type,
                        uri = deepLink,
                        data = data
                    ).run()
                }
            }
        )
    }

    private fun openWebUrl(url: Uri) {
        // A URI whose path is "/books/abc123" gives uuid "abc123". urlString drops everything from
        // the first "?", so the resolver's regexes are matched without the query.
        val uuid = url.path?.substringAfterLast("/")?.substringBefore("?")
        val urlString = url.toString().substringBefore("?")
        Logger.i("ParseDeepLinkActivity") { "openWebUrl(): uuid = $uuid | url = $urlString" }
        launchSafeWith(
            scope = lifecycleScope,
            onFailure = { onOpenWebUrlError(url, urlString, it) },
            action = {
                withContext(Dispatchers.IO) {
                    ResolveWebUrlIntent(this@ParseDeepLinkActivity, url, uuid, urlString).run()
                }
            })
    }

    private fun handleInvalidateToken(authority: String?): Boolean {
        // Only debug builds honour the "invalidate_token" authority. It replaces the stored
        // passport token and then opens the main screen.
        if (!appBuildInfo().isDebugBuild()) return false

        return when (authority) {
            "invalidate_token" -> {
                lifecycleScope.launch {
                    SessionStorageProvider.storageFor(this@ParseDeepLinkActivity).update {
                        it.copy(passportToken = "invalid token")
                    }
                }
                showToast("token invalidated")
                true
            }
            else -> false
        }
    }

    internal fun startIntentAndFinish(
        startActivityIntent: Intent,
        addMainActivityIntent: Boolean
    ) {
        Logger.i("ParseDeepLinkActivity") { "createdActivitiesCount = ${AppLifecycleManager2.createdCount}" }
        // When the lifecycle manager counts exactly one created activity and the caller asks for
        // it, MainActivity is started beneath the target, so Back from the target lands there.
        // startActivities puts the last intent in the array on top.
        if (AppLifecycleManager2.createdCount == 1 && addMainActivityIntent) {
            val mainActivityIntent = buildMainIntent(false)
            startActivities(arrayOf(mainActivityIntent, startActivityIntent))
        } else {

            // An intent with no flags gets NEW_TASK. Intents that already have flags keep them
            // unchanged.
            if (startActivityIntent.flags == 0) {
                startActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(startActivityIntent)
        }
        finish()
    }

    private fun buildMainIntent(startCrmCommunication: Boolean): Intent {
        return MainActivity.Companion.createIntent(this, 
            MainActivityParams(
                startCrmCommunication = startCrmCommunication,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }

    internal fun buildShowcaseIntent(
        contentType: MainActivityParams.ShowcaseContentType
    ): Intent {
        // CLEAR_TOP together with NEW_TASK makes an existing MainActivity come forward at the
        // showcase position instead of stacking a new copy.
        return MainActivity.Companion.createIntent(this, 
            MainActivityParams(
                moveToPosition = MainActivityParams.AdapterPosition.SHOWCASE,
                contentType = contentType,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        )
    }

    /**
     * Opens main with CRM communication enabled. This is the common fallback for restricted,
     * unresolved and failed links.
     */
    internal fun openMainScreen() {
        finish()
        val mainActivityIntent = buildMainIntent(true)
        startActivity(mainActivityIntent)
    }

    private fun onOpenDeepLinkError(deepLink: Uri, throwable: Throwable) {
        Logger.e("ParseDeepLinkActivity", throwable) { "openDeepLink(), deepLink = $deepLink" }
        openMainScreen()
    }

    private fun onOpenWebUrlError(deepLink: Uri, url: String, throwable: Throwable) {
        Logger.e("ParseDeepLinkActivity", throwable) { "openWebUrl(), url = $url" }
        // A web URL that failed to resolve goes through the same browser-or-main choice as one
        // that matched nothing.
        openDeepLinkUri(deepLink)
    }

    internal fun openDeepLinkUri(deepLink: Uri) {
        when {
            // Opens the in-app browser only when the launch params set openInBrowserIfUnresolved;
            // otherwise opens the main screen.
            readSecondFlag() -> openInAppBrowser(deepLink)
            else -> openMainScreen()
        }
    }

    private fun openInAppBrowser(deepLink: Uri) {
        finish()
        webViewNavigator.open(
            WebViewParams(
                url = deepLink.toString(),
                presentationMode = PresentationMode.IN_APP_BROWSER,
            )
        )
    }

    internal fun trackNotificationClicked(
        deepLinkType: AnalyticsScreen?,
        data: String?,
        notificationKey: String?,
        previousScreen: String?,
    ) {
        // Only these nine types have an analytics object name. Any other type, or a missing
        // notification key, is logged as a warning instead of reported.
        val objectType = when {
            deepLinkType == AnalyticsScreen.Book -> "book"
            deepLinkType == AnalyticsScreen.Audiobook -> "audiobook"
            deepLinkType == AnalyticsScreen.Comics -> "comicbook"
            deepLinkType == AnalyticsScreen.Bookshelf -> "shelf"
            deepLinkType == AnalyticsScreen.BookshelfDocument -> "shelf_post"
            deepLinkType == AnalyticsScreen.Marker -> "quote"
            deepLinkType == AnalyticsScreen.DocumentImpression -> "impression"
            deepLinkType == AnalyticsScreen.User -> "user"
            deepLinkType == AnalyticsScreen.NotificationActivists -> "activists"
            else -> null
        }

        if (objectType != null && notificationKey != null) {
            showNotification(
                objectType, data, notificationKey, previousScreen?.let { AnalyticsParams(it) }
            )
        } else {
            Logger.w("ParseDeepLinkActivity") {
                "trackNotificationCLicked(): no objectType for type ${deepLinkType?.key}, notificationKey = $notificationKey"
            }
        }
    }

    internal fun readFirstFlag(): Boolean {
        // Gives finishIfUnresolved from the launch params, or false when there are none. The
        // resolver uses it to close silently instead of opening main.
        return getScreenParams()?.finishIfUnresolved ?: false
    }

    private fun readSecondFlag(): Boolean {
        return getScreenParams()?.openInBrowserIfUnresolved ?: false
    }

    companion object Companion {

        fun createIntent(
            context: Context,
            params: DeepLinkScreenParams
        ): Intent {
            return Intent(context, ParseDeepLinkActivity::class.java).also { intent ->
                intent.putExtra("params", params)
                // Puts the link into intent.data as well, so processDeepLink handles in-app
                // launches the same way as external ones. A null deepLink leaves data null, which
                // makes processDeepLink finish.
                intent.data = params.deepLink?.let {
                    Uri.parse(it)
                }
            }
        }
    }
}
