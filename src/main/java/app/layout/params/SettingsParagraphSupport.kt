package app.layout.params

import com.lanvivan.core.tanker.R
import com.lanvivan.profile.impl.presentation.model.settings.SettingsOptionType

/**
 * Support rows; the debug-log row exists only for staff.
 */
data class SettingsParagraphSupport(
    val isChildAccount: Boolean = false,
    val chatNewMessage: Boolean = false,
    val isStaff: Boolean = false
) : SettingsParagraph() {
    val frequentQuestions = SettingsOption(
        type = SettingsOptionType.COMMON_QUESTIONS,
        textRes = R.string.frequent_questions,
        showShevron = true,
    )

    /**
     * Badge is always on here; chatNewMessage is not consulted by this row.
     */
    val supportChat = SettingsOption(
        type = SettingsOptionType.SUPPORT_CHAT,
        textRes = R.string.chat_support,
        showBadge = true,
        showShevron = true,
        allowedForChild = false
    )

    /**
     * Null for non-staff, so callers must skip a missing row instead of filtering by flag.
     */
    val shareDebugLogs = if (isStaff) {
        SettingsOption(
            type = SettingsOptionType.SHARE_DEBUG_LOGS,
            textRes = R.string.share_debug_logs,
            showShevron = true,
            isNda = true,
            allowedForChild = false
        )
    } else {
        null
    }

    /**
     * Logout stays allowed for children.
     */
    val logout = SettingsOption(
        type = SettingsOptionType.LEAVE,
        textRes = R.string.logout,
        showShevron = true
    )
}
