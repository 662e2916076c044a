package com.lanvivan.downloader.book

import adapters.UuidConverter
import availability.StorageAvailabilityHelper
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
     * Each property hands an injected dependency to the base class; the names do not match the
     * returned types, so the mapping here is what decides which object fills which role.
     */
    override val database get() = dataStorage
    override val stateObserver get() = notificationContentProvider
    override val fileStorage get() = outOfSpaceFileChooser
    override val plugin get() = statusNotifierObserver
    override val threadPoolProvider get() = storageAvailabilityHelper
    override val downloadConfig get() = taskDownloader
    /**
     * A new UuidConverter is built on every read rather than injected.
     */
    override val idGenerator get() = UuidConverter()
}
