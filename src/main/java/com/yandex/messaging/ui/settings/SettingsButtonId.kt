package com.yandex.messaging.ui.settings

/**
 * The settings screen's buttons, as SettingsComposeFragment handles their clicks (written from its
 * caller, in the form of SettingsBannerId): a button's id is its enum name.
 */
internal enum class SettingsButtonId {
    Theme,
    ChatListCompactMode,
    SupportChat,
    Help,
    Logout,
    Notifications,
    Sound,
    Vibration,
    DebugPanel,
    VeltevanDebugPanel,
    SavedMessages,
    Folders,
    AboutApp,
    PrivatePolicy,
    Contacts,
    Login,
    YandexId,
    PhoneNumber,
    InviteLink,
    GalvoTo,
    Calls;

    companion object {
        private val map = mutableMapOf<String, SettingsButtonId>()

        init {
            SettingsButtonId.entries.forEach {
                map[it.name] = it
            }
        }

        /** Exact, case-sensitive enum name; any other id (an organization's) gives null. */
        fun fromId(id: String): SettingsButtonId? {
            return map[id]
        }
    }
}
