/*
 * Builds the help and account rows of the settings screen; the chat row's badge follows
 * chatNewMessage and the debug-log row exists only for staff.
 */
package app.layout.params

import com.lanvivan.core.tanker.R
import com.lanvivan.profile.impl.presentation.model.settings.SettingsOptionType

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
     * Badge is shown only when chatNewMessage is set.
     */
    val supportChat = SettingsOption(
        type = SettingsOptionType.SUPPORT_CHAT,
        textRes = R.string.chat_support,
        showBadge = chatNewMessage,
        showShevron = true,
        allowedForChild = false
    )

    /**
     * Null when isStaff is false, so readers of this property must handle a missing row; when
     * present it is NDA-marked and hidden from child profiles.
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
     * Logout keeps the default allowedForChild true.
     */
    val logout = SettingsOption(
        type = SettingsOptionType.LEAVE,
        textRes = R.string.logout,
        showShevron = true
    )
}
