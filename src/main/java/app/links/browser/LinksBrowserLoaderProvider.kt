/*
 * Builds the paged loader behind the links tab. Each createLoader call makes a fresh
 * MediaHistoryPager for the given session. The pager is scoped to the chat from the browser
 * arguments, asks only for LINK messages, and uses LinksBrowserDataReader to turn fetched pages
 * into items. It is wrapped in a PagedLoader that gets a handler on the main looper.
 */
package app.links.browser

import android.os.Handler
import android.os.Looper
import app.factories.CoroutineDispatchers
import app.mediabrowser.MediaBrowserArgs
import app.mediabrowser.PagedLoaderFactory
import app.timeline.di.MessageBuilder
import chat.mediahistory.MediaHistoryPager
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.paging.DataSource2
import com.yandex.messaging.paging.PagedLoader
import javax.inject.Inject

internal class LinksBrowserLoaderProvider @Inject constructor(
    mediaBrowserArguments: MediaBrowserArgs,
    private val userScopeBridge: UserComponentScheduler,
    private val appDatabase: AppDatabase,
    private val storage: MessengerCacheStorage,
    private val dispatchers: CoroutineDispatchers,
    private val linksBrowserDataReader: LinksBrowserDataReader,
    private val messageBuilder: MessageBuilder
) : PagedLoaderFactory {

    /**
     * Read once at construction, so every loader this provider creates targets the same chat.
     */
    private val chatId = mediaBrowserArguments.chatRequest.getChatId()

    private fun createDataSource(sessionId: String): DataSource2 {
        return MediaHistoryPager(
            chatId = chatId,
            sessionId = sessionId,
            database = appDatabase,
            storage = storage,
            userScopeBridge = userScopeBridge,
            dispatchers = dispatchers,
            messageTypes = arrayOf(RequestMessageType.LINK),
            dataReader = linksBrowserDataReader,
            messageBuilder = messageBuilder,
        )
    }

    override fun createLoader(sessionId: String): PagedLoader {
        // The page size of 20, prefetch distance of 12 and minLoadDelay of 500 are fixed here, so
        // every session pages the same way.
        return PagedLoader(
            dataSource = createDataSource(sessionId),
            mainHandler = Handler(Looper.getMainLooper()),
            pageSize = 20,
            prefetchDistance = 12,
            minLoadDelay = 500
        )
    }
}
