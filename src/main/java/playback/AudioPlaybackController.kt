package playback

import audio.playback.AudioSource
import audio.playback.Playlist
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voice.VoiceFileLoader

/**
 * Makes the playlist a voice message row plays (TimelineDependencies.playlistFactory): the track of
 * the message [createPlaylist] names. The player advances a playlist before it plays it; then the
 * message is read from the messenger cache and its file becomes the track. Written from its caller,
 * the voice message holder.
 */
class AudioPlaybackController @Inject constructor(
    private val storage: MessengerCacheStorage,
    private val actions: ChatActions,
    private val voiceFiles: VoiceFileLoader,
) {

    fun createPlaylist(messageRef: ServerMessageRef): Playlist = MessagePlaylist(messageRef)

    /** The message's track, or null when the message is not stored, is no voice message or has no file yet. */
    private fun readTrack(ref: ServerMessageRef): AudioSource? {
        val chatId = ref.chatId ?: return null
        val chat = storage.getChatByChatId(chatId) ?: return null
        storage.getMessagesCursorByHistoryIds(chat.chatInternalId, listOf(ref.timestamp), true).use { cursor ->
            if (!cursor.moveToFirst()) return null
            val data = cursor.messageData as? VoiceMessageData ?: return null
            val fileId = data.fileId ?: return null
            return AudioSource.createTrack(actions, voiceFiles, chatId, ref, fileId, data.fileName ?: "", 0L, data.duration)
        }
    }

    private inner class MessagePlaylist(private val ref: ServerMessageRef) : Playlist {
        private var track: AudioSource? = null

        override fun first(): AudioSource = track ?: throw NoSuchElementException("The message's track is not read yet")

        override fun current(): AudioSource? = track

        override suspend fun advance() {
            if (track != null) return
            track = withContext(Dispatchers.IO) { readTrack(ref) }?.apply { load() }
        }
    }
}
