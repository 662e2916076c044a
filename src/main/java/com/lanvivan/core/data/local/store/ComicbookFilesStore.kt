/*
 * Stores comic books on disk under two "comics2" roots: one in the external cache for temporary
 * use and one under primaryDir for persistent use. Each comic book has a directory named by its
 * uuid, after uuidMapping, that holds an encrypted "metadata.e2" file and image files named by
 * fileNameMapper. Metadata is written through EncryptedFileManager and read back as JSON with
 * Gson, and old image uris are rewritten on load. A persistent comic book counts as fully
 * downloaded only when its metadata reads back, and that test drives the listing and cleanup of
 * incomplete directories.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import android.net.Uri
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.model.ComicImageModel
import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.nullsafety.EncryptedFileManager
import filename.DefaultFileNameMapper
import app.sync6.UuidMapping
import rx.Single
import app.util6.GsonMapper
import app.util6.StringMapper
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ComicbookFilesStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val encryptionManager: EncryptedFileManager,
    private val uuidMapping: UuidMapping
) : FilesStore(context) {

    /**
     * Root for Storage.TEMP; lazy, so the cache path is looked up only on first use.
     */
    private val tempDir by lazy { File(context.externalCacheDir, "comics2") }

    /**
     * Root for Storage.PERSISTENT, resolved against primaryDir from FilesStore.
     */
    private val persistentDir by lazy { primaryDir.resolve("comics2") }

    /**
     * Turns image uris and uuids into local file names, for getImageUri and getComicbookFile.
     */
    val fileNameMapper: StringMapper by lazy { DefaultFileNameMapper() }

    // Matches the old ".e" extension at the end of an image uri
    private val legacyExtensionRegex = Regex("\\.e$")

    fun deleteComicbook(comicbookUuid: String, storage: Storage) {
        // create = false keeps a missing directory from being made only to be deleted.
        getComicbookDir(comicbookUuid, storage, create = false).also {
            if (it.exists()) it.deleteRecursively()
        }
    }

    /**
     * Without metadata.e2 a persistent comic book reads as not fully downloaded, while its images
     * stay on disk.
     */
    fun deleteMetadata(comicbookUuid: String, storage: Storage) {
        getComicbookDir(comicbookUuid, storage, create = false).also {
            val file = File(it, "metadata.e2")
            if (file.exists()) file.delete()
        }
    }

    fun clearStorage(storage: Storage) {
        getStorageDir(storage).also {
            if (it.exists()) it.deleteRecursively()
        }
    }

    /**
     * Deletes persistent directories past the threshold whose metadata cannot be read; for
     * example, with threshold 60000 and lastModified 1000, removal starts once the time passes
     * 61000.
     */
    fun removeIncompleteComicbookFiles(thresholdMillis: Long) {
        persistentDir.listFiles()?.takeIf { it.isNotEmpty() }?.also {
            Logger.d("ComicbookFilesStore") { "removeIncompleteComicbookFiles(): number of comicbooks = ${it.size}" }
        }?.forEach { comicbookDir ->
            comicbookDir.lastModified().takeIf { it != 0L }?.also { lastModified ->
                val currentTime = System.currentTimeMillis()
                if (currentTime > lastModified + thresholdMillis && !isComicbookFullyDownloaded(comicbookDir.name)) {
                    comicbookDir.deleteRecursively()
                }
            }
        }
    }

    /**
     * Blocks the calling thread, and read errors are logged and counted as not downloaded.
     */
    fun isComicbookFullyDownloaded(comicbookUuid: String): Boolean =
        loadComicbookMeta(comicbookUuid, Storage.PERSISTENT)
            .onErrorReturn { e ->
                Logger.e("ComicbookFilesStore", e) { "isComicbookFullyDownloaded():" }
                null
            }
            .toBlocking()
            .value() != null

    /**
     * The read runs on subscribe and emits null for a missing file or expired temporary metadata.
     */
    fun loadComicbookMeta(comicbookUuid: String, storage: Storage): Single<ComicbookMetaModel?> =
        Single.fromCallable { readMetadata(comicbookUuid, storage) }

    /**
     * getImageUri creates the comic book directory while it builds the local uris.
     */
    fun prepareMetaWithLocalUris(
        comicbookUuid: String,
        comicbookMeta: ComicbookMetaModel,
        storage: Storage
    ): Single<ComicbookMetaModel> =
        Single.fromCallable { withLocalImageUris(comicbookMeta, comicbookUuid, storage) }

    fun saveMetadata(
        comicbookUuid: String,
        comicbookMeta: ComicbookMetaModel,
        storage: Storage
    ): File = writeMetadata(comicbookMeta, getComicbookDir(comicbookUuid, storage))

    /**
     * A null uuid or a file that does not exist yields null.
     */
    fun getComicbookFile(comicbookUuid: String?): File? =
        comicbookUuid?.let { id ->
            File(getStorageDir(Storage.PERSISTENT), fileNameMapper.map(id)).takeIf { it.exists() }
        }

    /**
     * Keys are file names without extension, persistent entries first. For example, persistent {a}
     * and temp {a, b} give a to [persistent a, temp a] and b to [temp b], and a keeps its first
     * position.
     */
    fun getComicbookFileMap(): Map<String, List<File>> {
        val persistentMap = persistentDir.takeIf { it.exists() }?.listFiles()
            ?.associateBy { it.nameWithoutExtension }.orEmpty()
        val tempMap = tempDir.takeIf { it.exists() }?.listFiles()
            ?.associateBy { it.nameWithoutExtension }.orEmpty()
        return LinkedHashMap<String, List<File>>().apply {
            putAll(persistentMap.mapValues { listOf(it.value) })
            tempMap.forEach { (key, file) ->
                put(key, listOfNotNull(persistentMap[key], file))
            }
        }
    }

    fun listCompleteComicbooks(): List<File> =
        persistentDir.takeIf { it.exists() }?.listFiles { dir -> isFullyDownloaded(dir) }?.toList().orEmpty()

    fun listIncompleteComicbooks(): List<File> =
        persistentDir.takeIf { it.exists() }?.listFiles { dir -> isNotFullyDownloaded(dir) }?.toList().orEmpty()

    fun getComicbookDir(comicbookUuid: String, storage: Storage, create: Boolean = true): File {
        // Falls back to the given uuid when uuidMapping has no mapping.
        val resolvedUuid = uuidMapping.mapUuid(comicbookUuid) ?: comicbookUuid
        return File(getStorageDir(storage), resolvedUuid).also {
            if (create && !it.exists()) it.mkdirs()
        }
    }

    private fun withLocalImageUris(
        comicbookMeta: ComicbookMetaModel,
        comicbookUuid: String,
        storage: Storage
    ): ComicbookMetaModel = comicbookMeta.copy(
        pages = comicbookMeta.pages.map { page ->
            page.copy(
                content = page.content.copy(uri = getImageUri(comicbookUuid, page.content, storage)),
                preview = page.preview.copy(uri = getImageUri(comicbookUuid, page.preview, storage))
            )
        }
    )

    private fun getImageUri(
        comicbookUuid: String,
        model: ComicImageModel,
        storage: Storage
    ): String {
        val comicbookDir = getComicbookDir(comicbookUuid, storage)
        // Only the target path is built; the image file need not exist yet.
        val mappedName = fileNameMapper.map(model.uri)
        val target = File(comicbookDir, mappedName)
        return Uri.fromFile(target).toString()
    }

    private fun writeMetadata(metadata: ComicbookMetaModel, dir: File): File {
        // Creates the file first so the writer has a target.
        val metadataFile = File(dir, "metadata.e2").also { file ->
            if (!file.exists()) file.createNewFile()
        }
        return try {
            encryptionManager.writeObject(metadataFile, metadata)
            metadataFile
        } catch (error: Exception) {
            // Removes the partial file so a failed write never leaves metadata that reads as a
            // finished download.
            metadataFile.deleteRecursively()
            throw error
        }
    }

    private fun readMetadata(comicbookUuid: String, storage: Storage): ComicbookMetaModel? {
        val metadataFile = File(getComicbookDir(comicbookUuid, storage, create = false), "metadata.e2")
        if (!metadataFile.exists()) return null
        val isFresh = when (storage) {
            // Expired temporary metadata is deleted, so the next read finds no file.
            Storage.TEMP -> isYoungerThan(metadataFile, ttlSeconds).also { fresh ->
                if (!fresh) metadataFile.delete()
            }
            Storage.PERSISTENT -> true
        }
        if (!isFresh) return null
        // Decrypts the file and reads it as UTF-8 JSON.
        val metaJson = encryptionManager.openInputStream(metadataFile).use { stream ->
            InputStreamReader(stream, Charsets.UTF_8).readText()
        }
        return GsonMapper.instance
            .fromJsonType<ComicbookMetaModel>(metaJson, ComicbookMetaTypeToken().type)
            ?.let { rewriteMetaUris(it) }
    }

    private fun rewriteMetaUris(meta: ComicbookMetaModel): ComicbookMetaModel {
        val updatedPages = meta.pages.map { page ->
            page.copy(
                content = page.content.rewriteImageUri(),
                preview = page.preview.rewriteImageUri()
            )
        }
        return meta.copy(pages = updatedPages)
    }

    /**
     * For example ".../comics/p1.e" becomes ".../comics2/p1.e2"; ".e" is replaced only at the end.
     */
    private fun ComicImageModel.rewriteImageUri(): ComicImageModel =
        copy(uri = uri.rewriteUri())

    private fun isFullyDownloaded(dir: File): Boolean = isComicbookFullyDownloaded(dir.name)

    private fun isNotFullyDownloaded(dir: File): Boolean = !isFullyDownloaded(dir)

    private fun getStorageDir(storage: Storage): File =
        when (storage) {
            Storage.TEMP -> tempDir
            Storage.PERSISTENT -> persistentDir
        }

    // Points old image uris to the "comics2" layout with the ".e2" extension
    private fun String.rewriteUri(): String =
        replace("/comics/", "/comics2/").let { legacyExtensionRegex.replace(it, ".e2") }

    /**
     * TEMP metadata expires after ttlSeconds, while PERSISTENT metadata never expires.
     */
    enum class Storage {
        TEMP,
        PERSISTENT
    }

    companion object {
        // How long metadata in temporary storage stays valid
        private val ttlSeconds = TimeUnit.HOURS.toSeconds(1)

        /**
         * With 3600 seconds the limit is 3,600,000 ms, so a file changed 59 minutes ago counts as
         * younger.
         */
        private fun isYoungerThan(file: File, seconds: Long): Boolean {
            val elapsedMillis = System.currentTimeMillis() - file.lastModified()
            return elapsedMillis < (seconds * 1_000)
        }
    }
}
