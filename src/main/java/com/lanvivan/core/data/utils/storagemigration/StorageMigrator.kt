/*
 * Moves stored books, playlists and comics from files encrypted with a fixed Conceal entity into
 * sibling directories, re-encrypted through EncryptionManager. needStartMigration reports whether
 * any old directory remains. startMigration gathers one task per file and converts the files in
 * parallel, reporting converted, failed and total counts. After every task ends, it deletes the
 * old directories and the old comics cache and sends timing metrics to analytics.
 */
package com.lanvivan.core.data.utils.storagemigration

import android.content.Context

import com.lanvivan.analytics.AnalyticsTracker
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.FilesStore
import com.lanvivan.core.data.utils.EncryptionManager
import com.facebook.android.crypto.keychain.AndroidConceal
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.CryptoConfig
import com.facebook.crypto.Entity

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import org.json.JSONObject

internal class StorageMigrator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val encryptionManager: EncryptionManager,
    private val analytics: AnalyticsTracker,
) {
    companion object {
        private const val TAG = "StorageMigrator"
        /**
         * Conceal decrypts only with the same entity the data was encrypted with, so every old
         * file is read under this id.
         */
        private const val OLD_ENTITY_ID = "lanvivan_id"

        const val ANALYTICS_METRIC_NAME = "Metrics.StorageMigration"
    }

    private val oldBooksDir = FilesStore.getLibraryDir(context).resolve("books")
    private val newBooksDir = FilesStore.getLibraryDir(context).resolve("books2")

    private val oldPlaylistsDir = FilesStore.getLibraryDir(context).resolve("audio2").resolve("playlists")
    private val newPlaylistsDir = FilesStore.getLibraryDir(context).resolve("audio2").resolve("playlists2")

    private val oldComicsDir = FilesStore.getLibraryDir(context).resolve("comics")
    private val newComicsDir = FilesStore.getLibraryDir(context).resolve("comics2")

    /**
     * Uses the internal cache when no external cache is available; this directory is only deleted,
     * never converted.
     */
    private val oldComicsCacheDir = (context.externalCacheDir ?: context.cacheDir).resolve("comics")

    /**
     * Turns books/abc.dat into books2/abc.e2 by way of the plaintext books2/abc.temp.
     */
    private fun convertFile(file: File, outputDir: File) {
        outputDir.mkdirs()
        val encrypted = outputDir.resolve(file.nameWithoutExtension + ".e2")
        val tempFile = outputDir.resolve(file.nameWithoutExtension + ".temp")
        try {
            decrypt(file, tempFile)
            // The source is deleted only once it has been re-encrypted, so a failure keeps it.
            encrypt(tempFile, encrypted)
            file.delete()
        } catch (exception: Throwable) {
            // Removes a partly written .e2 file, then rethrows so the task in startMigration
            // counts the file as failed.
            encrypted.delete()
            throw exception
        } finally {
            // Runs on success and failure alike, so the decrypted plaintext never stays on disk.
            tempFile.delete()
        }
    }

    private fun decrypt(file: File, newFile: File) {
        decryptToStream(file).use { inputStream ->
            newFile.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }

    /**
     * The caller owns the returned stream; decrypt closes it through use.
     */
    private fun decryptToStream(file: File): InputStream {
        return crypto.getCipherInputStream(file.inputStream(), Entity.create(OLD_ENTITY_ID))
    }

    private fun encrypt(file: File, newFile: File) {
        encryptionManager.encrypt(newFile, file.inputStream())
    }

    /**
     * Returns false once startMigration has deleted all four old directories.
     */
    fun needStartMigration(): Boolean =
        oldBooksDir.exists() || oldPlaylistsDir.exists() || oldComicsDir.exists() || oldComicsCacheDir.exists()

    private data class ConvertTask(
        val file: File,
        val outputDir: File,
    )

    fun startMigration(onProgressUpdate: (Int, Int, Int) -> Unit) {
        val startTime = System.currentTimeMillis()
        // Skips a missing directory, because listFiles returns null for it.
        val tasks = buildList {
            oldBooksDir.listFiles()?.forEach { file -> add(ConvertTask(file, newBooksDir)) }
            oldPlaylistsDir.listFiles()?.forEach { file -> add(ConvertTask(file, newPlaylistsDir)) }
            // Comics sit one level deeper: each file in comics/X goes to comics2/X.
            oldComicsDir.listFiles()?.forEach { rawDir ->
                rawDir.listFiles()
                    ?.forEach { file -> add(ConvertTask(file, newComicsDir.resolve(rawDir.name))) }
            }
        }

        val taskCount = tasks.size
        val failedFilesCount = AtomicInteger(0)
        val convertedFilesCount = AtomicInteger(0)
        // Reports 0 of total before any work starts; later calls come from pool threads and can
        // run concurrently.
        onProgressUpdate(convertedFilesCount.get(), failedFilesCount.get(), taskCount)

        val threadCount = Runtime.getRuntime().availableProcessors()
        // One thread per core; the pool is shut down once every task has ended.
        val threadPool = Executors.newFixedThreadPool(threadCount)
        val threadCountPriority = Logger.Priority.DEBUG
        if (threadCountPriority >= Logger.minPriority) {
            Logger.log(threadCountPriority, TAG, "threadCount $threadCount", null)
        }

        val futures: List<Future<*>> = tasks.map { task ->
            threadPool.submit {
                try {
                    convertFile(task.file, task.outputDir)
                    // Pairs a fresh converted count with a snapshot of the failed count, so
                    // concurrent reports may arrive out of order.
                    onProgressUpdate(convertedFilesCount.incrementAndGet(), failedFilesCount.get(), taskCount)
                    val priority = Logger.Priority.DEBUG
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, TAG, "converted file ${task.file.absolutePath}", null)
                    }
                } catch (exception: Throwable) {
                    // Catches any Throwable, so one bad file only raises the failed count and
                    // never stops the other tasks.
                    onProgressUpdate(convertedFilesCount.get(), failedFilesCount.incrementAndGet(), taskCount)
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, TAG, "failed converting ${task.file.absolutePath}", exception)
                    }
                }
            }
        }

        // Blocks until each task has ended; the old directories are deleted only after that.
        futures.forEach {
            it.get()
        }
        threadPool.shutdown()

        oldBooksDir.deleteRecursively()
        oldPlaylistsDir.deleteRecursively()
        oldComicsDir.deleteRecursively()
        oldComicsCacheDir.deleteRecursively()

        val endTime = System.currentTimeMillis()
        val donePriority = Logger.Priority.DEBUG
        if (donePriority >= Logger.minPriority) {
            Logger.log(donePriority, TAG, "done in %.2f sec".format((endTime - startTime) / 1000.0), null)
        }

        // timeSec uses integer division, so 2,900 ms is sent as 2 while the log above shows 2.90.
        val metricsPayload = JSONObject()
            .put("timeSec", (endTime - startTime) / 1000)
            .put("filesTotal", taskCount)
            .put("failedFiles", failedFilesCount.get())
            .put("convertedFiles", convertedFilesCount.get())
            .put("threads", threadCount)
            .put("libraryDir", FilesStore.getLibraryDir(context).absolutePath)

        analytics.track(ANALYTICS_METRIC_NAME, metricsPayload)
    }

    /**
     * Created on first decryption from a 256-bit key chain kept in shared preferences.
     */
    private val crypto: Crypto by lazy {
        val keyChain = SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256)
        AndroidConceal.get().createDefaultCrypto(keyChain)
    }
}
