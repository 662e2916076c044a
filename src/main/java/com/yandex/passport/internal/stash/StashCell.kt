package com.yandex.passport.internal.stash

/**
 * A named cell of an account's stash; [value] is the key it is stored under.
 */
enum class StashCell(val value: String) {
    DISK_PIN_CODE("disk_pin_code"),
    MAIL_PIN_CODE("mail_pin_code"),
    MAILISH_SOCIAL_CODE("mailish_social_code"),
    PASSPORT_LINKAGE("passport_linkage"),
    UPGRADE_POSTPONED_AT("upgrade_postponed_at"),
    UPGRADE_STATUS("upgrade_status");

    companion object {
        fun fromName(name: String): StashCell? = entries.firstOrNull { it.name == name }

        fun fromValue(value: String): StashCell? = entries.firstOrNull { it.value == value }
    }
}
