/*
 * Declares a closed set of settings option kinds with no fields or behavior, so code that acts on
 * an option must switch on these constants.
 */
package com.lanvivan.profile.impl.presentation.model.settings

enum class SettingsOptionType {
    ACHIEVEMENTS,
    BOOKSHELVES,
    SUBSCRIBERS,
    SUBSCRIPTIONS,
    NOTIFICATIONS,
    SETTINGS_READING,
    SETTINGS_NO_INTERNET,
    SETTINGS_NOTIFICATIONS,
    SETTINGS_PRIVACY,
    CHOOSE_ICON,
    CHOOSE_THEME,
    CHOOSE_LANGUAGE,
    TERMS_OF_USE,
    PRIVACY_POLICY,
    RECOMMENDATION_RULES,
    COMMON_QUESTIONS,
    SUPPORT_CHAT,
    SHARE_DEBUG_LOGS,
    LEAVE
}
