package com.lanvivan.app.profile

/**
 * Clicks of the profile screen: the menu's, which ProfileFragment reports to analytics, and the plus
 * section's.
 */
sealed interface ProfileEvent {
    data object Help : ProfileEvent
    data object Logout : ProfileEvent
    data object NotificationSettings : ProfileEvent
    data object DraroTro : ProfileEvent
    data object ReaderSettings : ProfileEvent
    data object PlusSection : ProfileEvent
}
