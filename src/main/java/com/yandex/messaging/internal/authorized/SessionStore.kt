package com.yandex.messaging.internal.authorized

import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.PersonalUserData
import javax.inject.Inject

/**
 * The user's personal data as the session last received it (UpdateUserDataAction writes it); each
 * subscriber hears of the next write once (ChatPendingAction waits on it). Written from those two
 * callers, with only the members they call. Used on the logic thread.
 */
class SessionStore @Inject constructor() {

    private val listeners = mutableListOf<Runnable>()

    fun update(data: PersonalUserData) {
        val waiting = listeners.toList()
        listeners.clear()
        waiting.forEach { it.run() }
    }

    fun subscribe(listener: Runnable): Cancellable {
        listeners.add(listener)
        return Cancellable { listeners.remove(listener) }
    }
}
