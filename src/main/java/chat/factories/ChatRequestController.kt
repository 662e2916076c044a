/*
 * Turns the voice message at a given timestamp into a playable audio track and keeps it in memory
 * per timestamp. getOrLoadTrack checks the map first. On a miss it waits for the chat component,
 * reads the message through a cursor on the IO dispatcher, builds the track in createTrack, starts
 * its load and stores the result.
 */
package chat.factories

import app.factories.CoroutineDispatchers
import audio.playback.AudioSource
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.TimestampMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import javax.inject.Inject
import kotlinx.coroutines.withContext
import voice.VoiceFileLoader

class ChatRequestController @Inject constructor(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
    private val voiceFilesObservable: VoiceFileLoader,
    private val actions: ChatActions,
) {
    /**
     * Keyed by timestamp value. A stored null is not returned by the check in getOrLoadTrack, so a
     * timestamp that gave no track is queried again on the next call.
     */
    private val loadedTracks = mutableMapOf<Long, AudioSource?>()

    suspend fun getOrLoadTrack(
        chatId: String,
        timeValue: TimeValue,
        ref: ServerMessageRef,
    ): AudioSource? {
        // A hit returns the track that was already loaded, with no storage access and no second
        // load call.
        loadedTracks[timeValue.value]?.let { return it }
        // Suspends until the chat component for chatRequest exists, because the cache storage and
        // chat id come from it.
        val component = chatScopeBridge.awaitChatComponent(chatRequest)
        val cacheStorage = component.messengerCacheStorage()
        val persistentChat = component.persistentChat()
        // The query runs on the IO dispatcher, and use closes the cursor even if createTrack
        // throws.
        val track = withContext(dispatchers.io()) {
            cacheStorage.getMessageCursorByPosition(
                persistentChat.chatInternalId,
                TimestampMessageRef(timeValue.value)
            ).use { cursor ->
                createTrack(cursor, chatId, ref)
            }
        }
        // load runs after withContext returns, so it is called on the caller's dispatcher rather
        // than on IO.
        track?.load()
        loadedTracks[timeValue.value] = track
        return track
    }


    private fun createTrack(
        cursor: MessageCursor,
        chatId: String,
        ref: ServerMessageRef,
    ): AudioSource? {
        // An empty cursor means no message at that timestamp, so there is no track.
        if (!cursor.moveToFirst()) {
            return null
        }
        val message = cursor.messageData()
        // A message that is not voice data, or voice data without a file id, gives null instead of
        // a track.
        val data = message as? VoiceMessageData ?: return null
        val fileId = data.fileId ?: return null
        return AudioSource.createTrack(
            actions,
            voiceFilesObservable,
            chatId,
            ref,
            fileId,
            data.fileName ?: "",
            0L,
            data.duration

        )
    }
}
