package com.yandex.messaging

/**
 * Environment rules of the messenger's links and features.
 */
object ChatUtils {
    /**
     * Team (corporate) environments serve the web messenger at the host's root, so their links
     * have no "/chat" segment.
     */
    @JvmStatic
    fun hasRootChatPath(env: MessengerEnvironment): Boolean = when (env) {
        MessengerEnvironment.PRODUCTION_TEAM,
        MessengerEnvironment.TESTING_TEAM,
        MessengerEnvironment.ALPHA_TEAM -> true
        else -> false
    }
}
