package app.factory.net

import com.yandex.messaging.b_2
import com.yandex.messaging.internal.authorized.T0_2
import com.yandex.messaging.internal.net.g_2
import com.yandex.messaging.internal.storage.y0_2
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

/**
 * Координатор загрузки контактов
 */
internal class ContactsSyncCoordinator @Inject constructor(
    private val remote2LocalWorker: Remote2LocalWorker,
    profileRemovedDispatcher: T0_2,
    private val authorizedApiCalls: g_2,
    private val messengerCacheStorage: y0_2,
    private val analytics: b_2,
) : T0_2.a_2 {
    private val pendingDownloads: Queue<ContactsDownloader> = LinkedList()
    private var activeDownloader: ContactsDownloader? = null

    init {
        // Registers itself so that l() cancels the active download.
        profileRemovedDispatcher.e(this)
    }

    private fun createDownloader(): ContactsDownloader =
        ContactsDownloader(remote2LocalWorker, authorizedApiCalls, messengerCacheStorage, analytics) {
            // Each downloader's completion starts the next queued download.
            startNextDownload()
        }

    private fun startNextDownload() {
        activeDownloader = null
        activeDownloader = pendingDownloads.poll()
        activeDownloader?.run {
            start()
        }
    }

    /**
     * Создать и запустить новую загрузку контактов.
     * Если имеется выполняющаяся загрузка, то новая будет запущена после завершения текущей
     */
    fun enqueueDownload() {
        val new = createDownloader()
        // Only one download runs at a time. Later requests wait in FIFO order.
        if (activeDownloader != null) {
            pendingDownloads += new
            return
        }
        new.start()
        activeDownloader = new
    }

    /** Отменить [activeDownloader], который может и отсутствовать */
    fun cancelActiveDownload() {
        // Cancelling clears the downloader's completion callback, so pending downloads are not
        // started here. They stay queued.
        activeDownloader?.cancel()
        activeDownloader = null
    }

    override fun l() {
        cancelActiveDownload()
    }
}
