package com.lanvivan.downloader.comics

import adapters.UuidConverter
import app.download.progress.TaskListener
import app.download.service.DownloadStorage
import app.notification.NotificationContentProvider
import converter.Converter
import dagger.hilt.android.AndroidEntryPoint
import db.DataStorage
import javax.inject.Inject
import outofspace.OutOfSpaceFileChooser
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
     * The base class takes its collaborators through these getters; each returns an injected
     * field, so none may be called before Hilt injection has run. Pairings follow the types, not
     * the getter names.
     */
    override fun getDatabase() = dataStorage

    override fun getStateObserver() = notificationContentProvider

    override fun getFileStorage() = outOfSpaceFileChooser

    override fun getPlugin() = statusNotifierObserver

    override fun getThreadPoolProvider() = storageAvailabilityHelper

    override fun getDownloadConfig() = taskDownloader

    /**
     * A new converter is created on every call rather than injected.
     */
    override fun getIdGenerator(): Converter<String> = UuidConverter()
}
