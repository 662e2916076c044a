/*
 * Supplies PagedLoader instances for the starred list of the chat named by the screen arguments.
 * Each get() builds a new StarredMessagesPagingSource from the activity resources, storage,
 * scheduler and message builder. It then wraps that source in a new loader with a main-looper
 * Handler, so no loader or source is shared between calls.
 */
package starred

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.timeline.di.MessageBuilder
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.paging.DataSource2
import com.yandex.messaging.paging.PagedLoader
import javax.inject.Inject
import javax.inject.Provider

class PagedLoaderProvider @Inject constructor(
    private val activity: Activity,
    private val arguments: StarredListArguments,
    private val storage: MessengerCacheStorage,
    private val userScopeBridge: UserComponentScheduler,
    private val messageBuilder: MessageBuilder
) : Provider<PagedLoader> {

    private fun createDataSource(): DataSource2 = StarredMessagesPagingSource(
        activity.resources,
        arguments.chatId,
        storage,
        userScopeBridge,
        messageBuilder
    )

    /**
     * Passes the fixed values 10 and 5 to the loader along with the data source and handler.
     */
    override fun get(): PagedLoader = PagedLoader(
        createDataSource(),
        Handler(Looper.getMainLooper()),
        10,
        5
    )

}
