/*
 * Maps the screen type parsed by ParseDeepLinkActivity, together with the URI and its data string,
 * to the Intent for that screen. run is called on the IO dispatcher and uses the activity's
 * injected managers and navigators through with(activity). Nearly every branch ends in dispatch,
 * which starts a non-null Intent, with MainActivity underneath when needed, or, for null, closes
 * the activity or opens the main screen. A few branches open the main screen or hand off to
 * loyaltyNavigator directly instead. Restriction checks run before type matching, so
 * content-restricted users cannot reach blocked screens even when the link is valid.
 */
package com.lanvivan.app

import android.content.Intent
import android.net.Uri
import app.browser.BrowserOpener
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.obreNia.ObreNiaActivity
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivity
import com.lanvivan.app.main.MainActivity
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.plus.home.PlusHomeActivity
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonActivity
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.feature.paywall.ui.deeplink.DeepLinkPaymentActivity
import com.lanvivan.feature.webview.api.AuthType
import com.lanvivan.feature.webview.api.NavigationBarStyle
import com.lanvivan.feature.webview.api.PresentationMode
import com.lanvivan.feature.webview.api.WebViewParams
import com.lanvivan.login.recovery.chat.ChatRecoveryActivity
import app.analytics7.AnalyticsScreen
import util.noOp

internal class ResolveDeepLinkIntent(
    private val activity: ParseDeepLinkActivity,
    private val deepLinkType: AnalyticsScreen?,
    private val uri: Uri,
    private val data: String?
) {

    suspend fun run() {
        val type = deepLinkType
        with(activity) {
            // For content-restricted users, quote, impression and ObreNia links go straight to the
            // main screen. The when below would otherwise open them.
            if (childContentRestrictionManager.isOwned()) {
                if (type == AnalyticsScreen.Marker ||
                    type == AnalyticsScreen.DocumentImpression ||
                    type == AnalyticsScreen.ObreNia
                ) {
                    openMainScreen(); return
                } else noOp()
            }
            when {
                // Content types and several catalogue types are built by deepLinkHandler from the
                // full URI, not from data, because it reads its own parameters.
                type == AnalyticsScreen.Book ||
                        type == AnalyticsScreen.Serial ||
                        type == AnalyticsScreen.Audiobook ||
                        type == AnalyticsScreen.Comics -> {
                    dispatch(deepLinkHandler.openDeepLinkForType(type, uri, this))
                }

                type == AnalyticsScreen.User -> {
                    dispatch(UserActivity.IntentBuilder(this).setLogin(data).createIntent())
                }

                type == AnalyticsScreen.Marker ->
                    dispatch(QuoteActivity.QuoteIntentBuilder(this).setQuoteUuid(data).build())

                type == AnalyticsScreen.Bookshelf -> {
                    dispatch(deepLinkHandler.openDeepLinkForType(type, uri, this))
                }

                type == AnalyticsScreen.BookshelfDocument -> {
                    dispatch(PostActivity.PostIntentBuilder(this).setPostUuid(data).createIntent())
                }

                type == AnalyticsScreen.DocumentImpression ->
                    dispatch(ImpressionActivity.IntentBuilder(this).setImpressionUuid(data).createIntent())

                type == AnalyticsScreen.CreateImpression -> {
                    val bookUuid = uri.getQueryParameter("uuid")
                    // A link without a type parameter is treated as a book.
                    val bookType = uri.getQueryParameter("type") ?: "book"
                    dispatch(
                        CreateImpressionActivity.IntentBuilder(this).setBookUuid(bookUuid)
                            .setBookType(bookType).createIntent()
                    )
                }

                type == AnalyticsScreen.Author ->
                    dispatch(AuthorActivity.AuthorActivityBuilder(this).setAuthorUuid(data).createIntent())

                type == AnalyticsScreen.CreateBookshelf ->
                    dispatch(CreateBookshelfActivity.Builder(this).createIntent())

                type == AnalyticsScreen.Subscription -> {
                    val subscriptionUrl = "https://books.example/subscription"
                    dispatch(BrowserOpener.createIntent(this, subscriptionUrl))
                }

                type == AnalyticsScreen.Share -> {
                    // Both kind and value must be present in the link.
                    val kind = uri.getQueryParameter("kind")!!
                    val value = uri.getQueryParameter("value")!!
                    dispatch(
                        DalleRixActivity.DalleRixActivityBuilder(this).setKind(kind).setValue(value)
                            .createIntent()
                    )
                }

                type == AnalyticsScreen.Showcase -> {
                    dispatch(deepLinkHandler.openDeepLinkForType(type, uri, this))
                }

                type == AnalyticsScreen.Section -> {
                    dispatch(deepLinkHandler.openDeepLinkForType(type, uri, this))
                }

                type == AnalyticsScreen.NotificationActivists -> {
                    dispatch(
                        UsersListActivity.Builder(this)
                            .setScreenId(data)
                            .setParams(
                                UserRepository.ListParams(
                                    kind = UserRepository.ListKind.NOTIFICATION_ACTIVISTS,
                                    resourceUuid = data
                                )
                            ).createIntent()
                    )
                }

                type == AnalyticsScreen.Paywall || type == AnalyticsScreen.Trial -> {
                    var intent: Intent? = null
                    // Restricted users and current subscribers get no paywall. The intent stays
                    // null, and dispatch closes the activity or opens the main screen.
                    if (!childContentRestrictionManager.isOwned() &&
                        !subscriptionManager.isSubscribed()
                    ) {
                        // Only the exact value "year" prefers the yearly plan; any other or
                        // missing value gives false.
                        val isYear = uri.getQueryParameter("type") == "year"
                        intent = PlusPaywallActivity.createIntent(
                            context = this,
                            paymentPlace = PaymentPlace.OtherScreen,
                            preferYear = isYear
                        )
                    }
                    dispatch(intent)
                }

                type == AnalyticsScreen.Search -> {
                    // The result of this call is not dispatched. The Search branch always opens
                    // MainActivity at the SEARCH position.
                    deepLinkHandler.openDeepLinkForType(type, uri, this)
                    val params =
                        MainActivityParams(
                        startCrmCommunication = false,
                        moveToPosition = MainActivityParams.AdapterPosition.SEARCH
                    )
                    dispatch(MainActivity.Companion.createIntent(this, params))
                }

                type == AnalyticsScreen.LegacyWebView -> {
                    // The data is split on "#" into URL and optional title. "a#b" gives two parts
                    // and opens with a title; "a" gives one and opens without. A URL that itself
                    // contains "#" gives three or more parts and is treated as unresolved.
                    data?.split(Regex("#"))?.let {
                        when (it.size) {
                            1 -> {
                                dispatch(
                                    GoToBrowserActivity.Companion.createIntent(
                                        this, it[0]
                                    )
                                )
                            }

                            2 -> {
                                dispatch(
                                    GoToBrowserActivity.Companion.createIntent(
                                        this, it[0], it[1]
                                    )
                                )
                            }

                            else -> dispatch(null)
                        }
                    } ?: dispatch(null)
                }

                type == AnalyticsScreen.WebView -> {
                    // A missing url becomes an empty string. The mode, auth and navigation-bar
                    // names are parsed by their companion helpers.
                    val url = uri.getQueryParameter("url") ?: ""
                    val authType = uri.getQueryParameter("authType")
                    val presentationMode = uri.getQueryParameter("presentationMode")
                    val backgroundColorLight = uri.getQueryParameter("backgroundColorLight")
                    val backgroundColorDark = uri.getQueryParameter("backgroundColorDark")
                    val navigationBarStyle = uri.getQueryParameter("navigationBarStyle")
                    val title = uri.getQueryParameter("title")
                    val waitForBridgeReady = uri.getQueryParameter("waitForBridgeReady")
                    val closeString = uri.getQueryParameter("closeString")

                    dispatch(
                        webViewNavigator.buildIntent(
                            context = this,
                            params = WebViewParams(
                                url = url,
                                presentationMode = PresentationMode.Companion.fromDeeplinkName(presentationMode),
                                authType = AuthType.Companion.fromDeeplinkName(authType),
                                backgroundColorLight = backgroundColorLight,
                                backgroundColorDark = backgroundColorDark,
                                waitForBridgeReady = waitForBridgeReady?.toBoolean() ?: true,
                                navigationBarStyle = NavigationBarStyle.Companion.fromDeeplinkName(navigationBarStyle),
                                title = title,
                                closeString = closeString
                            )
                        )
                    )
                }

                type == AnalyticsScreen.Topic -> {
                    dispatch(deepLinkHandler.openDeepLinkForType(type, uri, this))
                }

                type == AnalyticsScreen.Series -> {
                    dispatch(deepLinkHandler.openDeepLinkForType(type, uri, this))
                }

                type == AnalyticsScreen.Post -> {
                    dispatch(PostActivity.PostIntentBuilder(this).setPostUuid(data).createIntent())
                }

                type == AnalyticsScreen.MyBooks -> {
                    val params = MainActivityParams(
                        moveToPosition = MainActivityParams.AdapterPosition.MY_BOOKS,
                        startCrmCommunication = false
                    )
                    dispatch(MainActivity.Companion.createIntent(this, params))
                }

                type == AnalyticsScreen.Profile -> {
                    val params =
                        MainActivityParams(
                        moveToPosition = MainActivityParams.AdapterPosition.PROFILE,
                        startCrmCommunication = false
                    )
                    dispatch(MainActivity.Companion.createIntent(this, params))
                }

                type == AnalyticsScreen.AiChat -> {
                    val isAiEnabled = flagsManager.isEnabled(FlagsManager.Flag.AI_ENABLED)
                    val isPlus = subscriptionManager.isSubscribed()
                    val isAi365Enabled = flagsManager.isEnabled(FlagsManager.Flag.PUSHKIN_SHOW_AI)
                    // The AI screen opens only when AI is enabled and the user is either not
                    // subscribed or has the PUSHKIN_SHOW_AI flag on. For example, a subscriber
                    // with AI_ENABLED on but PUSHKIN_SHOW_AI off gets dispatch(null).
                    if (isAiEnabled && (!isPlus || isAi365Enabled)) {
                        val params = MainActivityParams(
                            moveToPosition = MainActivityParams.AdapterPosition.CONDUCTOR,
                            startCrmCommunication = false
                        )
                        dispatch(MainActivity.Companion.createIntent(this, params))
                    } else {
                        dispatch(null)
                    }
                }

                type == AnalyticsScreen.AddedBooks -> {
                    val intent = MyMixedBooksListActivity.IntentBuilder(this)
                        .setSubset(MixedBooksRepository.Subset.ADDED).build()
                    dispatch(intent)
                }

                type == AnalyticsScreen.ObreNia -> {
                    dispatch(ObreNiaActivity.createIntent(this))
                }

                type == AnalyticsScreen.PlusHomeSdk -> {
                    dispatch(
                        PlusHomeActivity.createIntent(this, uri.toString())
                    )
                }
                // These types are known but have no screen of their own, as does a missing type,
                // so they take the unresolved path.
                type == AnalyticsScreen.Yandex ||
                        type == AnalyticsScreen.Vk ||
                        type == AnalyticsScreen.Discussion ||
                        type == AnalyticsScreen.CrowdTest ||
                        type == null -> {
                    dispatch(null)
                }

                type == AnalyticsScreen.PurchaseSubscription -> {
                    // Restricted users cannot open the payment screen. target and page are passed
                    // through as they are and may be null.
                    if (!childContentRestrictionManager.isOwned()) {
                        val target = uri.getQueryParameter("target")
                        val page = uri.getQueryParameter("page")
                        val intent = DeepLinkPaymentActivity.createIntent(
                            this,
                            target,
                            page
                        )
                        dispatch(intent)
                    } else {
                        dispatch(null)
                    }
                }

                type == AnalyticsScreen.RestoreOldAccount -> {
                    var intent: Intent? = null
                    // Account recovery is offered only while migration is available and the user
                    // is not restricted.
                    if (Preferences.migrationIsAvailable &&
                        !childContentRestrictionManager.isOwned()
                    ) {
                        intent = Intent(this, ChatRecoveryActivity::class.java)
                    }
                    dispatch(intent)
                }
                type == AnalyticsScreen.Marathon2025 -> {
                    // A missing url is passed on as an empty string.
                    val url = uri.getQueryParameter("url").orEmpty()
                    dispatch(MarathonActivity.createIntent(this, url))
                }

                type == AnalyticsScreen.UserYearGoal -> {
                    val login = uri.getQueryParameter("login")
                    // A goal link without a login opens the main screen. A missing or non-numeric
                    // year becomes null. This branch hands navigation to loyaltyNavigator and does
                    // not call dispatch.
                    if (login == null) {
                        openMainScreen()
                        return
                    }
                    val year = uri.getQueryParameter("year")?.toIntOrNull()

                    loyaltyNavigator.openOtherUserGoal(login, name = null, year = year)
                }

                type == AnalyticsScreen.Loyalty -> {
                    // Unlike the isOwned checks above, loyalty and achievement links are gated on
                    // isRestricted.
                    if (childContentRestrictionManager.isRestricted()) {
                        openMainScreen()
                        return
                    }
                    // Only "achievements", "statistics" and "goal" select a tab. Any other value,
                    // or none, opens the main screen.
                    val selectedTab = uri.getQueryParameter("selection")?.let {
                        when (it) {
                            "achievements" -> LoyaltyTab.ACHIEVEMENTS
                            "statistics" -> LoyaltyTab.STATISTICS
                            "goal" -> LoyaltyTab.GOAL
                            else -> null
                        }
                    }
                    if (selectedTab != null) {
                        loyaltyNavigator.openLoyaltyTab(selectedTab)
                    } else {
                        openMainScreen()
                    }
                }

                type == AnalyticsScreen.Achievement -> {
                    val achievementUuid = uri.getQueryParameter("uuid")
                    // A restricted user or a missing uuid opens the main screen; otherwise the
                    // achievement intent is dispatched.
                    if (childContentRestrictionManager.isRestricted() || achievementUuid == null) {
                        openMainScreen()
                        return
                    } else {
                        dispatch(loyaltyNavigator.buildAchievementIntent(this, achievementUuid, null))
                    }
                }

                else -> dispatch(null)
            }
        }
    }

    /**
     * Notification clicks are tracked only when the launch intent has both notification_key and
     * previous_screen_id, and only for a resolved intent. Every resolved intent asks for
     * MainActivity underneath when the activity is the only one alive.
     */
    private fun dispatch(intent: Intent?) {
        if (intent != null) {
            if (activity.intent.hasExtra("notification_key") &&
                activity.intent.hasExtra("previous_screen_id")
            ) {
                activity.trackNotificationClicked(
                    deepLinkType,
                    data,
                    activity.intent.getStringExtra("notification_key"),
                    activity.intent.getStringExtra("previous_screen_id")
                )
            }
            activity.startIntentAndFinish(intent, true)
        } else {
            // An unresolved link closes the activity when finishIfUnresolved is set; otherwise it
            // opens the main screen.
            if (activity.readFirstFlag()) {
                activity.finish()
            } else {
                activity.openMainScreen()
            }
        }
    }
}
