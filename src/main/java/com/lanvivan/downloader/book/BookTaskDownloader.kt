/*
 * Downloads a book's content file for a download task, reporting scaled progress and turning
 * failures into app errors. getFile runs off the main thread and first rejects books that are
 * already downloaded or have no usable storage. It then reserves space, registers a progress
 * listener on the downloader, and streams the content through the encryption manager into the book
 * directory, retrying socket drops. isDownloaded combines visibility, subscription access, local
 * file state and source type into one check.
 */
package com.lanvivan.downloader.book

import android.content.Context
import app.book.model.Book2
import com.lanvivan.core.test.TestHacks
import com.lanvivan.common.logger.Logger
import com.lanvivan.utils.throwIfNoInternet
import com.lanvivan.utils.toAppError
import app.downloader2.Progress
import app.download.service.DownloadStorage
import app.downloader.task.DownloadTask
import app.nullsafety.EncryptedFileManager
import app.error3.AppException
import app.download2.FileDownloader
import storage.StorageAvailabilityHelper
import storage.reserveSpace
import app.util9.roundTo
import app.subscription.access.SubscriptionManager
import app.platform.LooperSource
import app.platform.assertNotMainThread
import app.usecase2.BookFilesUsecase
import java.io.File
import java.net.SocketException

class BookTaskDownloader(
    private val context: Context,
    private val fileDownloader: FileDownloader,
    private val subscriptionManager: SubscriptionManager,
    private val bookFilesUsecase: BookFilesUsecase,
    private val storageAvailabilityHelper: StorageAvailabilityHelper,
    private val looper: LooperSource,
    private val encryptionManager: EncryptedFileManager,
) : DownloadStorage {
    companion object;

    /**
     * Builds the content URL from the book's uuid.
     */
    private val urlBuilder: (Book2) -> String = {
        // The back-end the test settings chose, else production (as Lanvivan.getCurrentEndpoint()).
        TestHacks.endpoint.oldRest + "api/v5/books/" + it.uuid + "/content/v4"
    }

    /**
     * Blocks while downloading and returns the book directory; the only progress values reported
     * after the write ends are 1.0 and whatever the listener already sent.
     */
    override fun getFile(
        task: DownloadTask,
        onProgressChanged: (Progress) -> Unit,
    ): File {
        looper.assertNotMainThread()
        // The task payload must be a Book2, or the cast throws ClassCastException.
        val book = task.data.value as Book2

        if (bookFilesUsecase.isDownloaded(book)) {
            // These two early checks throw before the try, so they skip the error logging and
            // toAppError conversion below.
            throw AppException.TaskAlreadyFinishedException()
        }
        if (!storageAvailabilityHelper.isAvailable()) {
            throw AppException.StorageUnavailableException()
        }
        // A uuid mismatch is only logged; the download continues with the book's uuid.
        if (task.data.uuid != book.uuid) {
            Logger.log(
                Logger.Priority.ERROR,
                tag = "BookTaskDownloader",
            ) { "downloadTask(task = $task): data and book UUIDs differ" }
        }

        return try {

            var lastPercent = 0.0
            // Each downloader callback checks interruption and connectivity first, throwing to
            // stop the transfer. The value is scaled by 0.95 and rounded with roundTo(1), e.g. 0.5
            // becomes 0.475 before rounding. Only a changed rounded value is forwarded, so
            // repeated callbacks with the same value cause no updates.
            val listener: (Progress) -> Unit = { progress ->

                if (Thread.currentThread().isInterrupted) {
                    throw InterruptedException()
                }

                context.throwIfNoInternet(task.options)
                val rounded = progress.value.times(0.95).roundTo(1)
                if (lastPercent != rounded) {
                    onProgressChanged.invoke(Progress(rounded))
                }
                lastPercent = rounded
            }


            context.throwIfNoInternet(task.options)
            val file = bookFilesUsecase.bookDir(book)

            Logger.log(Logger.Priority.DEBUG, tag = "BookTaskDownloader") {
                "download(): start loading, bookUuid = ${book.uuid} -> $file"
            }

            @Suppress("UNNECESSARY_SAFE_CALL")
            book.card?.sizeBytes?.toLong()?.let { file.parentFile.reserveSpace(it) }

            val url = urlBuilder.invoke(book)
            var isStreamFinishedSuccessfully = false
            var exceptionCounter = 0

            fileDownloader.addOnProgressListener(url, listener)
            try {
            // A SocketException is retried while exceptionCounter is below 3, so a download gets
            // at most four attempts. A storage error becomes StorageUnavailableException, and any
            // other error leaves the loop at once.
            while (!isStreamFinishedSuccessfully) {
                val stream = fileDownloader.openStream(url)
                try {
                    encryptionManager.writeStream(file, stream)
                    isStreamFinishedSuccessfully = true
                } catch (e: Throwable) {
                    when {
                        // retry SocketException in 3 times
                        e is SocketException && exceptionCounter < 3 -> {
                            Logger.log(Logger.Priority.ERROR, tag = "BookTaskDownloader", throwable = e) {
                                "retry download $exceptionCounter, error:"
                            }
                            exceptionCounter++
                        }

                        storageAvailabilityHelper.isStorageError(e) -> {
                            throw AppException.StorageUnavailableException()
                        }

                        else -> {
                            throw e
                        }
                    }
                } finally {
                    // Each attempt closes its own stream, whether it succeeded or failed.
                    stream.close()
                }
            }
            } finally {
                // The listener is removed exactly once, after all attempts, including when the
                // loop throws.
                fileDownloader.removeOnProgressListener(url)
            }
            onProgressChanged.invoke(Progress(1.0))
            file
        } catch (throwable: Throwable) {
            Logger.log(Logger.Priority.ERROR, tag = "BookTaskDownloader", throwable = throwable) {
                "downloadTask(): error task $task"
            }
            // Every failure is logged, then rethrown as the converted app error, or unchanged when
            // toAppError returns null.
            throw toAppError(context, throwable) ?: throwable
        }
    }

    override fun isDownloaded(task: DownloadTask): Boolean {
        val book = task.data.value as Book2
        // Returns true only for a visible, accessible, non-serial book whose files are not yet
        // downloaded locally.
        return book.isVisible && subscriptionManager.hasAccessTo(book) && !bookFilesUsecase.isDownloaded(book) && book.sourceType != "serial"
    }
}
