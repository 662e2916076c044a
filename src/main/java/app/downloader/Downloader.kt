package app.downloader

import rx.Completable

/**
 * Starts, stops and removes the downloads of one downloader service; each call connects to the
 * service when subscribed.
 */
interface Downloader {

    fun startBook(data: Any?, isCellularAllowed: Boolean): Completable

    fun stopBook(data: Any?): Completable

    fun startList(listData: List<*>, isCellularAllowed: Boolean): Completable

    fun stopList(listData: List<*>): Completable

    fun stopAll(): Completable

    /** Starts again the service's stored tasks that are not queued. */
    fun checkAllTasks(): Completable
}
