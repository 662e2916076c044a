package com.yandex.messaging.sdk

import android.content.Context
import com.yandex.messaging.R

/**
 * Features of the messaging SDK that the host app switches on or off through its resources.
 */
class SdkFeatures(context: Context) {
    private val resources = context.applicationContext.resources

    fun isCallsEnabled(): Boolean = resources.getBoolean(R.bool.messaging_sdk_calls_enabled)

    /** Whether the SDK may ask the user to sign in from its own screens. */
    fun isLoginEnabled(): Boolean = resources.getBoolean(R.bool.messaging_sdk_login_enabled)

    /** Whether polls are shown in chats. */
    fun isPollsEnabled(): Boolean = resources.getBoolean(R.bool.messaging_sdk_polls_enabled)

    /** Whether polls are shown and the user may also create them. */
    fun isPollCreationAvailable(): Boolean =
        isPollsEnabled() && resources.getBoolean(R.bool.messaging_sdk_poll_creation_enabled)

    /** Whether a poll's results screen may be opened. */
    fun isPollInfoEnabled(): Boolean = resources.getBoolean(R.bool.messaging_sdk_poll_info_enabled)
}
