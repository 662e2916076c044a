/*
 * Builds the profile rows of the settings screen, feeding the stored counts into the shelf,
 * subscriber and subscription rows and the unread flag into the notifications badge.
 */
package app.layout.params

import com.lanvivan.core.tanker.R
import com.lanvivan.profile.impl.presentation.model.settings.SettingsOptionType

data class SettingsParagraphUserInfo(
    val isChildAccount: Boolean = false,
    val shelvesCount: Int? = 0,
    val subscribersCount: Int? = 0,
    val subscriptionsCount: Int? = 0,
    val hasUnreadNotifications: Boolean = false,
) : SettingsParagraph() {
    val achievements = SettingsOption(
        type = SettingsOptionType.ACHIEVEMENTS,
        textRes = R.string.title_achievements,
        showShevron = true,
    )
    val bookshelves = SettingsOption(
        type = SettingsOptionType.BOOKSHELVES,
        textRes = R.string.title_activity_bookshelves_list,
        showShevron = true,
        count = shelvesCount,
    )
    /**
     * This row and the two after it are not for child profiles; achievements and bookshelves keep
     * the default and stay visible.
     */
    val subscribers = SettingsOption(
        type = SettingsOptionType.SUBSCRIBERS,
        textRes = R.string.title_fragment_friend_list_followers,
        showShevron = true,
        count = subscribersCount,
        allowedForChild = false,
    )
    val subscriptions = SettingsOption(
        type = SettingsOptionType.SUBSCRIPTIONS,
        textRes = R.string.title_fragment_friend_list_following,
        showShevron = true,
        count = subscriptionsCount,
        allowedForChild = false,
    )
    val notifications = SettingsOption(
        type = SettingsOptionType.NOTIFICATIONS,
        textRes = R.string.settings_notifications,
        showShevron = true,
        showBadge = hasUnreadNotifications,
        allowedForChild = false,
    )
}
