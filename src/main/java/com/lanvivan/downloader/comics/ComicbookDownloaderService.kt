package com.lanvivan.downloader.comics

import adapters.UuidConverter
import app.download.progress.TaskListener
import app.download.service.DownloadStorage
import app.notification.NotificationContentProvider
import dagger.hilt.android.AndroidEntryPoint
import db.DataStorage
import javax.inject.Inject
import storage.OutOfSpaceFileChooser
import storage.StorageAvailabilityHelper

/**
 * Comicbook downloading service
 */
@AndroidEntryPoint
class ComicbookDownloaderService : ComicbookDownloaderServiceBase("comicbook") {

    @Inject
    lateinit var outOfSpaceFileChooser: OutOfSpaceFileChooser

    @Inject
    lateinit var taskDownloader: DownloadStorage

    @Inject
    lateinit var dataStorage: DataStorage

    @Inject
    lateinit var notificationContentProvider: NotificationContentProvider

    @Inject
    lateinit var storageAvailabilityHelper: StorageAvailabilityHelper

    @Inject
    lateinit var statusNotifierObserver: TaskListener

    /**
     * The base class takes its collaborators through these properties; each returns an injected
     * field, so none may be read before Hilt injection has run. Pairings follow the types, not
     * the property names.
     */
    override val database get() = dataStorage

    override val stateObserver get() = notificationContentProvider

    override val fileStorage get() = outOfSpaceFileChooser

    override val plugin get() = statusNotifierObserver

    override val threadPoolProvider get() = storageAvailabilityHelper

    override val downloadConfig get() = taskDownloader

    /**
     * A new converter is created on every read rather than injected.
     */
    override val idGenerator get() = UuidConverter()
}
