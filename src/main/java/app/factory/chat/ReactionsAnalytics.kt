/*
 * Reports to analytics when a message's reactions are shown or hidden. Hiding a message that was
 * shown earlier and still has reactions is also reported as a lost-reactions error. Shown messages
 * are remembered in memory, by chat id and timestamp, for the life of this instance.
 */
package app.factory.chat

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.entities.MessageData
import javax.inject.Inject

class ReactionsAnalytics @Inject constructor(
    private val analytics: AppMetricaReporter
) {


    /**
     * Entries are only ever added here. Messages with a null timestamp are never recorded.
     */
    private val shownMessages = HashSet<MsgKey>()

    fun reportReactionsHidden(
        chatId: String,
        timestamp: Long?,
        reactionsEnabledIntoConfig: Boolean,
        messageData: MessageData
    ) {
        // Zero when there are no reactions, so the error check below needs at least one counted
        // reaction.
        val sumCount = messageData.reactions?.sumCount ?: 0
        val map: Map<String, Any?> = mapOf(
            "chatId" to chatId,
            "timestamp" to timestamp,
            "reactionsEnabledIntoConfig" to reactionsEnabledIntoConfig,
            "haveReactions" to (messageData.reactions != null),
            "sumCount" to sumCount,
            "recentUserReactionsCount" to messageData.reactions?.recentUserReactionsCount
        )
        analytics.reportEvent("pub_reactions_hidden", map)
        // Example: after reportReactionsShown for chat "c" at timestamp 10, hiding it with
        // sumCount 3 sends both events. With sumCount 0 or a null timestamp, only the hidden event
        // is sent.
        if (timestamp != null && sumCount > 0 && shownMessages.contains(MsgKey(chatId, timestamp))) {
            analytics.reportEvent("pub_reactions_lost_error", map)
        }
    }

    fun reportReactionsShown(
        chatId: String,
        timestamp: Long?,
        messageData: MessageData
    ) {
        // Unlike the hidden event, sumCount here stays null when there are no reactions.
        val map: Map<String, Any?> = mapOf(
            "chatId" to chatId,
            "timestamp" to timestamp,
            "haveReactions" to (messageData.reactions != null),
            "sumCount" to messageData.reactions?.sumCount,
            "recentUserReactionsCount" to messageData.reactions?.recentUserReactionsCount
        )
        analytics.reportEvent("pub_reactions_shown", map)
        if (timestamp != null) {
            shownMessages.add(MsgKey(chatId, timestamp))
        }
    }


    private class MsgKey(
        private val chatId: String,
        private val timestamp: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MsgKey) return false

            if (chatId != other.chatId) return false
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chatId.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "MsgKey(chatId=$chatId, timestamp=$timestamp)"
        }

    }

}
