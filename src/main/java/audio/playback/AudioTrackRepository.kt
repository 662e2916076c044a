/*
 * Resolves a server message reference to an audio source and caches the result for each reference
 * in a concurrent map. On a cache miss, getTrack waits for the chat component, finds the message
 * cursor, and builds a track with the injected factory. It then runs load on the main dispatcher
 * before returning the track. getCachedTrack only reads the cache and never triggers a read.
 */
package audio.playback

import LN.CoroutineLauncher
import LN.DispatcherProvider
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.storage.MessageCursor
import xl.Logging
import java.util.concurrent.ConcurrentHashMap

internal class AudioTrackRepository(
    private val chatScopeBridge: ChatComponentManager,
    private val chatRequest: ChatRequest,
    private val audioTrackFactory: (MessageCursor) -> AudioSource?
) {
    // Messages without a playable track are stored as NO_TRACK so they are not read again.
    private val tracksByRef = ConcurrentHashMap<ServerMessageRef?, AudioSource>()
    
    /**
     * Returns null both for refs never read and for refs cached as having no track.
     */
    fun getCachedTrack(ref: ServerMessageRef): AudioSource? {
        val track = tracksByRef[ref]
        return if (track == ExperimentData.NO_TRACK) null else track
    }
    
    suspend fun getTrack(ref: ServerMessageRef?): AudioSource? {
        // A null ref skips the cache entirely, so it is read again on every call.
        if (ref == null) return readTrack(ref)
        val cachedTrack = tracksByRef[ref]
        if (cachedTrack != null) {
            return if (cachedTrack == ExperimentData.NO_TRACK) null else cachedTrack
        }
        val loaded = readTrack(ref)
        tracksByRef[ref] = loaded ?: ExperimentData.NO_TRACK
        return loaded
    }
    
    private suspend fun readTrack(ref: ServerMessageRef?): AudioSource? {
        if (Logging.isEnabled()) {
            Logging.log("AudioTrackRepository", "readTrackFromCursor(id=" + ref + ")")
        }
        val awaitChatComponent = chatScopeBridge.awaitChatComponent(chatRequest)
        // A missing cursor returns null here, and getTrack then caches that null as NO_TRACK.
        val awaitMessage = awaitChatComponent.timelineReader.findCursor(ref) ?: return null
        // use closes the cursor once the factory returns, even when it yields null or throws.
        awaitMessage.use {
            return audioTrackFactory.invoke(it)?.apply {
                CoroutineLauncher.withContext(DispatcherProvider.main()) {
                    load()
                }
            }
        }
    }
}
