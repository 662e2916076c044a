package com.lanvivan.downloader.book

import adapters.UuidConverter
import availability.StorageAvailabilityHelper
import converter.Converter
import dagger.hilt.android.AndroidEntryPoint
import db.DataStorage
import javax.inject.Inject
import app.notification.NotificationContentProvider
import app.download.progress.TaskListener
import app.download.service.DownloadStorage
import storage.OutOfSpaceFileChooser

/**
 * Hilt injects the fields below before the base class calls these getters, so the getters must not
 * run before injection completes.
 */
@AndroidEntryPoint
class BookDownloaderService : HiltBookDownloaderServiceBase("book") {

    @Inject
    lateinit var outOfSpaceFileChooser: OutOfSpaceFileChooser

    @Inject
    lateinit var notificationContentProvider: NotificationContentProvider

    @Inject
    lateinit var taskDownloader: DownloadStorage

    @Inject
    lateinit var dataStorage: DataStorage

    @Inject
    lateinit var storageAvailabilityHelper: StorageAvailabilityHelper

    @Inject
    lateinit var statusNotifierObserver: TaskListener

    /**
     * Each getter hands an injected dependency to the base class; the getter names do not match
     * the returned types, so the mapping here is what decides which object fills which role.
     */
    override fun getDatabase(): DataStorage = dataStorage
    override fun getStateObserver(): NotificationContentProvider = notificationContentProvider
    override fun getFileStorage(): OutOfSpaceFileChooser = outOfSpaceFileChooser
    override fun getPlugin(): TaskListener = statusNotifierObserver
    override fun getThreadPoolProvider(): StorageAvailabilityHelper = storageAvailabilityHelper
    override fun getDownloadConfig(): DownloadStorage = taskDownloader
    /**
     * A new UuidConverter is built on every call rather than injected.
     */
    override fun getIdGenerator(): Converter = UuidConverter()
}
