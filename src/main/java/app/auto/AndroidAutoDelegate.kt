/*
 * Supplies the Android Auto version of the media browser delegate: the root hints, the root items
 * and child lookups. Session state drives the shared repository. awaitSession collects sessionFlow
 * and starts the repository while a session exists, and resets it when the session goes away. That
 * collection runs only after start() starts the lazy initJob from the base class. Root loading
 * answers with the added books when a session is open. When there is no session, or the fetch
 * fails, it answers an empty list and reports a PlayerRuntimeException.
 */
package app.auto

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.media.MediaBrowserServiceCompat.Result
import auth.SessionManager
import com.lanvivan.app.audio2.browser.MediaBrowserTree
import com.lanvivan.common.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.platform.bundleOfPairs
import app.audio.tracking.PlayerErrorHandler
import app.audio.tracking.PlayerRuntimeException

class AndroidAutoDelegate(
    mediaBrowserRepositoryFactory: MediaBrowserTree.MediaBrowserTreeFactory,
    private val sessionManager: SessionManager,
    private val coroutineScope: CoroutineScope,
    private val errorHandler: PlayerErrorHandler,
    notifyChildrenChanged: (String) -> Unit,
) : MediaBrowserDelegate(
    mediaBrowserRepositoryFactory,
    coroutineScope,
    errorHandler,
    notifyChildrenChanged
) {
    /**
     * Extras sent back with the browse root. Each hint key is paired with its value from the
     * companion constants.
     */
    override fun getRootExtras(): Bundle {
        return bundleOfPairs(
            BROWSE_LEVELS to BROWSE_PLAYABLE_FOLDER,
            CONTENT_STYLE_PLAYABLE_HINT to BROWSE_PLAYABLE_ITEM
        )
    }

    override suspend fun awaitSession() {
        // Suspends for as long as sessionFlow emits. Every emission is logged and calls start or
        // reset, including a repeat of the same open or closed state.
        sessionManager.sessionFlow.map { it != null }.collect {
            val priority = Logger.Priority.DEBUG
            // The message string is built and logged only when DEBUG is at or above the logger's
            // minimum priority.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "AndroidAutoDelegate", "sessionIsOpened = $it", null)
            }
            if (it) repository.start() else repository.reset()
        }
    }

    override fun onLoadRootResult(result: Result<List<MediaItem>>) {
        // Reads the session state at call time rather than waiting on the flow, so a root request
        // made before a session opens gets an empty answer.
        if (sessionManager.isOpen()) {
            // Detached because the root items are fetched asynchronously. This launch is not
            // wrapped by launchSafely, so its failures are caught here and sent to the error handler.
            result.detach()
            coroutineScope.launch {
                try {
                    val rootItems = repository.getAddedBooksOnce()
                    result.sendResult(rootItems)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    result.sendResult(listOf())
                    errorHandler.handleError(PlayerRuntimeException())
                }
            }
        } else {
            // No session: the result is answered at once, without detaching.
            result.sendResult(listOf())
            errorHandler.handleError(PlayerRuntimeException())
        }
    }

    override fun start() {
        // Starting a Job that has already started does nothing, so calling this more than once
        // does not launch a second session collector.
        initJob.start()
    }

    override fun getChildren(parentMediaId: String): List<MediaItem> {
        // Answers synchronously from the repository, unlike the detached load methods in the base
        // class.
        return repository.getChildren(parentMediaId)
    }

    /**
     * Callers pass only the scope, the error handler and the change callback. The other
     * constructor arguments are not part of this signature.
     */
    interface Factory {
        fun create(
            coroutineScope: CoroutineScope,
            errorHandler: PlayerErrorHandler,
            notifyChildrenChanged: (String) -> Unit
        ): AndroidAutoDelegate
    }

    companion object {
        private const val BROWSE_LEVELS = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"
        private const val CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"
        private const val BROWSE_PLAYABLE_FOLDER = 2
        private const val BROWSE_PLAYABLE_ITEM = 2
    }
}
