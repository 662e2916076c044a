package com.yandex.messaging.internal.authorized

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

internal class BotRequestIdRegistry @Inject constructor() {
    /**
     * The stored value is false, so later putIfAbsent calls return false, while the first call
     * returns null and becomes true.
     */
    private val botRequestIds = ConcurrentHashMap<String, Boolean>()

    // True only the first time an id is registered.
    fun registerBotRequest(botRequestId: String) =
        botRequestIds.putIfAbsent(botRequestId, false) ?: true
}
