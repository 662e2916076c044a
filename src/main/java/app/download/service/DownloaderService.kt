/*
 * Runs as an Android service that builds a download pipeline in onCreate and exposes download,
 * pause, cancel-all and resume-all through a binder. Setup registers loggers, gets the
 * NotificationManager and wraps a dispatcher, a worker-thread task queue, a connectivity scheduler
 * and a chain of error resolvers into a BaseDownloader. onStartCommand prepares the notification
 * engine, then reads the stop-all extra. Binder calls turn caller data into TaskData through
 * idGenerator before calling the downloader. Subclasses supply storage, database, notification
 * pieces and isAllowedToStop, while notification and stop callbacks are posted to the main looper.
 */
package app.download.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import db.DataStorage
import app.download.queue.DownloadTaskQueue
import conversion.Converter
import adapters.UuidConverter
import cache.space.OutOfSpaceFileChooser
import cache.space.TaskStarter
import app.download.progress.NotificationStateObserver
import app.download.progress.TaskListener
import app.download.progress.TaskSet
import app.util9.ExecutorFactory
import app.util9.noop
import app.download.util.StorageAvailabilityHelper
import app.downloader.task.DownloadTask
import app.downloader.task.TaskData
import app.downloader2.DownloadObserver
import app.downloader2.DownloadStateDispatcher
import app.error.resolve.DefaultErrorResolver
import app.download3.EntityNotFoundResolver
import app.network.errors.InternalServerErrorResolver2
import app.network.errors.SocketTimeoutErrorResolver
import app.network6.NetworkStatusProvider
import app.network6.NotificationHelperFactory
import app.notification.EmptyNotificationSource
import app.notification.NotificationContentProvider
import app.notification.NotificationParams
import app.download.resolver.StatusReporter
import com.lanvivan.common.android.toLogString
import com.lanvivan.downloader.base.launcher.ConnectivityLaunchScheduler
import com.lanvivan.downloader.base.launcher.ConnectivityScheduleManager
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import com.lanvivan.downloader.base.utils.logger.DownloaderLogger
import com.lanvivan.downloader.base.utils.logger.LogcatDownloaderLogger
import com.lanvivan.downloader.base.utils.logger.LoggerRegistry
import java.util.concurrent.LinkedBlockingQueue
import network2.NetworkResolver2
import resolver.StorageUnavailableResolver2
import rx.Completable
import tasks.dispatch.TaskMessageDispatcher

/**
 * Контроллер класса для работы с процессом загрузки и взаимодействия приложений для управления запросами на закачку.
 */
abstract class DownloaderService(private val baseName: String) : Service() {
    /**
     * Used as the log tag, the worker thread name and the executor pool prefix, so all three carry
     * the same baseName.
     */
    private val logTag2: String = "$baseName-DownloaderService"

    /**
     * One instance is both registered with the dispatcher and handed to TaskStarter, so both work
     * on the same task set.
     */
    private val stateStore: DownloadObserver = TaskSet()

    /**
     * Lazy because applicationContext and the abstract stateObserver and notificationFactory are
     * not ready while this base class is being constructed; the first access is
     * addObserver(engine) in setUpDownloader.
     */
    private val lazyEngine = lazy {
        NotificationStateObserver(
            baseName = baseName,
            context = applicationContext,
            notificationContentProvider = stateObserver,
            showNotificationAction = { id, notification ->
                postToMainThread {
                    notificationManager.notify(id, notification)
                }
            },
            startForegroundAction = { id, notification, originCaller ->
                DownloaderLog.logDebug(logTag2) { "NotificationStateObserver.$originCaller: this.startForeground(id = $id, notification = $notification)" }
                startForeground(id, notification)
            },
            stopForegroundAction = { removeNotification, originCaller ->
                postToMainThread {
                    DownloaderLog.logDebug(logTag2) { "NotificationStateObserver.$originCaller: this.stopForeground(removeNotification = $removeNotification)" }
                    // stopForeground and notify are posted to the main looper, while
                    // startForeground runs directly on whichever thread invokes that action.
                    stopForeground(removeNotification)
                }
            },
            isSessionOpen = {
                isAllowedToStop
            },
            notificationParams = notificationFactory,
        )
    }

    /**
     * Assigned in setUpDownloader and read only inside the posted notify callback.
     */
    private lateinit var notificationManager: NotificationManager
    private val engine by lazyEngine

    /**
     * When a subclass leaves this empty, setUpDownloader registers a single LogcatDownloaderLogger
     * instead.
     */
    protected open val extraLoggers: List<DownloaderLogger> = emptyList()

    private val taskRunner: Converter = UuidConverter()

    private val emptyNotificationSource: NotificationContentProvider = EmptyNotificationSource()

    /**
     * Assigned in onCreate, so handleIntentActions and the binder callbacks depend on onCreate
     * having run first, which Android does before onStartCommand and onBind.
     */
    private lateinit var downloader: DownloadQueue

    protected abstract val idGenerator: Converter

    private val lazyNotificationHelper = lazy {
        NotificationHelperFactory(applicationContext)
    }
    /**
     * Open so a subclass can replace it; the lazy default is built from applicationContext on
     * first use during setUpDownloader.
     */
    protected open val notificationHelper: NetworkStatusProvider by lazyNotificationHelper

    abstract val stateObserver: NotificationContentProvider

    abstract val notificationFactory: NotificationParams

    abstract val fileStorage: OutOfSpaceFileChooser

    abstract val plugin: TaskListener

    abstract val threadPoolProvider: StorageAvailabilityHelper

    abstract val downloadConfig: DownloadStorage

    abstract val database: DataStorage

    /**
     * Started in setUpDownloader, its looper backs the TaskMessageDispatcher, and onDestroy quits
     * it.
     */
    private val workerThread = HandlerThread(logTag2)

    /**
     * Определяется в зависимости от владельца сервиса
     *
     * @return да, если процесс сервиса может быть остановлен
     */
    abstract val isAllowedToStop: Boolean

    override fun onBind(intent: Intent?): IBinder {
        // Each bind returns a new ControllerBinder, but all of them share the one binderCallbacks
        // object.
        val binder = ControllerBinder(binderCallbacks)
        DownloaderLog.logDebug(logTag2) {
            "onBind(intent = ${intent?.toLogString()}),\nbinder = $binder,\nprocess = ${android.os.Process.myPid()}"
        }
        return binder
    }

    override fun onCreate() {
        DownloaderLog.logDebug(logTag2) { "onCreate()" }
        setUpDownloader()
    }

    override fun onDestroy() {
        DownloaderLog.logDebug(logTag2) { "onDestroy()" }
        // quitSafely lets messages that are already due finish before the looper stops.
        workerThread.quitSafely()
        // LoggerRegistry is global, and setUpDownloader adds to it with addAll, so without this
        // clear a re-created service would register its loggers a second time.
        LoggerRegistry.loggers.clear()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DownloaderLog.logDebug(logTag2) { "onStartCommand(intent = ${intent?.toLogString()})" }
        // A failure in onPrepare is logged and swallowed so that intent handling still runs.
        try {
            engine.onPrepare()
        } catch (e: Throwable) {
            DownloaderLog.logError(logTag2, e) { "can not start foreground DownloaderService" }
        }
        // With START_STICKY the system may restart the service with a null intent, which this call
        // skips.
        intent?.also(::handleIntentActions)
        return START_STICKY
    }

    /**
     * Метод для обработки полученных интентов
     *
     * @param intent полученный интент
     */
    private fun handleIntentActions(intent: Intent) {
        val stopAll = intent.getBooleanExtra("stop_all_action", false)
        if (stopAll) {
            DownloaderLog.logDebug(logTag2) { "handleIntentActions(): STOP_ALL_ACTION" }
            // The Completable is subscribed without handlers, and the early return means the bind
            // flag is not read.
            downloader.clear2().subscribe()
            return
        }
        val mustBind = intent.getBooleanExtra("bind_action", false)
        if (mustBind) noop() else Unit
    }

    /**
     * Метод для установки предварительных настроек Downloader
     */
    private fun setUpDownloader() {
        // The fallback applies only when extraLoggers is empty; otherwise only the subclass
        // loggers are added.
        LoggerRegistry.loggers.apply {
            addAll(extraLoggers.ifEmpty { listOf(LogcatDownloaderLogger()) })
        }
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Every state change reaches the shared task set, the notification engine and the plugin;
        // adding engine here triggers its lazy creation.
        val observable = DownloadStateDispatcher(baseName)
            .addObserver(stateStore)
            .addObserver(engine)
            .addObserver(plugin)

        // Must come before workerThread.looper below, since a HandlerThread gives a null looper
        // until it has started.
        workerThread.start()
        // Requests a pool of one thread fed by an unbounded LinkedBlockingQueue.
        val downloadExecutor = ExecutorFactory.createExecutor(
            poolSize = 1,
            workingQueue = LinkedBlockingQueue(),
            prefixPoolName = logTag2,
        )

        val taskQueue = DownloadTaskQueue(
            baseName = baseName,
            downloadActionHandler = TaskMessageDispatcher(workerThread.looper),
            threadPoolExecutor = downloadExecutor
        )

        // The scheduler and the manager share the same notificationHelper instance.
        val scheduler = ConnectivityLaunchScheduler(notificationHelper)

        val manager = ConnectivityScheduleManager(baseName, notificationHelper, scheduler)

        val taskLauncher = TaskStarter(baseName, stateStore, fileStorage)

        val socketTimeoutErrorResolver = SocketTimeoutErrorResolver(
            baseName = baseName,
        )

        // Resolvers are passed in this fixed order; database and threadPoolProvider come from the
        // subclass.
        val errorResolver = DefaultErrorResolver(
            taskLauncher,
            socketTimeoutErrorResolver,
            NetworkResolver2(baseName, notificationHelper),
            InternalServerErrorResolver2(baseName),
            EntityNotFoundResolver(baseName, database),
            StatusReporter(baseName, database),
            StorageUnavailableResolver2(threadPoolProvider),
        )

        downloader = object : BaseDownloader(
            baseName = baseName,
            taskDownloader = downloadConfig,
            exceptionResolver = errorResolver,
            scheduleManager = manager,
            downloadingStateManager = observable,
            launchTaskQueue = taskQueue,
            dataStorage = database,
        ) {
            // Posts stopSelf to the main looper rather than calling it on the calling thread.
            override fun onServiceStopped() {
                postToMainThread { stopSelf() }
            }
        }
    }

    private inline fun postToMainThread(
        crossinline function: () -> Unit
    ) {
        // A new Handler is made per call, so the function always runs later on the main thread,
        // even when called from it.
        Handler(mainLooper).post { function() }
    }

    private val binderCallbacks = object : DownloadManager2 {
        override fun download(listData: List<Any>, options: DownloadTask.Options): Completable {
            // Each data item becomes its own DownloadTask with the same options, so three items
            // give three tasks in one add call.
            val tasks = listData.map { data -> createTask(data, options) }
            return downloader.add(tasks)
        }

        override fun pause(listData: List<Any>): Completable {
            // Pause rebuilds the same TaskData through idGenerator, so the removed id matches the
            // one added by download only when convert is deterministic for equal data.
            val items = listData.map { data -> DownloadTask.uuidOf(createTaskItem(data)) }
            return downloader.remove(items)
        }

        override fun cancelAll(): Completable {
            // Same call the stop_all_action intent makes, but here the Completable is returned to
            // the caller.
            return downloader.clear2()
        }

        override fun resumeAll(): Completable {
            return downloader.retryAll()
        }
    }

    private fun createTask(data: Any, options: DownloadTask.Options): DownloadTask {
        // The id comes from createTaskItem, so download and pause derive it the same way.
        return createTaskItem(data).let { item -> DownloadTask(item, options) }
    }

    private fun createTaskItem(data: Any): TaskData {
        // The id depends only on idGenerator and data, and data is kept unchanged alongside it in
        // TaskData.
        val taskId = idGenerator.convert(data)
        return TaskData(taskId, data)
    }

    companion object
}
