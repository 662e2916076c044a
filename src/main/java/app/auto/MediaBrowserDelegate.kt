/*
 * Base class for the delegates, one per browser client, that back a media browser service.
 * Subclasses supply the root extras, root loading, children and the session wait. This class turns
 * search, child and item requests into detached results answered from coroutines. Construction
 * builds a repository from the factory using the shared scope, error handler and change callback.
 * It also creates initJob in lazy mode, so awaitSession runs only once a subclass starts it.
 * Failures inside launchSafely are routed to the error handler.
 */
package app.auto

import android.os.Bundle
import android.app.PendingIntent
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.media.MediaBrowserServiceCompat.Result
import com.lanvivan.app.audio2.browser.MediaBrowserTree
import app.platform.launchSafe
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.audio.tracking.PlayerErrorHandler

abstract class MediaBrowserDelegate(
    mediaBrowserRepositoryFactory: MediaBrowserTree.MediaBrowserTreeFactory,
    private val coroutineScope: CoroutineScope,
    private val errorHandler: PlayerErrorHandler,
    notifyChildrenChanged: (String) -> Unit
) {

    /**
     * Lazy, so awaitSession is not entered at construction time. The job is declared before
     * repository, but it can use repository only after start(), by which point construction has
     * finished.
     */
    protected val initJob: Job = coroutineScope.launch(start = CoroutineStart.LAZY) {
        awaitSession()
    }

    protected val repository =
        mediaBrowserRepositoryFactory.create(coroutineScope, errorHandler, notifyChildrenChanged)

    private fun handleError(error: Throwable) {
        errorHandler.handleError(error)
    }

    protected fun launchSafely(block: suspend CoroutineScope.() -> Unit) =
        coroutineScope.launchSafe(block, ::handleError)

    abstract fun getRootExtras(): Bundle

    abstract fun getChildren(parentMediaId: String): List<MediaItem>

    open fun getSessionActivity(): PendingIntent? = null

    protected abstract suspend fun awaitSession()

    abstract fun onLoadRootResult(result: Result<List<MediaItem>>)

    abstract fun start()

    fun onSearch(query: String, extras: Bundle?, result: Result<List<MediaItem>>) {
        // Detached so that the answer can be sent from the coroutine after this method returns.
        result.detach()
        launchSafely {
            val children = try {
                repository.search(query, extras)
            } catch (e: Exception) {
                // The detached result is answered empty on failure, so the host is not left waiting.
                if (e !is CancellationException) result.sendResult(emptyList())
                // Rethrown after answering, so launchSafely still reports the failure. A
                // cancellation is rethrown without answering the result.
                throw e
            }
            result.sendResult(children)
        }
    }

    fun onLoadChildren(parentMediaId: String, result: Result<List<MediaItem>>) {
        result.detach()
        launchSafely {
            val children = try {
                // Same pattern as onSearch: answer empty on failure, then rethrow.
                repository.loadAllBooksChildren(parentMediaId)
            } catch (e: Exception) {
                if (e !is CancellationException) result.sendResult(emptyList())
                throw e
            }
            result.sendResult(children)
        }
    }

    fun onLoadItem(mediaId: String, result: Result<List<MediaItem>>) {
        result.detach()
        launchSafely {
            val children = try {
                // The item request is answered with a list built from getTopicChildren, not with a
                // single item.
                repository.getTopicChildren(mediaId)
            } catch (e: Exception) {
                if (e !is CancellationException) result.sendResult(emptyList())
                throw e
            }
            result.sendResult(children)
        }
    }

    /**
     * Suspending and not wrapped in a Result, so exceptions reach the caller instead of the error
     * handler.
     */
    suspend fun search(query: String) = repository.findBookForSearch(query)

    suspend fun getMediaItem(mediaId: String) = repository.getBookById(mediaId)

}
