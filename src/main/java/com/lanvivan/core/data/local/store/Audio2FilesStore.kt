/*
 * Keeps per-audiobook playlist models as files named after a uuid with the .e2 extension under
 * audio2/playlists2 in the primary storage directory. Files are written through encryptionManager
 * and read back as Gson JSON. Every playlist path goes through resolvePlaylistFile, so save, load
 * and delete agree on the uuid mapping. Loading, saving and both delete methods hold the same
 * instance lock, but listPlaylists does not. A playlist file that cannot be read or parsed is
 * deleted on load, so the next load finds nothing.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.toPlaylist
import com.lanvivan.core.data.remote.model.Audio2PlaylistModel
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import app.nullsafety.EncryptedFileManager
import app.util6.GsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync6.UuidMapping
import app.platform.StorageUtils
import java.io.File
import javax.inject.Inject

class Audio2FilesStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val encryptionManager: EncryptedFileManager,
    private val resourceUuidMapping: UuidMapping
    // NB: UUID of playlist is also a UUID of its' audiobook
) : FilesStore(context) {

    companion object {
        private const val EXTENSION_ENCRYPTED = ".e2"
        private const val DIR_AUDIO = "audio2"
        private const val DIR_CONTENT = "content"
        private const val DIR_PLAYLISTS = "playlists2"
    }

    /**
     * secondaryDir may be null, so the alternate audio and content directories are nullable too;
     * playlists are only kept under the primary directory.
     */
    private val audioDir: File = primaryDir.resolve(DIR_AUDIO)
    private val altAudioDir: File? = secondaryDir?.resolve(DIR_AUDIO)
    val contentDir: File = audioDir.resolve(DIR_CONTENT)
    val altContentDir: File? = altAudioDir?.resolve(DIR_CONTENT)

    private val playlistsDir: File = audioDir.resolve(DIR_PLAYLISTS)

    @Synchronized
    fun deleteAll() {
        val success = playlistsDir.deleteRecursively()
        Logger.d("Audio2FilesStore") { "deleted all playlists: $success" }
    }

    @Synchronized
    fun deletePlaylist(audiobookUuid: String) {
        val success = resolvePlaylistFile(audiobookUuid).delete()
        Logger.d("Audio2FilesStore") { "deleted playlist for $audiobookUuid: $success" }
    }

    /**
     * Keys each .e2 file by its name without the extension, which is the mapped uuid rather than
     * the uuid a caller passed in. Returns an empty map when the directory does not exist, for
     * example right after deleteAll.
     */
    fun listPlaylists(): Map<String, File> {
        val files =
            playlistsDir.takeIf { it.exists() }
                ?.listFiles { file -> file.name.endsWith(EXTENSION_ENCRYPTED) }

        return files?.associateBy { it.nameWithoutExtension } ?: emptyMap()
    }

    /**
     * Falls back to the primary audio directory when the alternate one is requested but absent,
     * and reports StorageUtils.getAvailableSpace for the chosen directory.
     */
    fun getDirSize(useAltDir: Boolean): Long = StorageUtils.getAvailableSpace(
        if (useAltDir && altAudioDir != null) {
            altAudioDir
        } else {
            audioDir
        }
    )

    suspend fun loadPlaylist(playlistUuid: String) = withContext(Dispatchers.IO) {
        synchronized(this@Audio2FilesStore) {
            // get and check cache file
            val playlistFile = resolvePlaylistFile(playlistUuid)
                .takeIf { it.exists() }

            // Returns null when no file exists; otherwise the block below yields the parsed model,
            // or null after a failure.
            playlistFile?.let { file ->
                // load with catched errors
                runCatching {
                    val playlistJson = encryptionManager.openInputStream(file).use {
                        it.reader().readText()
                    }

                    val model = GsonMapper.instance.fromJson<Audio2PlaylistModel>(
                        playlistJson,
                        object : TypeToken<Audio2PlaylistModel>() {}.type
                    )

                    // The toPlaylist result is discarded; an exception it throws is caught below
                    // like a read or parse failure, and the model itself is returned.
                    model?.also { it.toPlaylist() }
                }.onFailure { exception ->
                    Logger.e("Audio2FilesStore", exception) { "failed loading playlist file for $playlistUuid" }
                }.getOrNull().also { model ->
                    if (model == null) {
                        file.delete()
                    } else {
                        Logger.d("Audio2FilesStore") { "loaded playlist file for $playlistUuid" }
                    }
                }
            }
        }
    }

    suspend fun savePlaylist(playlistUuid: String, model: Audio2PlaylistModel) {
        withContext(Dispatchers.IO) {
            synchronized(this@Audio2FilesStore) {
                resolvePlaylistFile(playlistUuid).also { file ->
                    // create parent dir
                    file.parentFile?.mkdirs()

                    encryptionManager.writeObject(file, model)

                    Logger.d("Audio2FilesStore") { "saved playlist to file for $playlistUuid" }
                }
            }
        }
    }

    //-------------------------------------------------------------------------
    private fun resolvePlaylistFile(playlistUuid: String): File {
        // Example: an unmapped uuid abc gives playlists2/abc.e2; a mapped one uses the mapping's
        // result as the file name.
        val resolvedUuid = resourceUuidMapping.mapUuid(playlistUuid) ?: playlistUuid
        return playlistsDir.resolve(resolvedUuid + EXTENSION_ENCRYPTED)
    }
}
