/*
 * Keeps each book as a ".e2" file in a "books2" directory under primaryDir, named by the uuid that
 * uuidMapping returns, or by the given uuid when it returns null. Listing, existence checks and
 * deletion all go through that one directory, and a missing directory reads as empty.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import java.io.File
import java.io.FileFilter
import app.sync6.UuidMapping

class BookFileStore(context: Context, private val uuidMapping: UuidMapping) : FilesStore(context) {

    private val booksDir: File

    init {
        this.booksDir = primaryDir.resolve("books2")
    }

    private fun listBookFiles(): Array<File> =
        if (this.booksDir.exists()) {
        // listFiles can return null on an I/O error, which is treated like an empty directory.
        booksDir.listFiles(FileFilter { file: File -> isBookFile(file) })
                ?: emptyArray()
        } else {
            emptyArray()
        }

    fun getBookFiles(): List<File> = listBookFiles().toList()

    /**
     * Keys are file names without ".e2", so the mapped uuid where one exists.
     */
    fun getBookFileMap(): Map<String, File> =
        listBookFiles().associateBy { it.nameWithoutExtension }

    /**
     * Only the directory is created, never the file itself.
     */
    fun getBookFile(bookUuid: String, create: Boolean = true): File {
        if (create && !this.booksDir.exists()) {
        booksDir.mkdirs()
    }
        return resolveFile(bookUuid)
    }

    fun hasBookFile(bookUuid: String): Boolean = resolveFile(bookUuid).exists()

    fun deleteAll() {
        if (booksDir.exists()) {
            booksDir.deleteRecursively()
        }
    }

    private fun resolveFile(bookUuid: String): File {
        var mappedUuid: String? = uuidMapping.mapUuid(bookUuid)
        if (mappedUuid == null) {
            mappedUuid = bookUuid
        }
        return booksDir.resolve("$mappedUuid.e2")
    }

    companion object {
        private fun isBookFile(file: File): Boolean =
            file.name.endsWith(".e2")
    }
}
