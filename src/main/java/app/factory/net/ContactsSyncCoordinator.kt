/*
 * Runs contact downloads one at a time. enqueueDownload() starts a new downloader at once when
 * none is active and queues it otherwise. Each downloader's completion callback starts the next
 * queued one. Cancelling the active downloader, which also happens on onDestroy(), clears the slot
 * without starting the queue.
 */
package app.factory.net

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

/**
 * Координатор загрузки контактов
 */
class ContactsSyncCoordinator @Inject constructor(
    private val remote2LocalWorker: Remote2LocalWorker,
    profileRemovedDispatcher: LifecycleDispatcher,
    private val authorizedApiCalls: MessagingApi,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val analytics: AppMetricaReporter,
) : LifecycleDispatcher.Stoppable {
    /**
     * Downloaders waiting for the active one to finish, kept in FIFO order.
     */
    private val pendingDownloads: Queue<ContactsDownloader> = LinkedList()
    private var activeDownloader: ContactsDownloader? = null

    init {
        // Registers itself so that onDestroy() cancels the active download.
        profileRemovedDispatcher.register(this)
    }

    private fun createDownloader(): ContactsDownloader =
        ContactsDownloader(remote2LocalWorker, authorizedApiCalls, messengerCacheStorage, analytics) {
            // Runs when a downloader reaches completed or canceled, unless cancel() cleared the
            // callback first.
            startNextDownload()
        }

    private fun startNextDownload() {
        activeDownloader = null
        // poll() returns null on an empty queue, which leaves the slot empty so the next
        // enqueueDownload() starts at once.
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
        if (activeDownloader != null) {
            pendingDownloads += new
            return
        }
        new.start()
        activeDownloader = new
    }

    /** Отменить [activeDownloader], который может и отсутствовать */
    fun cancelActiveDownload() {
        // cancel() drops the downloader's completion callback, so queued downloads are not started
        // from here.
        activeDownloader?.cancel()
        activeDownloader = null
    }

    override fun onDestroy() {
        cancelActiveDownload()
    }
}
