/*
 * Creates paged loaders for the Files tab of a single chat. Each loader pages through a
 * MediaHistoryPager that requests only FILE messages and uses LansaFenDataReader to turn cursor
 * rows into items. A new data source is built for every createLoader call with the given filter
 * parameters, while chat, storage and reader are shared across them.
 */
package lansafen

import android.os.Handler
import android.os.Looper
import app.factories.CoroutineDispatchers
import app.mediabrowser.MediaBrowserArgs
import app.mediabrowser.PagedLoaderFactory
import app.timeline.di.MessageBuilder
import chat.mediahistory.MediaHistoryPager
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.paging.DataSource2
import com.yandex.messaging.paging.PagedLoader
import javax.inject.Inject

internal class LansaFenLoaderProvider @Inject constructor(
  mediaBrowserArguments: MediaBrowserArgs,
  private val storage: MessengerCacheStorage,
  private val userScopeBridge: UserComponentScheduler,
  private val appDatabase: AppDatabase,
  private val dispatchers: CoroutineDispatchers,
  private val lansaFenDataReader: LansaFenDataReader,
  private val messageBuilder: MessageBuilder
) : PagedLoaderFactory {

  /**
   * Read once at construction, so every loader from this provider targets the same chat.
   */
  private val chatId = mediaBrowserArguments.chatRequest.getChatId()

  private fun createPagingSource(filterParams: String): DataSource2 {
    return MediaHistoryPager(
      chatId,
      filterParams,
      appDatabase,
      storage,
      userScopeBridge,
      dispatchers,
      arrayOf(RequestMessageType.FILE),
      lansaFenDataReader,
      messageBuilder,
    )
  }

  override fun createLoader(filterParams: String): PagedLoader {
    // Pages hold 15 items, the next load is triggered 6 items from the edge, and the handler is
    // bound to the main looper. minLoadDelay is 500 in whatever unit PagedLoader uses.
    return PagedLoader(
      dataSource = createPagingSource(filterParams),
      mainHandler = Handler(Looper.getMainLooper()),
      pageSize = 15,
      prefetchDistance = 6,
      minLoadDelay = 500,
    )
  }
}
