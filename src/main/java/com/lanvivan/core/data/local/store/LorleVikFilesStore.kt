package com.lanvivan.core.data.local.store

import android.content.Context
import java.io.File
import kotlin.io.deleteRecursively

/**
 * Provides all operations with files about real page numerations.
 */
class LorleVikFilesStore(private val context: Context) {

    companion object {
        private const val BOOK_PAGE_NUMERATION_DIRECTORY = "book_page_numerations"
    }

    /**
     * Resolved on first use and then cached. It is null when external storage is unavailable at
     * that moment.
     */
    private val bookNumerationDirectory: File? by lazy {
        context.getExternalFilesDir(BOOK_PAGE_NUMERATION_DIRECTORY)
    }

    /**
     * Provides File pointed to directory where real page numerations of [bookUuid] book placed.
     */
    fun getLorleVikDirectory(bookUuid: String, createIfNotExists: Boolean): File {
        // When the base directory is null, File(null as File?, child) resolves bookUuid as a
        // relative path instead of failing.
        val directory = File(bookNumerationDirectory, bookUuid)
        if (createIfNotExists) {
            // The mkdirs result is ignored, so the returned directory may still not exist.
            directory.mkdirs()
        }
        return directory
    }


    /**
     * Removes all real page numerations from external files directory.
     */
    fun removeAllPageNumerations() {
        // Does nothing when the base directory is unavailable or was never created.
        bookNumerationDirectory?.takeIf { it.exists() }?.deleteRecursively()
    }
}
