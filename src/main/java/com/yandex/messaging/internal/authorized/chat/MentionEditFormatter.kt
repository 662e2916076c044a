package com.yandex.messaging.internal.authorized.chat

/**
 * ChatComponent2.messageEditor(): the sync asks it to refresh the chat (SyncOrchestrator), to reload it once the user
 * is added to its thread (AuthorizedSyncDiffHandler), and hands it the chat's last and earliest message timestamps
 * from a deep sync (DeepSyncCallback, which passes no third value).
 */
interface MentionEditFormatter {
    fun refresh()

    fun reload()

    fun updateTimestamps(lastMessageTimestamp: Long, minMessageTimestamp: Long, threadTimestamp: Long?)
}
