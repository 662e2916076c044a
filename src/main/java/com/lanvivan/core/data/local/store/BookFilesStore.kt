/*
 * Locates book files, each named by uuid plus ".e2" inside a "books2" folder under primaryDir from
 * FilesStore.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import java.io.File

class BookFilesStore(context: Context) : FilesStore(context) {

    private val booksDirectory: File = primaryDir.resolve(relative = BOOKS_DIRECTORY)

    fun getBookFile(
        bookUuid: String,
        createIfNotExists: Boolean = true,
    ): File {
        val bookDir = booksDirectory
        // Only the folder is created here, so the returned file may not exist yet.
        if (createIfNotExists && !bookDir.exists()) {
            bookDir.mkdirs()
        }

        return File(booksDirectory, "$bookUuid$BOOK_EXTENSION")
    }

    fun getAllBookFiles(): List<File> = booksDirectory.takeIf { it.exists() }?.listFiles { file ->
        file.name.endsWith(suffix = BOOK_EXTENSION)
    }?.toList() ?: emptyList()

    /**
     * Lists the whole folder on each call; nameWithoutExtension turns "abc.e2" into "abc".
     */
    fun isBookDownloaded(bookUuid: String) = getAllBookFiles().map { it.nameWithoutExtension }.contains(element = bookUuid)

    fun removeAllFiles() {
        // Deletes the folder itself too; getBookFile recreates it when next called with
        // createIfNotExists.
        booksDirectory.takeIf { it.exists() }?.deleteRecursively()
    }

    companion object {
        private const val BOOKS_DIRECTORY: String = "books2"
        private const val BOOK_EXTENSION: String = ".e2"
    }
}
