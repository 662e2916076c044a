/*
 * Holds the latest seen marker per chat in a persistent object store and sends it over the socket
 * connection. An entry is deleted only when the server acknowledges it. Until resendStoredMarkers
 * is first called, saveSeenMarker only stores markers. That first call sends every stored entry,
 * and later saves are sent at once. Each chat has at most one tracked request, and a newer one
 * cancels the previous one. cancelIfOutdated discards a stored marker and its request when the
 * version checker reports a newer version.
 */
package app.messaging.factory

import android.os.Looper
import app.alice.encoding.Connection
import app.util.Assertions
import com.squareup.moshi.Moshi
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.SeenMarker
import com.yandex.messaging.internal.authorized.chat.SeenMarkerComparator
import com.yandex.messaging.internal.entities.SeenMarkerEntity
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector
import storage2.ObjectStore
import dagger.Lazy
import javax.inject.Inject

class SeenMarkerSender @Inject internal constructor(
    private val socketConnection: Connection,
    appDatabase: AppDatabase,
    moshi: Moshi,
    private val performanceStatAccumulator: Lazy<NetworkStatsCollector>,
    private val seenMarkerVersionChecker: SeenMarkerComparator,
) {

    private var initialized = false
    /**
     * The constructing thread's looper is captured here, and the thread assertions below compare
     * against it.
     */
    private val looper: Looper? = Looper.myLooper()

    // chatId to cancellable
    private val pendingCalls = HashMap<String, Cancellable?>()

    /**
     * Entries are keyed by chatId, so each chat keeps only its most recent marker.
     */
    private val seenMarkerStorage = ObjectStore(
        appDatabase,
        "seen_marker",
        MoshiSerializer(moshi, SeenMarkerEntity::class.java)
    )

    private fun sendSeenMarker(chatId: String, entity: SeenMarkerEntity) {
        // Precondition: a seen marker is never negative.
        Assertions.assertTrue(entity.seenMarker >= 0)
        socketConnection.open(object : PushMessageHandler() {
            private var startTime: Long = 0
            override fun buildClientMessage(): ClientMessage {
                // Timing starts when the message is built. The recorded time2ack_seen_marker
                // therefore spans building to acknowledgement.
                startTime = performanceStatAccumulator.get().now()
                return ClientMessage(
                    seenMarker = SeenMarker(
                        entity.chatId,
                        entity.seenMarker,
                        entity.version,
                        entity.ownerSeenMarkerVersion
                    )
                )
            }

            override fun onSuccess(response: PostMessageResponse) {
                Assertions.assertEquals(looper, Looper.myLooper())
                performanceStatAccumulator.get().recordElapsed(
                    "time2ack_seen_marker",
                    startTime
                )
                // After acknowledgement, the tracked request and the stored marker for this chat
                // are both dropped, so it is not sent again.
                pendingCalls.remove(chatId)
                seenMarkerStorage.remove(chatId)
            }
        })
            .also { pendingCalls[chatId]?.cancel() }
            .also { pendingCalls[chatId] = it }
    }

    fun saveSeenMarker(entity: SeenMarkerEntity) {
        Assertions.assertEquals(looper, Looper.myLooper())
        val chatId = entity.chatId
        // Before initialisation the marker is only stored here, and resendStoredMarkers sends it
        // later. Storing happens in both cases and overwrites any older marker for the chat.
        if (initialized) {
            sendSeenMarker(chatId, entity)
        }
        seenMarkerStorage.put(chatId, entity)
    }

    fun resendStoredMarkers() {
        Assertions.assertEquals(looper, Looper.myLooper())
        // Only the first call replays stored entries, and later calls do nothing.
        if (!initialized) {
            initialized = true
            seenMarkerStorage.getEntries().forEach {
                sendSeenMarker(it.key, it.value as SeenMarkerEntity)
            }
        }
    }

    fun cancelIfOutdated(chatId: String, seenMarkerVersionField: ChatEntity.SeenMarkerVersionField) {
        (seenMarkerStorage.get(chatId) as SeenMarkerEntity?)?.let { old ->
            val oldVersion =
                ChatEntity.SeenMarkerVersionField(old.seenMarker, old.ownerSeenMarkerVersion)
            // The stored marker's version is passed first and the given version second. When the
            // checker returns true, the stored entry is removed. Any pending send is cancelled,
            // and a missing one is skipped through the safe call.
            if (seenMarkerVersionChecker.isNewerMarker(oldVersion, seenMarkerVersionField)) {
                seenMarkerStorage.remove(chatId)
                pendingCalls.remove(chatId)?.cancel()
            }
        }
    }
}
