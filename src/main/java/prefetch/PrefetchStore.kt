/*
 * Serves web resources from a disk cache that is filled in the background from a list of URLs
 * fetched through the prefetch API. loadPrefetch creates the directory and reads the list with
 * retries. It registers every listed entry in the shared states map, marking files already on disk
 * as Saved and starting a download job for the rest, and then deletes stale files. getResource
 * maps a URL to a file name and looks it up in states. It then returns the saved file, waits for a
 * write in progress, or downloads the file itself when the background load has not finished.
 */
package prefetch

import android.webkit.WebResourceResponse
import androidx.core.util.AtomicFile
import app.flags.isEnabled
import app.logging.Logger
import app.resources.ResourcesProvider
import app.support.retryWithBackoff
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.home.api.prefetch.PrefetchApi
import com.yandex.plus.home.featureflags.FeatureFlags
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Контракт:
 * - при первом вызове [getResource] стартует [loadPrefetch], который загружает prefetch.txt.
 *   Ответом на этот запрос есть список URL для последующего скачивания
 * - после завершения загрузки списка URL стартуется параллельная загрузка контента по всем URL из списка,
 *   для которых ещё нет сохранённого файла, а лишние файлы удаляются.
 * - [prefetchDirectory] фактически существует на диске только после [loadPrefetch]
 * - [saveDownloadedFile] - сохранение скаченной версии 1 файла на диск
 * - [states] - потокобезопасная Map "имя сохранённого файла / его состояние" (см [LoadState])
 * - [getResource] проверяет, лежит ли путь в [states].
 *   - Если не лежит, возвращает null
 *
 * */
internal class PrefetchStore(
    private val api: PrefetchApi,
    private val getUserAgent: () -> String,
    private val sdkFlags: FeatureFlags,
    baseDirectory: String,
    private val externalScope: CoroutineScope,
) : ResourcesProvider {
    /**
     * Only a path is built here; the directory itself is created inside the loadPrefetch job.
     */
    private val prefetchDirectory: File by lazy {
        createPrefetchDirectory(baseDirectory)
    }
    /**
     * Shared by background downloads and getResource callers; a file name has no key until its URL
     * appears in the loaded list.
     */
    private val states: MutableMap<String, LoadState> by lazy {
        createStateMap()
    }
    /**
     * Set once loadPrefetch has launched with the flag enabled; getResource uses it to start
     * loading only on the first enabled call.
     */
    private var prefetchJob: Job? = null

    /**
     *  1. По первому вызову стартуется [loadPrefetch]: скачивание и сохранение на внутренней памяти телефона
     *     всех контентных файлов из списка prefetch.txt, сам вызов возвращает null
     *  2. Каждый старт загрузки файла помечается в мапе [states] состоянием [LoadState.Downloading]
     *  3. Если пути нет в [states], возвращается null
     */
    override suspend fun getResource(url: String): WebResourceResponse? {
        // The flag is read on every call, so turning it off makes later calls return null even
        // when files are already saved.
        val prefetchEnabled = isEnabled(sdkFlags.getPrefetchCacheEnabledFlag())
        // The first enabled call only starts loading and returns null, so nothing is served from
        // the cache before the list is requested.
        if (prefetchEnabled && prefetchJob == null) {
            loadPrefetch()
            return null
        }
        if (!prefetchEnabled) {
            return null
        }

        val file = try {
            val fileName = url.toFileName()
            // Before the list is loaded, and for URLs not in it, states has no key and the request
            // is not served from here.
            if (!states.keys.contains(fileName)) {
                return null
            }
            Logger.i(PlusLogTag.SDK, "Url found in prefetch.txt url = $url")
            // The fallback runs only when the file is not saved yet, and it fetches the file
            // directly instead of waiting for the background job.
            awaitFile(fileName = fileName, url = url) {
                Logger.d(PlusLogTag.SDK, "Saved file not found for url = $url")
                getFileFromCache(fileName, url)
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException extends CancellationException, so it is caught first
            // and treated as an ordinary failure, while other cancellations are rethrown so the
            // caller's cancellation still propagates.
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        return file?.let { toWebResponse(it) }
    }

    /**
     * Downloads the body first and only then reads states again, because the background job may
     * have saved the file, or started writing it, while this request ran.
     */
    private suspend fun getFileFromCache(fileName: String, url: String): File? {
        val loadBody = try {
            downloadPrefetchFile(url)
        } catch (e: TimeoutCancellationException) {
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        return try {
            // If the entry became Saved in the meantime, that file is used and the body downloaded
            // here is only closed.
            awaitFile(fileName = fileName, url = url) { prefetchLoading ->
                if (loadBody != null) {
                    Logger.d(
                        PlusLogTag.SDK,
                        "Loading from getResource() finished earlier than from loadPrefetch() for url = $url",
                    )
                    // The background download is cancelled because this request already holds the
                    // body; saveDownloadedFile then moves the entry to Writing.
                    prefetchLoading?.cancel()
                    // A failed write leaves Idle, which yields null here.
                    saveDownloadedFile(loadBody, url.toFileName()).let { (it as? LoadState.Saved)?.file }
                } else {
                    null
                }
            }
        } finally {
            loadBody?.close()
        }
    }

    /**
     * Saved returns at once, Writing waits for the writer's job and checks again, Downloading and
     * Idle hand over to onLoadNotComplete, and an unknown name yields null. The Downloading job is
     * passed so the callback can cancel it.
     */
    private suspend fun awaitFile(
        fileName: String,
        url: String,
        onLoadNotComplete: suspend (Job?) -> File?,
    ): File? = when (val state = states[fileName]) {
        is LoadState.Writing -> {
            // The state is read again after join, because a failed write leaves Idle rather than
            // Saved.
            state.job.join()
            when (val state2 = states[fileName]) {
                is LoadState.Saved -> state2.file
                else -> onLoadNotComplete(null)
            }
        }
        is LoadState.Saved -> {
            Logger.i(PlusLogTag.SDK, "Found saved file for url = $url")
            state.file
        }
        is LoadState.Downloading -> onLoadNotComplete(state.job)
        is LoadState.Idle -> onLoadNotComplete(null)
        null -> null
    }

    /**
     * Each enabled call launches a new job in externalScope and replaces prefetchJob.
     */
    fun loadPrefetch() {
        val prefetchEnabled = isEnabled(sdkFlags.getPrefetchCacheEnabledFlag())

        Logger.i(PlusLogTag.SDK, "loadPrefetch() prefetchEnabled = $prefetchEnabled")

        if (!prefetchEnabled) {
            return
        }

        prefetchJob = externalScope.launch {
            // Without the directory no file can be saved, so the job stops and states stays empty.
            if (!prefetchDirectory.exists() && !prefetchDirectory.mkdirs()) {
                Logger.d(PlusLogTag.SDK, "Prefetch directory is unavailable")
                return@launch
            }

            val userAgent = getUserAgent()
            // The listing is taken before any download starts; it decides both which URLs can skip
            // downloading and which files get deleted.
            val existingFiles = prefetchDirectory.listFiles()?.toList().orEmpty()
            // The list is read as one URL per line; a missing body throws so that the retry helper
            // tries again, up to 8 attempts.
            val listOfUris: List<String>? = try {
                retryWithBackoff(maxAttempts = 8) {
                    api.getPrefetchList(userAgent).body()?.charStream()?.readLines()
                        ?: throw IOException("Received unsuccessful response for prefetch.txt")
                }
            } catch (e: TimeoutCancellationException) {
                Logger.e(PlusLogTag.SDK, "Loading prefetch.txt failed", e)
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.e(PlusLogTag.SDK, "Loading prefetch.txt failed", e)
                null
            }

            // If the list could not be loaded, no downloads start and no files are deleted.
            listOfUris?.let {
                Logger.i(PlusLogTag.SDK, "prefetch.txt loaded successfully: $it")
                // Downloads are launched without waiting, so deletion runs while they are still in
                // progress.
                it.onEach { url ->
                    startDownloadIfMissing(url, existingFiles)
                }
                deleteUnnecessaryFiles(existingFiles = existingFiles, listOfUris = listOfUris)
            }
        }
    }

    /**
     * Only files from the earlier listing are candidates, so files written by the downloads just
     * started are never removed here. A file is kept when its name equals toFileName of some
     * listed URL.
     */
    private fun deleteUnnecessaryFiles(existingFiles: List<File>, listOfUris: List<String>) {
        val existingFileNames = listOfUris.map { it.toFileName() }
        val deleteFiles = existingFiles.filter { existingFileName ->
            !existingFileNames.contains(existingFileName.name)
        }

        // Deletion errors are logged and count as not deleted; the log lists only files whose
        // delete returned true.
        deleteFiles.associateWith { file ->
            file.runCatching { delete() }.onFailure {
                Logger.d(
                    PlusLogTag.SDK,
                    "File deletion failed fileName = ${file.name}, exception = ${it.message}",
                )
            }.getOrNull()
        }.filterValues { isDeleted ->
            isDeleted == true
        }.keys.map { file ->
            file.name
        }.let {
            Logger.i(PlusLogTag.SDK, "Deleted unnecessary files - $it")
        }
    }

    /**
     * Records the outcome in states: Saved with the file, or Idle when writing fails. Callers are
     * a download job, while the entry is Downloading, and getFileFromCache, while it is
     * Downloading or Idle; any other state throws.
     */
    private fun saveDownloadedFile(body: ResponseBody, fileName: String): LoadState {
        // A Downloading or Idle state is required here. Moving to Writing keeps the same job (or a
        // new one for Idle), so waiters in awaitFile can join it until the write ends.
        val ownJob = (states[fileName] as? LoadState.Idle)?.let { Job() }
        val loadingJob = ownJob ?: (states[fileName] as? LoadState.Downloading)?.job
            ?: error("Can't find loading state for given for file = $fileName")

        states[fileName] = LoadState.Writing(loadingJob)

        val file = File(prefetchDirectory, fileName)

        val fileSaveResult = runCatching {
            writeResponseToFile(body, file)
        }

        // Idle lets a later getResource call download and save the file again.
        val newState = fileSaveResult.exceptionOrNull()?.let {
            Logger.d(
                PlusLogTag.SDK,
                "File write failed fileName = $fileName, exception = ${it.message}",
            )
            LoadState.Idle
        } ?: LoadState.Saved(fileSaveResult.getOrThrow()).also {
            Logger.i(PlusLogTag.SDK, "File saved successfully $fileName")
        }

        states[fileName] = newState
        // Only a job created here for the Idle case is completed, which wakes waiters that joined
        // it; a Downloading job ends with its own coroutine.
        ownJob?.complete()

        return newState
    }

    @Throws(IOException::class)
    private fun writeResponseToFile(body: ResponseBody, file: File): File {
        // AtomicFile writes to a separate file and moves it into place on finishWrite, and
        // failWrite discards it, so readers never see a partly written file under the final name.
        val atomicFile = AtomicFile(file)
        var stream: FileOutputStream? = null
        var input: InputStream? = null

        try {
            input = body.byteStream()
            stream = atomicFile.startWrite()

            // Copies in 4 KiB chunks until read returns -1 at end of stream.
            val buffer = ByteArray(4 * 1024)
            var read: Int
            while ((input.read(buffer).also { read = it }) != -1) {
                stream.write(buffer, 0, read)
            }

            atomicFile.finishWrite(stream)
        } catch (e: Exception) {
            atomicFile.failWrite(stream)
            throw e
        } finally {
            // Only the input is closed here; the output stream is closed by finishWrite or
            // failWrite.
            input?.close()
        }

        return file
    }

    /**
     * A file from a previous run counts as saved by name alone, without checking its contents.
     */
    private fun startDownloadIfMissing(url: String, existingFiles: List<File>) {
        val fileName: String = url.toFileName()
        val existingFile = existingFiles.find { it.name == fileName }
        if (existingFile != null) {
            Logger.i(PlusLogTag.SDK, "Found previously saved file for url = $url")
            states[fileName] = LoadState.Saved(existingFile)
            return
        }

        startDownload(url)
    }

    private fun startDownload(url: String) {
        val fileName: String = url.toFileName()

        // Started lazily so that Downloading(job) is stored before the coroutine runs; otherwise a
        // fast download could write Saved or Idle first and then be overwritten by Downloading.
        externalScope.launch(start = CoroutineStart.LAZY) {
            try {
                val body = retryWithBackoff(maxAttempts = 8) {
                    downloadPrefetchFile(url)
                }

                saveDownloadedFile(body, fileName)
            } catch (e: TimeoutCancellationException) {
                // Failures leave Idle so that getResource can still try its own download; a
                // regular cancellation is rethrown without resetting the state.
                states[fileName] = LoadState.Idle
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                states[fileName] = LoadState.Idle
            }
        }.also { job ->
            states[fileName] = LoadState.Downloading(job)
            job.start()
        }
    }

    /**
     * @throws IOException
     * */
    private suspend fun downloadPrefetchFile(url: String): ResponseBody {
        // A non-successful status and a missing body both end in IOException, so callers only ever
        // receive a body.
        val response = api.getFile(url)
        val body = if (response.isSuccessful) {
            response.body()
        } else {
            null
        }

        return if (body != null) {
            Logger.i(PlusLogTag.SDK, "File successfully downloaded from url = $url")
            body
        } else {
            val message = "Downloading $url failed"
            Logger.d(PlusLogTag.SDK, message)
            throw IOException(message)
        }
    }

    private fun toWebResponse(file: File): WebResourceResponse {
        val fileNameMap = URLConnection.getFileNameMap()
        // The type is looked up from the file extension, which toFileName keeps, and may be null
        // for an unknown extension.
        val mimeType = fileNameMap.getContentTypeFor(file.name)

        return WebResourceResponse(mimeType, null, FileInputStream(file))
    }

    private fun String.toFileName(): String {
        return replace("[^\\w.]+".toRegex(), "_")
    }

    /**
     * Lifecycle of one entry in states: Downloading while fetched, Writing while saved to disk,
     * Saved once on disk, Idle after a failed download or write.
     */
    private sealed class LoadState {
        class Downloading(val job: Job) : LoadState()
        class Writing(val job: Job) : LoadState()
        class Saved(val file: File) : LoadState()
        object Idle : LoadState()
    }

    companion object {
        private fun createPrefetchDirectory(baseDirectory: String) = File(baseDirectory, "prefetch")
        private fun createStateMap() = ConcurrentHashMap<String, LoadState>()
    }
}
