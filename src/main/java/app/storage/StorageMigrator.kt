/*
 * Moves legacy encrypted library files into new directories in a new encrypted form. migrate
 * builds one task per entry in books, playlists and each comics subfolder and runs the tasks on a
 * fixed thread pool, reporting progress through a callback. When every task has ended it deletes
 * the legacy directories and sends a timing metric to analytics. Each conversion decrypts into a
 * temp file with a crypto keyed from shared preferences, then writes the result through
 * EncryptedFileManager as a .e2 file. hasLegacyFiles tells callers whether anything is left to
 * migrate.
 */
package app.storage

import android.content.Context
import app.nullsafety.EncryptedFileManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.FilesStore
import com.facebook.android.crypto.keychain.AndroidConceal
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.CryptoConfig
import com.facebook.crypto.Entity
import dagger.hilt.android.qualifiers.ApplicationContext
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class StorageMigrator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val encryptionManager: EncryptedFileManager,
    private val analytics: AppAnalytics,
) {

    /**
     * Built on first use, by whichever worker decrypts first; Kotlin's default lazy is
     * synchronized, so all workers share one instance.
     */
    private val crypto: Crypto by lazy {
        val keyChain = SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256)
        AndroidConceal.get().createDefaultCrypto(keyChain)
    }

    /**
     * Each legacy directory has a new counterpart beside it: books to books2, playlists to
     * playlists2 (both under audio2), comics to comics2.
     */
    private val booksDir = FilesStore.resolveLibraryDir(context).resolve("books")
    private val books2Dir = FilesStore.resolveLibraryDir(context).resolve("books2")
    private val playlistsDir = FilesStore.resolveLibraryDir(context).resolve("audio2").resolve("playlists")
    private val playlists2Dir = FilesStore.resolveLibraryDir(context).resolve("audio2").resolve("playlists2")
    private val comicsDir = FilesStore.resolveLibraryDir(context).resolve("comics")
    private val comics2Dir = FilesStore.resolveLibraryDir(context).resolve("comics2")
    /**
     * Falls back to the internal cache when there is no external cache; migrate only deletes this
     * directory and converts nothing from it.
     */
    private val externalComicsDir = (context.externalCacheDir ?: context.cacheDir).resolve("comics")

    /**
     * True while any legacy location exists, including the external comics directory.
     */
    val hasLegacyFiles: Boolean
        get() = booksDir.exists() ||
            playlistsDir.exists() ||
            comicsDir.exists() ||
            externalComicsDir.exists()

    fun migrate(onProgressUpdate: (converted: Int, failed: Int, total: Int) -> Unit) {
        val startTimeMs = System.currentTimeMillis()

        val convertTasks = mutableListOf<ConvertTask>()

        // listFiles gives null for a missing directory, and orEmpty turns that into no tasks.
        val bookFiles = booksDir.listFiles().orEmpty()
        bookFiles.forEach { file ->
            convertTasks += ConvertTask(
                file = file,
                outputDir = books2Dir,
            )
        }

        val audioFiles = playlistsDir.listFiles().orEmpty()
        audioFiles.forEach { file ->
            convertTasks += ConvertTask(
                file = file,
                outputDir = playlists2Dir,
            )
        }

        // Comics sit one level deeper: comics/abc/page1.jpg becomes comics2/abc/page1.e2.
        val comicsDirs = comicsDir.listFiles().orEmpty()
        comicsDirs.forEach { comicsDir ->
            val comicFiles = comicsDir.listFiles().orEmpty()
            comicFiles.forEach { file ->
                convertTasks += ConvertTask(
                    file = file,
                    outputDir = comics2Dir.resolve(comicsDir.name),
                )
            }
        }

        // total is fixed before work starts, and the first callback reports (0, 0, total), even
        // when total is zero.
        val total = convertTasks.size
        val convertedFiles = AtomicInteger(0)
        val failedFiles = AtomicInteger(0)
        onProgressUpdate.invoke(convertedFiles.get(), failedFiles.get(), total)

        val numberOfCPUS = Runtime.getRuntime().availableProcessors()
        // There is one worker per core. The pool is shut down once every task has finished.
        val executorService = Executors.newFixedThreadPool(numberOfCPUS)
        Logger.d("StorageMigrator", "threadCount $numberOfCPUS")
        // The callback runs on worker threads at the same time; the atomic counters make each
        // count distinct, but reports can arrive out of order. Waiting on every future makes
        // migrate block until all tasks end.
        convertTasks.map { task ->
            executorService.submit {
                try {
                    convertFile(task.file, task.outputDir)
                    val converted = convertedFiles.incrementAndGet()
                    onProgressUpdate.invoke(converted, failedFiles.get(), total)
                    Logger.d("StorageMigrator", "converted file ${task.file.absolutePath}")
                } catch (e: Throwable) {
                    val failed = failedFiles.incrementAndGet()
                    onProgressUpdate.invoke(convertedFiles.get(), failed, total)
                    Logger.e("StorageMigrator", "failed converting ${task.file.absolutePath}", e)
                }
            }
        }.forEach { future ->
            future.get()
        }
        executorService.shutdown()

        // The legacy directories are removed even when some files failed, so inputs that
        // convertFile kept are deleted here.
        booksDir.deleteRecursively()
        playlistsDir.deleteRecursively()
        comicsDir.deleteRecursively()
        externalComicsDir.deleteRecursively()

        val endTimeMs = System.currentTimeMillis()
        // Logs seconds with two decimals.
        Logger.d("StorageMigrator", "done in %.2f sec".format((endTimeMs - startTimeMs) / 1000.0))

        // timeSec uses integer division, so 2900 ms is recorded as 2.
        val metric = JSONObject()
            .put("timeSec", (endTimeMs - startTimeMs) / 1000)
            .put("filesTotal", total)
            .put("failedFiles", failedFiles.get())
            .put("convertedFiles", convertedFiles.get())
            .put("threads", numberOfCPUS)
            .put("libraryDir", FilesStore.resolveLibraryDir(context).absolutePath)
        analytics.trackEvent("Metrics.StorageMigration", metric)
    }

    // Decrypts a legacy file into a temp file, then re-encrypts it into outputDir as .e2
    private fun convertFile(inputFile: File, outputDir: File) {
        // Creates nested targets such as a comics2 subfolder.
        outputDir.mkdirs()

        // Only the base name is kept: books/abc.dat gives books2/abc.e2 and temp file
        // books2/abc.temp.
        val outputFile = outputDir.resolve("${inputFile.nameWithoutExtension}.e2")
        val tempFile = outputDir.resolve("${inputFile.nameWithoutExtension}.temp")

        // The source is deleted only once it has been re-encrypted. Any failure removes the
        // partial output and keeps the input.
        try {
            decryptFile(inputFile, tempFile)
            encryptFile(tempFile, outputFile)
            inputFile.delete()
        } catch (e: Throwable) {
            outputFile.delete()
            throw e
        } finally {
            // The temp file holds decrypted content and is removed on both success and failure.
            tempFile.delete()
        }
    }

    private fun decryptFile(inputFile: File, outputFile: File) {
        // use closes both streams even when copying throws.
        openDecryptingStream(inputFile).use { input ->
            outputFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }

    private fun openDecryptingStream(inputFile: File): InputStream {
        // Every file is read with the same entity name.
        return crypto.getCipherInputStream(
            inputFile.inputStream(),
            Entity.create("lanvivan_id"),
        )
    }

    private fun encryptFile(inputFile: File, outputFile: File) {
        // The decrypted temp content is handed to the manager, which writes the new encrypted form
        // to outputFile.
        encryptionManager.writeStream(outputFile, inputFile.inputStream())
    }

    /**
     * Pairs a source entry with the directory its .e2 output goes to.
     */
    private data class ConvertTask(
        val file: File,
        val outputDir: File,
    )

    companion object
}
