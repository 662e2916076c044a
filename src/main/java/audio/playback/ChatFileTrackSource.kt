/*
 * Supplies a chat voice file to a track: attaching queues a rename of the file to the given name,
 * then hands each URI the loader delivers for that file id to the track.
 */
package audio.playback

import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.actions.ChatActions
import voice.VoiceFileLoader

class ChatFileTrackSource(
    private val chatRequest: ChatRequest,
    private val actions: ChatActions,
    private val voiceFilesObservable: VoiceFileLoader,
    private val fileId: String,
    private val fileName: String
) : TrackLoader() {

    private var downloadSubscription: Cancellable? = null

    override fun attachTrack(audioTrack: AudioSource) {
        actions.enqueueFileRename(chatRequest, fileId, fileName)
        // One loader subscription lives per source, so reattaching stops the earlier track's feed.
        downloadSubscription?.cancel()
        downloadSubscription = voiceFilesObservable.subscribe(fileId) { uri ->
            audioTrack.setUri(uri)
        }
    }
}
