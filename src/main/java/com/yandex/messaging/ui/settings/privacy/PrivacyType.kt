package com.yandex.messaging.ui.settings.privacy

/**
 * The privacy settings a user chooses an option for; each maps to one field of the privacy bucket.
 */
enum class PrivacyType {
    OnlineStatus,
    Calls,
    Invites,
    Search,
    Write,
}
