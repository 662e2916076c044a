/*
 * Keeps one folder per book under an app-specific external files directory; getBookDirectory names
 * the folder by the mapped uuid, and deleteDirectory removes the whole tree.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import java.io.File
import app.sync6.UuidMapping

class BookPageStorage(
    private val context: Context,
    private val uuidMapping: UuidMapping
) {
    private val directory by lazy { createExternalDir() }

    fun getBookDirectory(bookUuid: String, createIsNeeded: Boolean): File {
        // Uses the given uuid as is when the mapping returns null.
        val uuid = uuidMapping.mapUuid(bookUuid) ?: bookUuid
        return File(directory, uuid).also {
            if(createIsNeeded) {
                it.mkdirs()
            }
        }
    }

    fun deleteDirectory() {
        if (directory?.exists() == true) {
            directory?.deleteRecursively()
        }
    }

    private fun createExternalDir(): File? =
        context.getExternalFilesDir("book_page_numerations")
}
