package com.yandex.messaging.internal.authorized

import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.auth.AuthCredentials
import javax.inject.Inject

/**
 * The guid of the user an authorized component serves, as log records carry it. The guid is handed
 * out as [value] only while enabled, which the component manager does for logged-in credentials.
 */
class UserLogStorage @Inject constructor(private val credentials: UserCredentials2) {
    @Volatile
    private var enabled = false

    val value: String?
        get() = if (enabled) credentials.guid else null

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getUserId(): String = credentials.guid
}

/** New credentials fit a component only when they are for the user that component serves. */
fun AuthCredentials.matches(logStorage: UserLogStorage): Boolean = personalGuid == logStorage.getUserId()
