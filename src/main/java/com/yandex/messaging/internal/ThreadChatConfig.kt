/*
 * Decides whether message threads are available, both globally and for a given chat.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.backendconfig.TranslationRestrictions
import experiments.ExperimentConfig
import javax.inject.Inject

class ThreadChatConfig @Inject constructor(
    private val backendConfigBridge: BackendConfigBridge,
    private val experimentConfig: ExperimentConfig,
    private val environment: MessengerEnvironment,
) {
    /**
     * True when the threads experiment flag is on or ChatUtils enables threads for the current
     * environment.
     */
    fun isEnabled() =
        experimentConfig.isEnabled(MessagingFlags.MESSENGER_THE_THREADS) || ChatUtils.isEnabledIn(environment)

    /**
     * Only reports a restriction while threads are enabled; with threads off this is false
     * whatever the backend's thread restrictions say.
     */
    fun isRestricted(chatInfo: ChatInfo) =
        isEnabled() && !TranslationRestrictions.isAllowed(
            backendConfigBridge.getConfig().threadsConfig.restrictions,
            chatInfo
        )

    /** Threads are on and the chat is not restricted from them. */
    fun isThreadsEnabledForChat(chatInfo: ChatInfo) = isEnabled() && !isRestricted(chatInfo)
}
