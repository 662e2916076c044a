/*
 * Routes media-browser service callbacks to one delegate created for the first recognized client
 * package. onGetRoot must run first because it assigns the lateinit delegate that every other
 * forwarding method uses. Unknown packages and any second client get the empty root, whose
 * children are answered with an empty list without touching the delegate. The state flow publishes
 * the delegate's session activity intent on each served connection.
 */
package com.lanvivan.app.audio2.browser

import android.app.PendingIntent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.media.MediaBrowserServiceCompat
import app.auto.MediaBrowserDelegate
import app.auto.MediaBrowserDelegateFactory
import com.lanvivan.app.audio2.browser.MediaBrowserTree.Companion.isAllBooksId
import com.lanvivan.app.audio2.browser.MediaBrowserTree.Companion.isTopicId
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.audio.tracking.PlayerErrorHandler

class MediaBrowserManager(
    private val mediaBrowserClientDelegateFactory: MediaBrowserDelegateFactory,
    private val notifyChildrenChanged: (String) -> Unit,
    private val errorHandler: PlayerErrorHandler,
    private val coroutineScope: CoroutineScope
) {

    interface Factory2 {
        fun create(
            notifyChildrenChanged: (String) -> Unit,
            errorHandler: PlayerErrorHandler,
            coroutineScope: CoroutineScope
        ): MediaBrowserManager
    }

    /**
     * Set once by the first recognized client and never cleared here; it decides which package is
     * served from then on.
     */
    private var connectedClient: MediaBrowserClient? = null

    private fun createDelegate(client: MediaBrowserClient): MediaBrowserDelegate =
        mediaBrowserClientDelegateFactory.create(client, coroutineScope, errorHandler, notifyChildrenChanged)

    /**
     * Assigned only in onGetRoot, together with connectedClient, so it always belongs to the
     * served client.
     */
    private lateinit var mediaBrowserClientDelegate: MediaBrowserDelegate

    /**
     * Null until a client is served; afterwards it holds the delegate's session activity, exposed
     * read-only through state.
     */
    private val mutableState = MutableStateFlow<PendingIntent?>(null)
    val state = mutableState.asStateFlow()

    /**
     * Unlisted packages give null, for example "com.example.player" matches no entry and ends up
     * with the empty root.
     */
    private fun findClientByPackageName(packageName: String) =
        MediaBrowserClient.entries.firstOrNull { it.packageName == packageName }

    suspend fun loadMediaItems(mediaId: String) =
        mediaBrowserClientDelegate.getMediaItem(mediaId)

    fun onGetRoot(clientPackageName: String): MediaBrowserServiceCompat.BrowserRoot {
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "onGetRoot clientPackageName = $clientPackageName", null)
        }

        // An unknown package returns here before any delegate, preference or error state is
        // touched.
        val client = findClientByPackageName(clientPackageName)
            ?: return MediaBrowserServiceCompat.BrowserRoot(EMPTY_ROOT, null)

        // Only the first connected client is served; any other client gets an empty root.
        val connected = connectedClient
        if (connected == null) {
            connectedClient = client
            mediaBrowserClientDelegate = createDelegate(client)
        } else if (client != connected) {
            return MediaBrowserServiceCompat.BrowserRoot(EMPTY_ROOT, null)
        }

        // A reconnect by the same client reaches this point too and reuses its existing delegate,
        // only repeating the setup steps below.
        val isYandexAutoUma = connectedClient == MediaBrowserClient.YANDEX_AUTO_UMA
        Preferences.yandexAutoIsConnected = isYandexAutoUma
        errorHandler.resetErrorState()
        // Error state is reset and the session activity published before the delegate is started,
        // so the root is returned only after start.
        mutableState.value = mediaBrowserClientDelegate.getSessionActivity()
        mediaBrowserClientDelegate.start()

        return MediaBrowserServiceCompat.BrowserRoot(ROOT, mediaBrowserClientDelegate.getRootExtras())
    }

    fun onLoadChildren(parentMediaId: String, result: MediaBrowserServiceCompat.Result<List<MediaItem>>) {
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "onLoadChildren parentMediaId = $parentMediaId", null)
        }

        when {
            // The exact root ids are tested before the id predicates, so "root" and "empty_root"
            // never reach isTopicId or isAllBooksId; the empty root answers with an empty list
            // even when no delegate exists.
            parentMediaId == EMPTY_ROOT -> {
                result.sendResult(listOf())
            }
            parentMediaId == ROOT -> {
                mediaBrowserClientDelegate.onLoadRootResult(result)
            }
            // Topic and all-books ids hand the result object to the delegate, which sends the
            // result itself.
            parentMediaId.isTopicId() -> {
                mediaBrowserClientDelegate.onLoadItem(parentMediaId, result)
            }
            parentMediaId.isAllBooksId() -> {
                mediaBrowserClientDelegate.onLoadChildren(parentMediaId, result)
            }
            else -> {
                // Any other id is answered at once with the list the delegate returns for it.
                result.sendResult(mediaBrowserClientDelegate.getChildren(parentMediaId))
            }
        }
    }

    fun onSearch(query: String, extra: Bundle?, result: MediaBrowserServiceCompat.Result<List<MediaItem>>) {
        mediaBrowserClientDelegate.onSearch(query, extra, result)
    }

    /**
     * The command string is passed to the delegate as a search query.
     */
    suspend fun onCommand(command: String) = mediaBrowserClientDelegate.search(command)

    companion object {
        private const val TAG = "MediaBrowserManager"
        private const val ROOT = "root"
        private const val EMPTY_ROOT = "empty_root"
    }
}
