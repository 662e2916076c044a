/*
 * Serves comic page images to the image loader from local copies first, falling back to this disk
 * cache, and writes downloaded images through the encrypted file manager. Only http and https URIs
 * are looked up; get returns null for any other scheme, so such images are never served from here.
 */
package com.lanvivan.app.comics.data

import disk.cache.MaxAgeDiskCache
import android.net.Uri
import app.hash.Hasher
import app.nullsafety.EncryptedFileManager
import com.lanvivan.core.domain.usecase.comicbook.GetLocalComicbookImageUseCase
import com.nostra13.universalimageloader.utils.IoUtils
import java.io.File
import java.io.InputStream

class ComicbookImageDiskCache(
    private val getLocalComicbookImageUseCase: GetLocalComicbookImageUseCase,
    private val encryptionManager: EncryptedFileManager,
    cacheDir: File,
    fileNameGenerator: Hasher,
    maxAge: Long,
) : MaxAgeDiskCache(cacheDir, null, fileNameGenerator, maxAge) {

    override fun save(
        imageUri: String,
        imageStream: InputStream,
        copyListener: IoUtils.CopyListener?
    ): Boolean {
        val imageFile = getFile(imageUri)
        // A null from getFile or any exception while writing is caught by runCatching and reported
        // as false; the copy listener is not used.
        return runCatching { encryptionManager.writeStream(imageFile!!, imageStream) }.isSuccess
    }

    override fun get(imageUri: String): File? {
        return getLocalImageFile(imageUri)
    }

    private fun getLocalImageFile(imageUri: String): File? {
        if (isNetworkUri(imageUri)) {
            val localFile = getLocalComicbookImageUseCase.getLocalFile(imageUri)
            if (localFile == null) {
                return super.get(imageUri)
            }
            return localFile
        }
        return null
    }

    private fun isNetworkUri(imageUri: String): Boolean {
        return setOf("http", "https")
            .contains(Uri.parse(imageUri).scheme)
    }
}
