package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.proto.ReducedHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.Translation

/**
 * A message as a history answer without payload and personal fields gives it (HistoryFetcher):
 * where the server put it (its timestamp in the chat and its version) and its translation, if the
 * server has one. What a reduced message carries is written to the cache by MessageCacheWriter.
 */
class ReducedMessage(
    private val timestamp: Long,
    @JvmField val version: Long,
    @JvmField val translation: Translation?,
) {
    fun timestamp(): Long = timestamp

    companion object {
        /** The messages of one chat of a reduced history answer; entries without a server message are skipped. */
        @JvmStatic
        fun fromMessages(messages: Array<ReducedHistoryResponse.OutMessage?>?): Array<ReducedMessage> {
            return messages.orEmpty().mapNotNull { it?.serverMessage }.map { message ->
                val info = message.serverMessageInfo
                ReducedMessage(info.timestamp, info.version, info.translation)
            }.toTypedArray()
        }
    }
}
