package com.yandex.messaging.internal.authorized.sync

/**
 * Switches the user's sync on or off (SetBooleanSettingAction).
 */
interface SyncStarter {
    fun setEnabled(enabled: Boolean)
}
