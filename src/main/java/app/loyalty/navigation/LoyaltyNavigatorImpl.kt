/*
 * Builds Android Intents for the loyalty screens and passes them to a Router. Each open method
 * wraps a private intent builder in a NavigationFacade lambda that receives a Context, so the
 * Intent is built only when a Context is supplied. buildAchievementIntent is also public and
 * chooses between a generic web view and a dedicated activity, using a feature flag read on every
 * call. The goal and tab screens share LoyaltyActivity and its "tab" extra.
 */
package app.loyalty.navigation

import android.content.Context
import android.content.Intent
import app.endpoints.UrlBuilder
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.presentation.marathon.MarathonActivity
import com.lanvivan.feature.loyalty.impl.presentation.screen.LoyaltyActivity
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section.AchievementSectionActivity
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.AchievementWebViewActivity
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.OtherUserGoalActivity
import com.lanvivan.feature.webview.api.WebViewParams
import javax.inject.Inject
import navigation.NavigationFacade
import navigation.Router
import navigator.LoyaltyNavigator
import webview.WebViewNavigator

class LoyaltyNavigatorImpl @Inject constructor(
    private val router: Router,
    private val flagsManager: FlagsManager,
    private val webViewNavigator: WebViewNavigator,
    private val webEndpointProvider: UrlBuilder,
) : LoyaltyNavigator {

    override fun openLoyaltyGoal(
        year: Int?,
        isEditing: Boolean,
    ) {
        // The builder runs inside the lambda, so this method needs no Context and the Intent uses
        // whichever Context the facade passes in.
        val intent = NavigationFacade { context ->
            goalIntent(year = year, isEditing = isEditing, context = context)
        }
        router.navigateTo(intent)
    }

    override fun openLoyaltyTab(tab: LoyaltyTab) {
        val intent = NavigationFacade { context ->
            loyaltyTabIntent(tab = tab, context = context)
        }
        router.navigateTo(intent)
    }

    override fun openOtherUserGoal(
        login: String,
        name: String?,
        year: Int?,
    ) {
        val intent = NavigationFacade { context ->
            otherUserGoalIntent(
                login = login,
                name = name,
                year = year,
                context = context,
            )
        }
        router.navigateTo(intent)
    }

    override fun openAchievement(
        uuid: String,
        backgroundColor: String?,
    ) {
        // The flag is read inside buildAchievementIntent, so it is checked when the lambda runs,
        // not when openAchievement is called.
        val intent = NavigationFacade { context ->
            buildAchievementIntent(
                context = context,
                uuid = uuid,
                backgroundColor = backgroundColor,
            )
        }
        router.navigateTo(intent)
    }

    override fun buildAchievementIntent(
        context: Context,
        uuid: String,
        backgroundColor: String?
    ): Intent {
        // Read on each call, so a changed flag affects the next Intent built without recreating
        // this class.
        val achievementsNewWebViewEnabled =
            flagsManager.isEnabled(FlagsManager.Flag.ACHIEVEMENTS_NEW_WEBVIEW_ENABLED)
        return if (achievementsNewWebViewEnabled) {
            // The URL is built by plain concatenation: with baseUrl B and uuid "a1", the url is
            // "B/app/achievement/a1".
            val url = "${webEndpointProvider.baseUrl}/app/achievement/$uuid"
            // The one backgroundColor is used for both the light and the dark background.
            val webViewParams = WebViewParams(
                url = url,
                backgroundColorLight = backgroundColor,
                backgroundColorDark = backgroundColor,
            )
            webViewNavigator.buildIntent(context, webViewParams)
        } else {
            // When the flag is off, AchievementWebViewActivity is used instead, and it receives
            // the uuid and color as extras rather than a URL.
            achievementWebIntent(
                uuid = uuid,
                backgroundColor = backgroundColor,
                context = context,
            )
        }
    }

    override fun openAchievementSection(
        type: AchievementType,
        title: String
    ) {
        val intent = NavigationFacade { context ->
            achievementSectionIntent(
                type = type,
                title = title,
                context = context,
            )
        }
        router.navigateTo(intent)
    }

    override fun openMarathon(url: String) {
        val intent = NavigationFacade { context ->
            marathonIntent(
                url = url,
                context = context,
            )
        }
        router.navigateTo(intent)
    }

    private fun marathonIntent(
        url: String,
        context: Context
    ): Intent {
        // Intent construction is left to MarathonActivity.createIntent, which receives the url
        // exactly as given.
        return MarathonActivity.createIntent(context, url)
    }

    private fun goalIntent(
        year: Int?,
        isEditing: Boolean,
        context: Context
    ): Intent {
        return Intent(
            context,
            LoyaltyActivity::class.java
        ).apply {
            // Opens LoyaltyActivity on the GOAL tab, through the same "tab" key that
            // loyaltyTabIntent sets, and also adds the year and the editing flag.
            putExtra(
                "tab",
                LoyaltyTab.GOAL
            )
            // The year is put even when it is null.
            putExtra(
                "year",
                year
            )
            putExtra(
                "is_editing",
                isEditing
            )
        }
    }

    private fun loyaltyTabIntent(
        tab: LoyaltyTab,
        context: Context,
    ): Intent {
        return Intent(
            context,
            LoyaltyActivity::class.java
        ).apply {
            // Only the tab is set, so LoyaltyActivity opened this way gets no "year" or
            // "is_editing" extra.
            putExtra(
                "tab",
                tab
            )
        }
    }

    private fun otherUserGoalIntent(
        login: String,
        name: String?,
        year: Int?,
        context: Context
    ): Intent {
        return Intent(
            context,
            OtherUserGoalActivity::class.java
        ).apply {
            putExtra(
                "other_user_login",
                login
            )
            // name and year may be null and are put as given.
            putExtra(
                "other_user_name",
                name
            )
            putExtra(
                "year",
                year
            )
        }
    }

    private fun achievementWebIntent(
        uuid: String,
        backgroundColor: String?,
        context: Context,
    ): Intent {
        return Intent(
            context,
            AchievementWebViewActivity::class.java
        ).apply {
            putExtra(
                "uuid",
                uuid
            )
            // backgroundColor may be null and is put as given; this is the only extra besides
            // uuid.
            putExtra(
                "background_color",
                backgroundColor
            )
        }
    }

    private fun achievementSectionIntent(
        type: AchievementType,
        title: String,
        context: Context,
    ): Intent {
        return Intent(
            context,
            AchievementSectionActivity::class.java
        ).apply {
            putExtra(
                "section_type",
                type
            )
            putExtra(
                "section_title",
                title
            )
        }
    }
}
