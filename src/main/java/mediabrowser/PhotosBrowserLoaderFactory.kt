/*
 * Builds paged loaders for the photo gallery of the chat named in the browser arguments. Each
 * createLoader call creates a fresh ImageGalleryLoader data source over the cache storage and the
 * user scheduler. It wraps that source in a PagedLoader that posts its results to the main looper.
 */
package mediabrowser

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.paging.DataSource2
import com.yandex.messaging.paging.PagedLoader
import javax.inject.Inject
import javax.inject.Named
import app.mediabrowser.MediaBrowserArgs
import app.mediabrowser.PagedLoaderFactory
import app.timeline.di.MessageBuilder

class PhotosBrowserLoaderFactory @Inject constructor(
    mediaBrowserArguments: MediaBrowserArgs,
    private val storage: MessengerCacheStorage,
    private val userScopeBridge: UserComponentScheduler,
    @param:Named("messenger_logic") private val logicHandler: Handler,
    private val messageBuilder: MessageBuilder) : PagedLoaderFactory {

    /**
     * Read once at construction, so every loader from this factory targets the same chat.
     */
    private val chatId = mediaBrowserArguments.chatRequest.getChatId()

    override fun createLoader(key: String): PagedLoader {
        return PagedLoader(createDataSource(), Handler(Looper.getMainLooper()),
            15, 6, 500L)
    }

    private fun createDataSource() : DataSource2 {
        return ImageGalleryLoader(chatId, storage, userScopeBridge, messageBuilder)
    }
}
