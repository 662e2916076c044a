package com.lanvivan.run

import android.content.Intent
import android.content.pm.ParceledListSlice
import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.ParcelableListBinder
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Process
import android.view.KeyEvent
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * The device's media session service, the host's part of a media session: Robolectric's session manager opens each
 * session on a binder that answers nothing, so a controller neither reaches the session nor hears from it. Here each
 * session the app opens gets a record, as the system keeps one: the controllers of its token read its state and hear its
 * changes (metadata, playback state, queue, extras, events), and their transport controls reach the session's callback.
 * Name both shadows in a test's @Config; the app's media session, browser and controller code runs as it is.
 */
@Implements(MediaSessionManager::class)
class HostMediaSessions : ShadowMediaSessionManager() {

    @Implementation
    fun createSession(callback: MediaSession.CallbackStub, tag: String, sessionInfo: Bundle?): ISession =
        SessionRecord(callback, tag, sessionInfo ?: Bundle()).session

    /** The framework's controller as it is (Robolectric's own keeps a state of its own): it talks to the session's record. */
    @Implements(MediaController::class)
    class RealController

    private class SessionRecord(private val callback: ISessionCallback, private val tag: String, private val info: Bundle) {
        private val packageName = RuntimeEnvironment.getApplication().packageName
        private val controllers = mutableListOf<ISessionControllerCallback>()
        private var metadata: MediaMetadata? = null
        private var state: PlaybackState? = null
        private var queue: List<MediaSession.QueueItem>? = null
        private var queueTitle: CharSequence? = null
        private var extras: Bundle? = null
        private var flags = 0L
        private var ratingType = 0

        /** What the session writes: its state, passed on to every registered controller. */
        val session: ISession = binder(ISession::class.java) { name, args ->
            when (name) {
                "getController" -> controller
                "setMetadata" -> { metadata = args[0] as MediaMetadata?; tell { onMetadataChanged(metadata) } }
                "setPlaybackState" -> { state = args[0] as PlaybackState?; tell { onPlaybackStateChanged(state) } }
                "resetQueue" -> { queue = null; tell { onQueueChanged(null) } }
                "getBinderForSetQueue" -> ParcelableListBinder(MediaSession.QueueItem::class.java) { items ->
                    queue = items
                    tell { onQueueChanged(ParceledListSlice(items)) }
                }
                "setQueueTitle" -> { queueTitle = args[0] as CharSequence?; tell { onQueueTitleChanged(queueTitle) } }
                "setExtras" -> { extras = args[0] as Bundle?; tell { onExtrasChanged(extras) } }
                "sendEvent" -> tell { onEvent(args[0] as String, args[1] as Bundle?) }
                "setFlags" -> flags = (args[0] as Int).toLong()
                "setRatingType" -> ratingType = args[0] as Int
                "destroySession" -> { tell { onSessionDestroyed() }; controllers.clear() }
                else -> null // active, media button receivers, launch intent, volume: the system's own concerns
            }
        }

        /** What a controller of the session's token asks: the session's state, and the transport calls passed to it. */
        val controller: ISessionController = binder(ISessionController::class.java) { name, args ->
            when (name) {
                "registerCallback" -> controllers += args[1] as ISessionControllerCallback
                "unregisterCallback" -> controllers.removeAll { it.asBinder() == (args[0] as IInterface).asBinder() }
                "getPackageName" -> packageName
                "getTag" -> tag
                "getSessionInfo" -> info
                "getMetadata" -> metadata
                "getPlaybackState" -> state
                "getQueue" -> queue?.let { ParceledListSlice(it) }
                "getQueueTitle" -> queueTitle
                "getExtras" -> extras
                "getFlags" -> flags
                "getRatingType" -> ratingType
                "getLaunchPendingIntent", "getVolumeAttributes", "adjustVolume", "setVolumeTo" -> null
                "sendMediaButton" -> {
                    callback.onMediaButtonFromController(args[0] as String, Process.myPid(), Process.myUid(),
                        Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, args[1] as KeyEvent))
                    true
                }
                else -> transport(name, args)
            }
        }

        /** A transport call (play, playFromMediaId, seekTo, ...) reaches the session's callback with the caller's ids. */
        private fun transport(name: String, args: Array<Any?>) {
            val target = when (name) {
                "skipToQueueItem" -> "onSkipToTrack"
                "sendCustomAction" -> "onCustomAction"
                "sendCommand" -> "onCommand"
                else -> "on" + name.replaceFirstChar { it.uppercase() }
            }
            val method = ISessionCallback::class.java.methods.single { it.name == target && it.parameterCount == args.size + 2 }
            method.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.copyOfRange(1, args.size))
        }

        private fun tell(event: ISessionControllerCallback.() -> Unit) = controllers.toList().forEach(event)

        private fun <T> binder(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T {
            val binder = Binder()
            return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "asBinder" -> binder
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "${type.simpleName} of the session $tag"
                    else -> answer(method.name, args ?: emptyArray()).takeIf { method.returnType != Void.TYPE }
                }
            })
        }
    }
}
