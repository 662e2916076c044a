/*
 * Chooses which delegate to build from the browser client that connects. Both factories get the
 * same scope, error handler and change callback.
 */
package app.auto

import com.lanvivan.app.audio2.browser.MediaBrowserClient
import kotlinx.coroutines.CoroutineScope
import app.audio.tracking.PlayerErrorHandler
import javax.inject.Inject

class MediaBrowserDelegateFactory @Inject constructor(
    private val androidAutoDelegateFactory: AndroidAutoDelegate.Factory,
    private val yandexAutoDelegateFactory: YandexAutoDelegate.Factory
) {
    fun create(
        mediaBrowserClient: MediaBrowserClient,
        coroutineScope: CoroutineScope,
        errorHandler: PlayerErrorHandler,
        notifyChildrenChanged: (String) -> Unit
    ): MediaBrowserDelegate {
        // This `when` is used as an expression and has no else branch, so it must cover every
        // MediaBrowserClient value. A new value will not compile until it is given a branch here.
        return when (mediaBrowserClient) {
            MediaBrowserClient.YANDEX_AUTO_UMA -> yandexAutoDelegateFactory.create(
                coroutineScope,
                errorHandler,
                notifyChildrenChanged
            )
            MediaBrowserClient.ANDROID_AUTO -> androidAutoDelegateFactory.create(
                coroutineScope,
                errorHandler,
                notifyChildrenChanged
            )
        }
    }
}
