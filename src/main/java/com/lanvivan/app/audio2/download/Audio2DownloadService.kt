/*
 * Runs audio downloads through an ExoPlayer DownloadService, with one concrete subclass per
 * storage location deciding which injected DownloadManager does the work. Companion helpers start
 * the service with custom actions (add, remove, cancel current), and onStartCommand applies each
 * one to the chosen manager before passing the intent to super. While the service is alive it
 * listens to the download tracker for final results, which become a separate notification, and
 * watches connectivity so that a switch to mobile data removes downloads not allowed on cellular.
 * The progress notification is built from the tracker's state, falling back to a cached
 * indeterminate notification while the tracker has no downloads. onCreate registers the listener
 * and subscription, and onDestroy removes them before calling super.
 */
package com.lanvivan.app.audio2.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.lanvivan.R
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.app.audio2.download.tracker.Audio2DownloadTracker
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import app.error3.AppException
import app.ui.util.PendingIntents
import javax.inject.Inject
import app.platform.isAtLeastStarted
import app.platform.StorageUtils
import androidx.core.app.NotificationManagerCompat
import app.audiodownload.AudioDownloadServiceLogger
import io.reactivex.disposables.CompositeDisposable
import utils.doNothing
import utils.plusAssign

/**
 * Sealed, so each when over the two storage subclasses is exhaustive without an else branch.
 */
sealed class Audio2DownloadService :
        Audio2DownloadServiceBase(NOTIFICATION_ID, JOB_ID) {

    /**
     * Used only when this instance is the primary-storage subclass.
     */
    @Inject
    lateinit var downloadManagerPrimary: DownloadManager

    @Inject
    lateinit var downloadTracker: Audio2DownloadTracker

    @Inject
    lateinit var reporter: AudioDownloadServiceLogger

    /**
     * Nullable; if it is still null when the SD-card subclass asks for its manager,
     * getDownloadManager throws.
     */
    @Inject
    @JvmField
    var sdCardDownloadManager: DownloadManager? = null

    /**
     * Holds the connectivity subscription made in onCreate; cleared in onDestroy.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Built on first use. Tapping the active-download notification sends this concrete class a
     * cancel action with pending set to true, which cancels all current downloads.
     */
    private val lazyContentIntent = lazy {
        PendingIntents.getServiceIntent(this, 0, createCancelIntent(this, javaClass, true), PendingIntent.FLAG_UPDATE_CURRENT)
    }
    private val contentIntent
        get() = lazyContentIntent.value

    /**
     * Indeterminate placeholder (0, 0, true) showing the prepare title; returned while the tracker
     * reports no downloads.
     */
    private val lazyForegroundNotification = lazy {
        NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.download_prepare))
                .setOnlyAlertOnce(true)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setColor(getColor(R.color.shared_primary_500))
                .setProgress(0, 0, true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()
    }

    private val cachedNotification
        get() = lazyForegroundNotification.value

    /**
     * Chosen by the runtime subclass, so every later call in this class acts on one storage's
     * downloads only.
     */
    override fun getDownloadManager(): DownloadManager = when (this) {
        is Audio2DownloadServicePrimaryStorage -> downloadManagerPrimary
        is Audio2DownloadServiceSdCard -> sdCardDownloadManager
            ?: throw IllegalStateException("Tried to start download service for sd-card storage," +
                    " but sd-card manager is not available")
    }

    /**
     * Storage label passed to every reporter call.
     */
    private val storageName: String
        get() = when (this) {
            is Audio2DownloadServicePrimaryStorage -> "primary"
            is Audio2DownloadServiceSdCard -> "sdCard"
        }

    /**
     * Removes only downloads whose request data decodes to cellular not allowed, skipping any
     * already in the removing state. Example: three current downloads, two wi-fi-only, one of
     * those already removing, gives one removal, a log of 1 and a single pauseAll call. The list
     * is copied with toList before removals begin, and each download is untracked before its
     * removal is sent.
     */
    private fun cancelWifiDownloads() {
        // Cancel only downloads with wi-fi network restriction
        val downloads = downloadManager.currentDownloads.toList().filter {
            DownloadData.fromBytes(it.request.data).isCellularAllowed.not() && it.state != Download.STATE_REMOVING
        }
        for (download in downloads) {
            downloadTracker.untrack(download)
            downloadManager.removeDownload(download.request.id) // Sending action to the manager rather than service
        }
        // pauseAll runs only if something was actually cancelled, passing a network-policy error
        // that marks wi-fi as unavailable and cellular as available.
        if (downloads.isNotEmpty()) {
            Logger.d(TAG, "cancelWifiDownloads(): canceled ${downloads.size} downloads")
            downloadTracker.pauseAll(AppException.NetworkPolicyException(useCellular = false, isWifiAvailable = false, isCellularAvailable = true))
        }
    }

    /**
     * Tracker listener that posts the end-of-download notice. With an error, only out-of-space
     * produces a notification; any other error is logged and dropped. Without an error, a
     * Completed result opens that book by uuid, and any other result reports a failure count and
     * opens the list of all audiobooks.
     */
    private fun sendFinalNotification(progress: Audio2DownloadTracker.NotificationProgress.Download, e: Throwable?) {
        val title: String
        val text: String
        var pendingIntent: PendingIntent? = null

        if (e != null) {
            if (e is AppException.OutOfSpaceStorageException) {
                title = getString(R.string.notification_download_error_no_space_title)
                text = getString(R.string.notification_download_error_no_space_body)
            } else {
                Logger.d(TAG, "Unknown exception for showing notification: $e")
                return
            }
        } else if (progress is Audio2DownloadTracker.NotificationProgress.Completed) {
            // A Completed result whose notified flag is false produces no notification.
            if (!progress.notified) return

            title = getString(R.string.notification_download_complete_title)
            text = getString(R.string.notification_download_complete_body, progress.bookTitle)
            val contentIntent = PendingIntents.getActivityIntent(
                this, 0, Audiobook2Activity.IntentBuilder(this).setUuid(progress.uuid).build(), PendingIntent.FLAG_UPDATE_CURRENT
            )
            pendingIntent = contentIntent

        } else {
            title = getString(R.string.notification_download_failed_title)
            text = getString(R.string.notification_download_failed_body, progress.count)
            val listIntent = MyMixedBooksListActivity.IntentBuilder(this)
                .setSubset(MixedBooksRepository.Subset.ALL)
                .setBooksType(MixedBooksRepository.BooksType.AUDIOBOOKS)
                .setDownloadStatus(MixedBooksRepository.DownloadStatus.ALL)
                .build()
            val contentIntent = PendingIntents.getActivityIntent(this, 0, listIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent = contentIntent
        }

        // Posted under FINAL_NOTIFICATION_ID, so it does not replace the progress notification.
        // Auto-cancel dismisses it when tapped.
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.icon_horizontal_white)
            .setContentTitle(title)
            .setContentText(text)
            .setColor(getColor(R.color.shared_primary_500))
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        NotificationManagerCompat.from(this).notify(FINAL_NOTIFICATION_ID, notification)
    }

    /**
     * Creates a new scheduler with job id 1 on every call.
     */
    override fun getScheduler(): PlatformScheduler = PlatformScheduler(this, 1)

    /**
     * reporter and downloadTracker are lateinit, so they must be set by the time super.onCreate
     * returns; otherwise these calls throw UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()

        reporter.logOnCreate(storageName)

        downloadTracker.addListener(listener = ::sendFinalNotification)

        // distinctUntilChanged lets repeated reports of the same network type through only once,
        // so cancelWifiDownloads runs once for each change to MOBILE. Every other type is ignored.
        subscriptions += ConnectivityNotifier.observeConnectivityRx()
                .distinctUntilChanged()
                .subscribe { networkType ->
                    Logger.d(TAG, "got network change: $networkType")

                    when (networkType) {
                        ConnectivityNotifier.NetworkType.NO_NETWORK -> doNothing()
                        ConnectivityNotifier.NetworkType.MOBILE -> cancelWifiDownloads()
                        else -> doNothing()
                    }
                }
    }

    /**
     * Undoes onCreate's listener and subscription before the base class is torn down.
     */
    override fun onDestroy() {
        Logger.d(TAG, "onDestroy()")

        reporter.logOnDestroy(storageName)

        downloadTracker.removeListener(listener = ::sendFinalNotification)

        // clear disposes the connectivity subscription but leaves the container usable.
        subscriptions.clear()

        super.onDestroy()
    }

    /**
     * The foreground and pending extras are used here only for logging, and both read as false
     * when the intent is null.
     */
    override fun onStartCommand(intent: Intent?, intentFlags: Int, startId: Int): Int {
        Logger.d(TAG, "onStartCommand ${intent?.action} ${intent?.data}")
        reporter.logOnStartCommand(storageName,
            action = intent?.action,
            foreground = intent?.getBooleanExtra(FORGROUND_STATE, false) ?: false,
            pending = intent?.getBooleanExtra(CANCEL_PENDING, false) ?: false,
            startId = startId)
        when (intent?.action) {
            // A missing extra adds nothing. Any element that is not a DownloadRequest throws
            // ClassCastException at the cast.
            ACTION_ADD_DOWNLOADS -> intent.getParcelableArrayExtra(EXTRA_DOWNLOADS)
                    ?.map { it as DownloadRequest }
                    .orEmpty()
                    .forEach(downloadManager::addDownload)
            // A missing id array removes nothing; each id goes straight to the manager.
            ACTION_REMOVE_DOWNLOADS -> intent.getStringArrayExtra(EXTRA_IDS)
                    .orEmpty()
                    .forEach(downloadManager::removeDownload)

            // Same removal as cancelWifiDownloads but for every download, whatever its network
            // rule, and with no pauseAll afterwards.
            ACTION_CANCEL_CURRENT_DOWNLOADS ->
                downloadManager.currentDownloads
                        .toList()
                        .filter { it.state != Download.STATE_REMOVING }
                        .forEach {
                            downloadTracker.untrack(it)
                            downloadManager.removeDownload(it.request.id) // Sending action to the manager rather than service
                        } // We don't touch downloads that are already at removing state
        }
        // Every intent reaches super, including the three custom actions and null or unknown
        // actions.
        return super.onStartCommand(intent, intentFlags, startId)
    }

    /**
     * Ignores both parameters and reads its state only from the tracker. It posts the notification
     * itself as well as returning it.
     */
    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // The cached placeholder is returned without being posted here.
        if (downloadTracker.hasNoDownloads()) {
            return cachedNotification
        }

        val percent: Int
        val pendingIntent: PendingIntent?
        val header: String
        val message: String?

        val progressValue = downloadTracker.notificationProgress
        // Each branch sets all four values. Example: Download with percent 40 and count 3 gives a
        // bar at 40 of 100 and a title formatted with 3 and the book title. Idle keeps its percent
        // but has no tap action and no text.
        when (progressValue) {
            is Audio2DownloadTracker.NotificationProgress.Download -> {
                percent = progressValue.percent
                pendingIntent = contentIntent
                header = getString(R.string.notification_download_active_title, progressValue.count, progressValue.title)
                message = getString(R.string.notification_download_active_body_for_media_android11)
            }
            is Audio2DownloadTracker.NotificationProgress.Idle -> {
                percent = progressValue.percent
                header = getString(R.string.notification_download_active_collecting_title)
                pendingIntent = null
                message = null
            }
        }

        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setOnlyAlertOnce(true)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(header)
            .setContentText(message)
            .setColor(getColor(R.color.shared_primary_500))
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setProgress(100, percent, false)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
        return notification
    }

    companion object {
        private const val TAG = "Audio2DownloadService"
        private const val NOTIFICATION_CHANNEL_ID = "com_lanvivan_notification_channels_other_low_importance"
        private const val ACTION_ADD_DOWNLOADS = "com.lanvivan.ADD_DOWNLOADS"
        private const val ACTION_REMOVE_DOWNLOADS = "com.lanvivan.REMOVE_DOWNLOADS"
        private const val ACTION_CANCEL_CURRENT_DOWNLOADS = "com.lanvivan.CANCEL_CURRENT_DOWNLOADS"
        private const val EXTRA_DOWNLOADS = "downloads"
        private const val EXTRA_IDS = "ids"
        private const val FORGROUND_STATE = "foreground"
        private const val CANCEL_PENDING = "pending"
        /**
         * The final notification uses 5001, one above this id, so the two notifications never
         * overwrite each other.
         */
        private const val NOTIFICATION_ID = 5000
        private const val FINAL_NOTIFICATION_ID = NOTIFICATION_ID + 1
        private const val JOB_ID = 1000L

        /**
         * Both storage classes when external storage exists, otherwise primary only. Cancel and
         * remove requests go to every class in this list.
         */
        private fun getServiceClasses(context: Context): List<Class<out Audio2DownloadService>> {
            return if (StorageUtils.hasExternalStorage(context))
                listOf(
                    Audio2DownloadServicePrimaryStorage::class.java,
                    Audio2DownloadServiceSdCard::class.java
                )
            else
                listOf(Audio2DownloadServicePrimaryStorage::class.java)
        }

        /**
         * SD card only when the preference is set and external storage exists; only addDownloads
         * uses this single target.
         */
        private fun getServiceClass(context: Context): Class<out Audio2DownloadService> {
            return if (PlayerPreferences.saveOnSdCard && StorageUtils.hasExternalStorage(context)) {
                Audio2DownloadServiceSdCard::class.java
            } else {
                Audio2DownloadServicePrimaryStorage::class.java
            }
        }

        /**
         * Sends pending as false, unlike the notification's cancel intent, which sends true.
         */
        fun startCancelDownloads(context: Context) {
            getServiceClasses(context).forEach {
                context.startService(
                    createCancelIntent(
                        context,
                        it,
                        false
                    )
                )
            }
        }

        /**
         * Uses the library's remove-all request with foreground false, once for each storage
         * class.
         */
        fun removeAllDownloads(context: Context) {
            getServiceClasses(context).forEach {
                DownloadService.sendRemoveAllDownloads(context, it, false)
            }
        }

        /**
         * New downloads go to the one storage chosen by getServiceClass. FORGROUND_STATE stores
         * the isAtLeastStarted result at call time.
         */
        fun addDownloads(context: Context, downloads: List<DownloadRequest>) {
            val intent = Intent(context, getServiceClass(context)).apply {
                action = ACTION_ADD_DOWNLOADS
                putExtra(EXTRA_DOWNLOADS, downloads.toTypedArray())
                putExtra(FORGROUND_STATE, isAtLeastStarted())
            }
            context.startService(intent)
        }

        /**
         * Sent to every storage class, since a given id may belong to either manager.
         */
        fun removeDownloads(context: Context, downloadIds: List<String>) {
            getServiceClasses(context).forEach {
                val intent = Intent(context, it).apply {
                    action = ACTION_REMOVE_DOWNLOADS
                    putExtra(EXTRA_IDS, downloadIds.toTypedArray())
                    putExtra(FORGROUND_STATE, isAtLeastStarted())

                }
                context.startService(intent)
            }
        }

        /**
         * The caller passes the concrete class, so the cancel intent reaches the service that owns
         * those downloads.
         */
        private fun createCancelIntent(context: Context, javaClass: Class<out Audio2DownloadService>, pending: Boolean): Intent {
            return Intent(context, javaClass).apply {
                action = ACTION_CANCEL_CURRENT_DOWNLOADS
                putExtra(FORGROUND_STATE, isAtLeastStarted())
                putExtra(CANCEL_PENDING, pending)
            }
        }
    }
}
