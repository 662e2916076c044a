/*
 * Runs the Downloader operations against a bound download service. Each public operation obtains a
 * DownloadManager2 from a service Connection and builds the matching Completable on it. When that
 * Completable terminates, the connection is released. The connection is cached in a volatile
 * field: getConnectionSingle reuses it if set, otherwise connects lazily, and disconnect2 clears
 * it. Nothing connects or logs until the returned Completable is subscribed.
 */
package app.downloader

import app.download.service.DownloadManager2
import app.downloader.task.DownloadTask
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import downloader.service.Connection
import downloader.service.ServiceConnector
import rx.Completable
import rx.Single
import rx.SingleSubscriber

class ServiceDownloader(private val serviceConnector: ServiceConnector, private val TAG: String = "Downloader") :
        Downloader {

    /**
     * Volatile so that a connection stored by the connect callback is seen by later reads in
     * getConnectionSingle and disconnect2 on other threads.
     */
    @Volatile
    private var connection: Connection? = null

    /**
     * Checking all tasks resumes every task through resumeAll; the connection is then released
     * however the call ends.
     */
    override fun checkAllTasks(): Completable = this.getConnectionSingle()
            .flatMapCompletable { buildCheckAllTasks(it) }
            .doAfterTerminate { disconnect2() }

    /**
     * Stopping all maps to cancelAll, not pause, unlike stopBook and stopList.
     */
    override fun stopAll(): Completable = this.getConnectionSingle()
            .flatMapCompletable { buildStopAll(it) }
            .doAfterTerminate { disconnect2() }

    override fun stopList(listData: List<*>): Completable = this.getConnectionSingle()
            .flatMapCompletable { buildStopList(listData, it) }
            .doAfterTerminate { disconnect2() }

    override fun startList(listData: List<*>, isCellularAllowed: Boolean): Completable = this.getConnectionSingle()
            .flatMapCompletable { buildStartList(listData, isCellularAllowed, it) }
            .doAfterTerminate { disconnect2() }

    override fun stopBook(data: Any?): Completable = this.getConnectionSingle()
            .flatMapCompletable { buildStop(data, it) }
            .doAfterTerminate { disconnect2() }

    /**
     * Wraps only the cellular flag in Options and shares the connect, start and disconnect path of
     * startWithOptions.
     */
    override fun startBook(data: Any?, isCellularAllowed: Boolean): Completable = this.startWithOptions(data, DownloadTask.Options(isCellularAllowed))

    fun startWithOptions(data: Any?, options: DownloadTask.Options): Completable = this.getConnectionSingle()
            .flatMapCompletable { buildStart(data, options, it) }
            .doAfterTerminate { disconnect2() }


    /**
     * Releases the cached connection and clears the field, so the next operation connects again.
     * With no cached connection it only logs.
     */
    private fun disconnect2() {
        DownloaderLog.logDebug(TAG) { disconnectMessage() }

        connection?.run {
            serviceConnector.disconnect(this)
        }
        connection = null
    }

    // Reuses the current connection if there is one, otherwise connects to the service.
    private fun getConnectionSingle(): Single<DownloadManager2> = connection
            ?.run { Single.just(downloaderConnectionController) }
            ?: connect()

    /**
     * Single.create defers doConnect until subscription; the Single succeeds only when the
     * connector invokes its callback.
     */
    private fun connect(): Single<DownloadManager2> = Single.create { doConnect(it) }

    private fun disconnectMessage(): String = "disconnect()"

    private fun tryConnectMessage(): String = "tryConnect()"

    private fun doConnect(subscriber: SingleSubscriber<in DownloadManager2>) {
        DownloaderLog.logDebug(TAG) { tryConnectMessage() }
        serviceConnector.connect { onServiceConnected2(subscriber, it) }
    }

    private fun onServiceConnectedMessage(): String = "onServiceConnected()"

    private fun onServiceConnected2(subscriber: SingleSubscriber<in DownloadManager2>, connection: Connection) {
        DownloaderLog.logDebug(TAG) { onServiceConnectedMessage() }

        // The callback may find a connection already stored. If it is a different one, the newly
        // delivered connection is released and the stored one's controller is emitted, so at most
        // one connection stays cached.
        val current = this.connection
        if (current != null && current !== connection) {
            serviceConnector.disconnect(connection)
            subscriber.onSuccess(current.downloaderConnectionController)
            return
        }

        // Stored before emitting, so operations that start during or after onSuccess reuse this
        // connection.
        this.connection = connection
        subscriber.onSuccess(connection.downloaderConnectionController)
    }

    /**
     * A single item is wrapped in a one-element list; a null item gives a list holding one null.
     */
    private fun buildStart(data: Any?, options: DownloadTask.Options, manager: DownloadManager2): Completable = manager
            .download(listOf(data), options)
            .doOnSubscribe { logStart(data, options) }

    private fun logStart(data: Any?, options: DownloadTask.Options) {
        DownloaderLog.logVerbose(TAG) { startMessage(data, options) }
    }

    private fun startMessage(data: Any?, options: DownloadTask.Options): String = "start(): data = $data, options = $options"

    /**
     * Builds a fresh Options for the whole list from the cellular flag, so every item in one call
     * shares that setting.
     */
    private fun buildStartList(listData: List<*>, isCellularAllowed: Boolean, manager: DownloadManager2): Completable = manager
            .download(listData, DownloadTask.Options(isCellularAllowed))
            .doOnSubscribe { logStartList(listData, isCellularAllowed) }

    private fun logStartList(listData: List<*>, isCellularAllowed: Boolean) {
        DownloaderLog.logVerbose(TAG) { startListMessage(listData, isCellularAllowed) }
    }

    /**
     * Logs both the size and the full list contents, so a list of 3 items prints all 3.
     */
    private fun startListMessage(listData: List<*>, isCellularAllowed: Boolean): String = "start(): listDataSize = ${listData.size}, \n" +
            "listData = $listData, \n" +
            "isCellularAllowed = $isCellularAllowed"

    /**
     * Stopping one item pauses it, so it is not cancelled.
     */
    private fun buildStop(data: Any?, manager: DownloadManager2): Completable = manager
            .pause(listOf(data))
            .doOnSubscribe { logStop(data) }

    private fun logStop(data: Any?) {
        DownloaderLog.logVerbose(TAG) { stopMessage(data) }
    }

    private fun stopMessage(data: Any?): String = "stop(): data = $data"

    /**
     * The list is handed to pause unchanged, with no filtering of duplicates or nulls.
     */
    private fun buildStopList(listData: List<*>, manager: DownloadManager2): Completable = manager
            .pause(listData)
            .doOnSubscribe { logStopList(listData) }

    private fun logStopList(listData: List<*>) {
        DownloaderLog.logVerbose(TAG) { stopListMessage(listData) }
    }

    private fun stopListMessage(listData: List<*>): String = "stop(): listDataSize = ${listData.size}, \n listData = $listData"

    private fun buildStopAll(manager: DownloadManager2): Completable = manager.cancelAll()
            .doOnSubscribe { logStopAll() }

    private fun logStopAll() {
        DownloaderLog.logVerbose(TAG) { stopAllMessage() }
    }

    private fun stopAllMessage(): String = "stopAll()"

    /**
     * The logging in doOnSubscribe runs each time the inner Completable is subscribed, after the
     * connection is obtained.
     */
    private fun buildCheckAllTasks(manager: DownloadManager2): Completable = manager.resumeAll()
            .doOnSubscribe { logCheckAllTasks() }

    private fun logCheckAllTasks() {
        DownloaderLog.logVerbose(TAG) { checkAllTasksMessage() }
    }

    private fun checkAllTasksMessage(): String = "checkAllTasks()"

    companion object
}
