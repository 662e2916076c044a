/*
 * Declares the loyalty entry points as an interface, so callers depend on no implementation; every
 * member but buildAchievementIntent returns nothing.
 */
package navigator

import android.content.Context
import android.content.Intent
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab

/**
 * Opens the loyalty screens (goal, tabs, achievements, marathon) from anywhere in the app.
 */
interface LoyaltyNavigator {

    fun openLoyaltyGoal(year: Int?, isEditing: Boolean)

    fun openLoyaltyTab(tab: LoyaltyTab)

    fun openOtherUserGoal(login: String, name: String?, year: Int?)

    fun openAchievement(uuid: String, backgroundColor: String?)

    /**
     * Instead of acting, takes the caller's Context and hands back the Intent, so the caller
     * decides how to start it.
     */
    fun buildAchievementIntent(context: Context, uuid: String, backgroundColor: String?): Intent

    fun openAchievementSection(type: AchievementType, title: String)

    fun openMarathon(url: String)
}
