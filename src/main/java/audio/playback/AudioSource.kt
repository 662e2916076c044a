/*
 * Defines the playback contract. A source is loaded, reports its position and duration, can be
 * seeked, and reports URI changes to a single callback. The companion builds either a clipped
 * player source or a chat-backed track.
 */
package audio.playback

import android.net.Uri
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import voice.VoiceFileLoader

interface AudioSource {
    
    fun load()
    
    fun seek(position: Long)
    
    fun hasSource(): Boolean
    
    fun getPosition(): Long
    
    fun getDuration(): Long
    
    fun setCallback(callback: (data: Uri?) -> Unit)
    
    fun clearCallback()
    
    fun setUri(uri: Uri?)
    
    companion object {
        
        // With all defaults, this builds a clip of an empty URI with start and end both zero.
        fun createPlayerSource(
            uri: Uri = Uri.EMPTY,
            start: Long = 0,
            end: Long = 0
        ): ClippedTrack = ClippedTrack.create(uri, start, end)
        
        // Passes every argument unchanged, in the same order, to ChatTrack.factory.
        fun createTrack(
            actions: ChatActions,
            voiceFilesObservable: VoiceFileLoader,
            chatId: String,
            ref: ServerMessageRef?,
            fileId: String,
            fileName: String,
            start: Long,
            end: Long
        ): AudioSource {
            return ChatTrack.factory.create(
                actions,
                voiceFilesObservable, chatId, ref, fileId, fileName, start, end
            )
        }
    }
}
