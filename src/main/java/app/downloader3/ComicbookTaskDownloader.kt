/*
 * Downloads a comic book's page images to local storage for a download task and reports progress
 * along the way. getFile checks that the book is not already downloaded and that storage is
 * available, loads the metadata, and then calls downloadComicbook2. That method runs one job per
 * page on a three-thread pool. Each job uses downloadPage2 to fetch the preview and then the
 * content image through saveResourceFile, skipping images whose mapped file already exists. Each
 * job also adds the image sizes to a shared byte counter that drives progress. Metadata is saved
 * only after every page has finished.
 */
package app.downloader3

import android.content.Context
import app.comic.ComicImage
import app.comic.ComicPage
import app.comic.ComicbookMetadata
import app.download.service.DownloadStorage
import app.download2.DataFetcher
import app.downloader.task.DownloadTask
import app.downloader2.Progress
import app.error3.AppException
import app.book.model.Comicbook
import app.nullsafety.EncryptedFileManager
import app.platform.LooperSource
import app.platform.assertNotMainThread
import app.subscription.access.SubscriptionManager
import app.util6.StringMapper
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase
import com.lanvivan.utils.throwIfNoInternet
import com.lanvivan.utils.toAppError
import helpers.StorageAvailabilityHelper
import helpers.saveDownloadError
import helpers.saveDownloadProgress
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class ComicbookTaskDownloader(
    private val context: Context,
    private val fileDownloader: DataFetcher,
    private val fileNameGenerator: StringMapper,
    private val subscriptionManager: SubscriptionManager,
    private val comicbookMetaUsecase: GetComicbookMetaUseCase,
    private val comicbookFilesUsecase: ComicbookFilesUsecase,
    private val storageAvailabilityHelper: StorageAvailabilityHelper,
    private val looper: LooperSource,
    private val encryptionManager: EncryptedFileManager
) : DownloadStorage {
    override fun getFile(
        task: DownloadTask,
        onProgressChanged: (Progress) -> Unit
    ): File {
        looper.assertNotMainThread()
        // The task payload must be a Comicbook; any other type makes this cast throw before any
        // check runs.
        val comicbook = task.data.value as Comicbook
        // is file already downloaded
        if (comicbookFilesUsecase.isDownloaded(comicbook)) {
            throw AppException.TaskAlreadyFinishedException()
        }

        if (storageAvailabilityHelper.isAvailable().not()) {
            throw AppException.StorageUnavailableException()
        }

        // A UUID mismatch between the task and its comic book is only logged; the download still
        // goes ahead with the comic book's own data.
        run {
            if (task.data.uuid != comicbook.uuid) {
                Logger.e(TAG) {
                    "downloadTask(task = $task): data and comicbook UUIDs differ"
                }
            }
        }

        return try {
            context.throwIfNoInternet(task.options)
            val meta = comicbookMetaUsecase.getComicbookMetaBlocking(comicbook, false)
            val comicbookFile = comicbookFilesUsecase.getBookFile(comicbook)
            val file = downloadComicbook2(
                comicbook,
                task.options,
                meta,
                comicbookFile,
                onProgressChanged
            )
            Logger.i(TAG) { "downloadTask(): complete task $task" }
            file
        } catch (e: Throwable) {
            Logger.e(TAG, e) { "downloadTask(): error task $task" }
            // Errors that toAppError can turn into an app error are rethrown as that error; any
            // others are rethrown unchanged.
            throw toAppError(context, e) ?: e
        }
    }

    override fun isDownloaded(task: DownloadTask): Boolean {
        val comicbook = task.data.value as Comicbook

        return comicbook.isVisible &&
            subscriptionManager.hasAccessTo(comicbook) &&
            comicbookFilesUsecase.isDownloaded(comicbook).not()
    }

    private fun downloadComicbook2(
        comicbook: Comicbook,
        options: DownloadTask.Options,
        metadata: ComicbookMetadata,
        file: File,
        onProgressChanged: (Progress) -> Unit,
    ): File {
        // STUB_LOAD_BYTES is added to the summed preview and content sizes, so page jobs alone
        // never report 1.0. For pages totalling 9 MiB, maxLoad is 10 MiB and the last page reports
        // 0.9; the final step comes from the Progress(1.0) sent after the metadata is saved.
        val maxLoad = metadata.pages.sumOf { page -> page.content.sizeBytes + page.preview.sizeBytes } + STUB_LOAD_BYTES
        // Shared by all page jobs. Each job adds an image's size once that image is handled,
        // whether it was fetched now or was already on disk.
        val loadingBytes = AtomicLong()
        val executorService = Executors.newFixedThreadPool(BUFFER_COUNT)
        val futures = mutableListOf<Future<*>>()
        // generate futures
        for (page in metadata.pages) {
            // All pages are queued at once and at most BUFFER_COUNT run together. Their progress
            // callbacks run on pool threads, not on the caller's thread.
            futures += executorService.submit {
                downloadPageTask(page, file, options, metadata, loadingBytes, onProgressChanged, maxLoad)
            }
        }
        try {
            // exceptions will be rethrown
            for (future in futures) {
                // Futures are awaited in submission order, so a failure surfaces when the loop
                // reaches that page. shutdownNow then interrupts the remaining jobs, and an
                // interrupted job skips its progress report.
                future.get()
            }
            executorService.shutdown()
        } catch (e: Throwable) {
            executorService.shutdownNow()
            executorService.awaitTermination(1, TimeUnit.SECONDS)
            // ExecutionException is unwrapped, so callers see the page job's own exception.
            throw if (e is ExecutionException) e.cause!! else e
        }
        try {
            // Runs only after every page has succeeded. A storage error while saving becomes
            // StorageUnavailableException; any other error propagates unchanged.
            comicbookMetaUsecase.saveComicbookMeta(comicbook, metadata).toBlocking().value()
        } catch (e: Throwable) {
            throw if (storageAvailabilityHelper.isStorageError(e)) {
                AppException.StorageUnavailableException()
            } else {
                e
            }
        }
        onProgressChanged(Progress(1.0))
        return file
    }

    private fun downloadPageTask(
        page: ComicPage,
        file: File,
        options: DownloadTask.Options,
        metadata: ComicbookMetadata,
        loadingBytes: AtomicLong,
        onProgressChanged: (Progress) -> Unit,
        maxLoad: Long
    ) {
        downloadPage2(page, file, options, metadata, loadingBytes)
        if (Thread.currentThread().isInterrupted.not()) {
            val loaded = loadingBytes.get()
            onProgressChanged(Progress(loaded.toDouble() / maxLoad))
            Logger.i(TAG) {
                val loadedMB = (loaded / 1024 / 1024)
                val bookSizeMB = maxLoad / 1024 / 1024
                "downloadComicbook(): page ${page.position}: downloaded $loadedMB MB from $bookSizeMB MB"
            }
        }
    }

    private fun saveResourceFile(image: ComicImage, file: File, storageHelper: StorageAvailabilityHelper): File {
        // uri <-> file
        val resourceFile = File(file, fileNameGenerator.map(image.uri))
        val stream = fileDownloader.openStream(image.uri)
        try {
            encryptionManager.writeStream(resourceFile, stream)
        } catch (e: Throwable) {
            // Storage failures during the write become StorageUnavailableException; other errors
            // pass through unchanged.
            throw if (storageHelper.isStorageError(e)) {
                AppException.StorageUnavailableException()
            } else {
                e
            }
        }
        return resourceFile
    }

    private fun downloadPage2(
        page: ComicPage,
        file: File,
        options: DownloadTask.Options,
        metadata: ComicbookMetadata,
        loadingBytes: AtomicLong
    ) {
        try {
            // download the preview first, then the content
            if (isResourceDownloaded(page.preview, file).not()) {
                // Images already on disk skip this connectivity check and are counted without any
                // network access.
                context.throwIfNoInternet(options)
                // downloadResource
                file.saveDownloadProgress(metadata.sizeBytes, loadingBytes.get())
                saveResourceFile(page.preview, file, storageAvailabilityHelper)
                Logger.i(TAG) { "downloadPage(): page = ${page.position}, complete preview" }
            } else {
                Logger.i(TAG) { "downloadPage(): page = ${page.position}, already loaded preview" }
            }
            // Counted even when the preview was already on disk, so a resumed download starts its
            // progress from the bytes already saved.
            loadingBytes.addAndGet(page.preview.sizeBytes)
            if (isResourceDownloaded(page.content, file).not()) {
                context.throwIfNoInternet(options)
                file.saveDownloadProgress(metadata.sizeBytes, loadingBytes.get())
                saveResourceFile(page.content, file, storageAvailabilityHelper)
                Logger.i(TAG) { "downloadPage(): page = ${page.position}, complete content" }
            } else {
                Logger.i(TAG) { "downloadPage(): page = ${page.position}, already loaded  content" }
            }
            loadingBytes.addAndGet(page.content.sizeBytes)
        } catch (e: Throwable) {
            Logger.e(TAG, e) { "downloadPage(): error page = ${page.position}" }
            // Out-of-space errors are rethrown without recording a download error. Every other
            // failure is recorded with the bytes counted so far before it is rethrown.
            if (e !is AppException.OutOfSpaceStorageException) {
                file.saveDownloadError(metadata.sizeBytes, loadingBytes.get(), e)
            }
            throw e
        }
    }

    private fun isResourceDownloaded(image: ComicImage, file: File): Boolean {
        // uri <-> file
        val resourceFile = File(file, fileNameGenerator.map(image.uri))
        // The file's presence alone counts as downloaded; its size and content are not checked.
        return resourceFile.exists()
    }

    companion object {
        private const val TAG = "ComicbookTaskDownloader"
        private const val BUFFER_COUNT = 3
        /**
         * 1 MiB (1024 × 1024), held back in the progress denominator until the metadata is saved.
         */
        private const val STUB_LOAD_BYTES = 1048576L
    }
}
