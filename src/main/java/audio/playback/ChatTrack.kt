package audio.playback

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import voice.VoiceFileLoader

/**
 * A voice message of a chat as a playable track: its file is fetched through ChatFileTrackSource.
 * Written from its callers (AudioSource.createTrack builds it through factory; PlayerHolder reads
 * chatId, messageRef and fileId).
 */
class ChatTrack private constructor(
    loader: TrackLoader,
    val chatId: String?,
    val messageRef: ServerMessageRef?,
    val fileId: String,
    start: Long,
    end: Long
) : BaseAudioSource(loader, start, end) {

    class Factory {
        fun create(
            actions: ChatActions,
            voiceFilesObservable: VoiceFileLoader,
            chatId: String,
            ref: ServerMessageRef?,
            fileId: String,
            fileName: String,
            start: Long,
            end: Long
        ): ChatTrack = ChatTrack(
            ChatFileTrackSource(ChatIdMapper.fromChatId(chatId), actions, voiceFilesObservable, fileId, fileName),
            chatId, ref, fileId, start, end
        )
    }

    companion object {
        val factory = Factory()
    }
}
