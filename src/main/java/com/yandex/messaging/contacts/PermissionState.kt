package com.yandex.messaging.contacts

/**
 * Where a runtime permission stands: granted, denied (it may be asked again), or denied for good
 * (the system no longer shows the dialog). Written from its callers (app/utils/PermissionUtilsKt,
 * the contacts permission controller, the user list, the poll-info screen).
 */
enum class PermissionState(val loggingName: String) {
    GRANTED("granted"),
    DENIED("denied"),
    NEVER_ASK("never_ask"),
}
