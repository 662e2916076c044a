/*
 * Downloads message attachments by id through MessagingApi and saves them from the file cache into
 * the public downloads directory, optionally opening them afterwards. Each in-flight download is
 * one DownloadJob kept in activeDownloads under its file id, so callers asking for the same id
 * share one network request and await the same Result2. After a successful download, copyFromCache
 * reads the data back from cacheManager, checks that the target name stays inside the downloads
 * directory, copies it and registers it with the media scanner. Download and copy failures are
 * reported to rtmReporter and shown as toasts.
 */
package com.yandex.messaging.internal.authorized

import analytics.RtmReporter
import android.content.Context
import android.media.MediaScannerConnection
import android.widget.Toast
import assertions.Assertions
import com.yandex.alicekit.core.utils.IntentUtils
import com.yandex.messaging.MessagingFileProvider
import com.yandex.messaging.R
import com.yandex.messaging.internal.net.ErrorType
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.file.FileCacheManager
import com.yandex.messaging.internal.net.file.FileDownloadTask
import app.common.FileUtils
import app.ui.util.FileUtils as StreamUtils
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import result.Result2
import app.common.FileUtils as StorageDirectories

class FilesDownloaderWrapper @Inject constructor(
    private val context: Context,
    private val apiCalls: MessagingApi,
    @Named("io_thread_pool") ioExecutor: Executor,
    private val cacheManager: FileCacheManager,
    private val dispatchers: CoroutineDispatchers,
    scopes: ScopeProvider,
    private val rtmReporter: RtmReporter,
    private val fileCachingChecker: CachedFileChecker
) {

    /**
     * In-flight downloads keyed by file id; an entry is removed when its job finishes in
     * onCompletion, or earlier by cancelDownload2.
     */
    private val activeDownloads = ConcurrentHashMap<String, DownloadJob>(64)
    private val defaultDispatcher = dispatchers.default
    /**
     * Runs copyFromCache, while downloadAndSave itself runs on dispatchers.io, a separate
     * dispatcher.
     */
    private val ioDispatcher = ioExecutor.asCoroutineDispatcher()
    private val scope = scopes.createScope()

    /**
     * When IntentUtils.createOpenIntent returns null, nothing is opened and no error is shown.
     */
    private fun openDownloadedFile(downloadedFile: File) {
        val uri = MessagingFileProvider.getUri(context, downloadedFile)
        val openIntent = IntentUtils.createOpenIntent(context, uri) ?: return

        context.startActivity(openIntent)
    }

    /**
     * Writes to the file FileUtils.getUniqueFile picks for toFile's name in toFile's directory,
     * which need not be toFile itself, and returns that file; the toast names it too. The
     * parentFile!! holds because callers pass a file from resolveDownloadsFile, whose parent is
     * the downloads directory.
     */
    private fun copyStreamToDownloads(stream: InputStream, toFile: File): File {
        val uniqueFile = FileUtils.getUniqueFile(toFile.parentFile!!, toFile.name)

        uniqueFile.outputStream().use {
            StreamUtils.copy(stream, it)
        }

        // Registers the new file with the media scanner so other apps can see it.
        MediaScannerConnection.scanFile(context, arrayOf(uniqueFile.absolutePath), null, null)

        val fileToastText = context.getString(R.string.save_file_toast, uniqueFile.name)
        showToast(fileToastText)

        return uniqueFile
    }

    /**
     * Rejects names that leave the downloads directory after canonicalisation: with base
     * /storage/Download, the name ../x resolves to /storage/x and throws. The separator is added
     * to the prefix so that ../Download2/x, giving /storage/Download2/x, also fails despite
     * sharing the text /storage/Download. The IOException is caught in copyFromCache and becomes
     * an error toast.
     */
    private fun resolveDownloadsFile(filename: String): File {
        val downloadsDir = StorageDirectories.getDownloadsDirectory()
        val file = File(downloadsDir, filename)
        val basePath = downloadsDir.canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!filePath.startsWith(prefix)) {
            throw IOException("File name resolves outside of downloads directory")
        }
        return file
    }

    /**
     * Launched on scope so the calling coroutine does not wait for the toast.
     */
    private fun showToast(text: String) {
        scope.launch {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With no cache entry for fileId, it reports the id and shows the generic save error instead
     * of copying.
     */
    private suspend fun copyFromCache(fileId: String, filename: String, openAfterSave: Boolean): Unit = withContext(ioDispatcher) {
        val cachedFile = cacheManager.getEntry(fileId)
        if (cachedFile == null) {
            rtmReporter.reportError(fileId)
            val text = context.getString(R.string.save_file_error_toast)
            showToast(text)
            return@withContext
        }

        // The copy is skipped when fileCachingChecker reports filename as already complete for
        // this id, yet the file is still opened if requested. Any IOException, including the path
        // check, reports the entry size and shows an error toast naming the file.
        cachedFile.removeIf { content ->
            try {
                val file = resolveDownloadsFile(filename)

                if (!fileCachingChecker.isFileComplete(filename, fileId)) {
                    copyStreamToDownloads(content as InputStream, file)
                }

                if (openAfterSave) {
                    scope.launch {
                        openDownloadedFile(file)
                    }
                }
            } catch (e: IOException) {
                rtmReporter.reportCopyError(fileId, cachedFile.size)
                val text = context.getString(R.string.save_file_error_toast) + ": " + filename
                showToast(text)
            }
        }
    }

    /**
     * Removes the entry first so a new caller starts a fresh download, then cancels; onCompletion
     * then fails pending waiters with UnknownError. An unknown id does nothing.
     */
    fun cancelDownload2(fileId: String) {
        Logger2.log(TAG) { "cancelDownload($fileId)" }

        activeDownloads.remove(fileId)?.cancel()
    }

    suspend fun downloadAndSave(
        fileId: String,
        filename: String,
        openAfterSave: Boolean,
        queryParams: List<Pair<String, String>>,
        ignoreCache: Boolean
    ) {
        withContext(dispatchers.io) {
            Logger2.log(TAG) { "downloadAndSave($fileId, $filename, shouldOpen=$openAfterSave, ignoreCache=$ignoreCache)" }

            // A cache hit skips the network unless ignoreCache forces a fresh request.
            if (!ignoreCache && fileCachingChecker.isFileCached(fileId)) {
                copyFromCache(fileId, filename, openAfterSave)
                return@withContext
            }

            // Two concurrent callers may both miss the map; computeIfAbsent builds one job only, so
            // both await the same download.
            val job = activeDownloads.computeIfAbsent(fileId) {
                // An existing job keeps the filename, queryParams and ignoreCache of whoever
                // created it, so this call's values are then not used for the request.
                DownloadJob(fileId, filename, queryParams, ignoreCache)
            }

            // Success means the data is expected in cacheManager, and copyFromCache saves it from
            // there; Failure maps NotFoundError to the deleted-file toast and anything else to the
            // generic one.
            when (val result = job.awaitResult()) {
                is Result2.Success<*> -> {
                    copyFromCache(fileId, filename, openAfterSave)
                }
                is Result2.Failure<*> -> {
                    rtmReporter.reportError(fileId)
                    val text = context.getString(
                        when (result.error) {
                            is ErrorType.NotFoundError -> R.string.error_file_deleted_toast
                            else -> R.string.save_file_error_toast
                        }
                    )
                    showToast(text)
                }
            }
        }
    }

    /**
     * Runs downloadAndSave on scope; cancelling the returned Job stops only this caller's wait,
     * not a shared DownloadJob.
     */
    fun downloadAndSaveAsync(
        fileId: String,
        fileName: String,
        openAfterSave: Boolean,
        queryParams: List<Pair<String, String>> = emptyList(),
        ignoreCache: Boolean = false
    ) = scope.launch {
        downloadAndSave(fileId, fileName, openAfterSave, queryParams, ignoreCache)
    }

    /**
     * Starts a download without saving or opening anything; an existing job for the id is reused,
     * otherwise one is created with no query params and cache allowed.
     */
    fun startDownload(fileId: String, fileName: String) {
        Logger2.log(TAG) { "downloadFile($fileId, $fileName)" }

        if (activeDownloads.containsKey(fileId)) {
            return
        }

        activeDownloads.computeIfAbsent(fileId) { DownloadJob(fileId, fileName) }
    }

    /**
     * Copies straight from the cache with no network request, so a missing cache entry ends in the
     * error toast.
     */
    fun saveFromCacheToDownloads2(fileId: String, filename: String, openAfterSave: Boolean): Job =
        scope.launch {
            Logger2.log(TAG) { "saveFromCacheToDownloads($fileId, $filename, shouldOpen=$openAfterSave)" }
            copyFromCache(fileId, filename, openAfterSave)
        }

    private inner class ResponseCollector(context: CoroutineContext) : MessagingApi.ResultCallback<Any> {
        /**
         * Parented on the download coroutine's Job, so cancelling that job also cancels this
         * deferred and ends awaitResponse instead of leaving it waiting for a callback that may
         * never come.
         */
        private val deferred = CompletableDeferred<Result2<*, *>>(context[Job])

        override fun onResult(t: Any) {
            // The callback value is cast to Result2; any other type throws here, in the caller of
            // onResult.
            complete(t as Result2<*, *>)
        }

        suspend fun awaitResponse() = deferred.await()

        fun complete(response: Result2<*, *>) {
            // Only the first completion counts; later calls return false and are ignored.
            deferred.complete(response)
        }
    }

    private inner class DownloadJob(fileId: String, fileName: String, queryParams: List<Pair<String, String>> = emptyList(), ignoreCache: Boolean = false) {
        /**
         * Handle of the running request, kept so onCompletion can cancel it.
         */
        private var downloadedFile: FileDownloadTask? = null
        /**
         * Has no parent job, so waiters in downloadAndSave are not cancelled with the download;
         * onCompletion completes it with UnknownError when the job ends without a result.
         */
        private val response = CompletableDeferred<Result2<*, *>>()

        /**
         * Starts as soon as DownloadJob is constructed, which happens inside computeIfAbsent.
         */
        val job = scope.launch {
            val responseCollector = ResponseCollector(coroutineContext)
            downloadedFile = withContext(defaultDispatcher) {
                apiCalls.createFileRequest(fileId, fileName, queryParams.toMutableList<Any?>(), ignoreCache, responseCollector)
            }
            val res = responseCollector.awaitResponse()
            response.complete(res)

            if (res is Result2.Failure<*>) return@launch

            Assertions.assertNotNull(fileId, res.valueOrNull)
        }

        init {
            // Must stay below the job property so job is already assigned; a handler added to an
            // already finished job runs at once.
            job.invokeOnCompletion { onCompletion(fileId, it) }
        }

        private fun onCompletion(fileId: String, throwable: Throwable?) = scope.launch {
            Logger2.log(TAG) { "download job completed for $fileId" }
            // A cancelled job may end before response is completed, so the request is cancelled
            // and waiters get a Failure.
            if (job.isCancelled) {
                Logger2.log(TAG) { "download job cancelled for $fileId" }
                // Cancel the underlying file request
                withContext(defaultDispatcher) {
                    downloadedFile?.cancel()
                }
                if (!response.isCompleted) {
                    response.complete(Result2.Failure(ErrorType.UnknownError))
                }
                // Both branches remove the entry by id, letting the next request for this id start
                // a new job.
                activeDownloads.remove(fileId)
            } else {
                if (throwable != null && !response.isCompleted) {
                    response.complete(Result2.Failure(ErrorType.UnknownError))
                }
                activeDownloads.remove(fileId)
            }
        }

        suspend fun awaitResult() = response.await()

        fun cancel() {
            job.cancel()
        }
    }
}

/**
 * Tag for every Logger2 call in this file.
 */
private const val TAG = "FilesDownloaderWrapper"
