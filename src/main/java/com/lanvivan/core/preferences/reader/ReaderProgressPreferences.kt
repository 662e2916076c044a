/*
 * Stores one reading-progress record per book as a JSON string in the "reader_progress_prefs"
 * preferences, keyed by the book UUID. get parses the stored string with Gson into BookProgress,
 * and set serializes a record and writes it. Both log at DEBUG only when that priority passes
 * Logger's minimum. The init block hands the application context to BasePreferences at
 * construction, before either method can be called.
 */
package com.lanvivan.core.preferences.reader

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.common.android.preferences.BasePreferences
import com.lanvivan.common.logger.Logger
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Keep
class ReaderProgressPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
) : BasePreferences("reader_progress_prefs") {

    private val gson = Gson()

    init {
        init(context)
    }

    fun get(bookUuid: String): BookProgress? {
        // A missing key gives null without parsing, so get returns null for a book never saved.
        val progress = prefs.getString(bookUuid, null)
            ?.let { gson.fromJson(it, BookProgress::class.java) }
        val priority = Logger.Priority.DEBUG
        // This check skips building the log message when DEBUG output is filtered out.
        if (priority >= Logger.minPriority()) {
            Logger.log(priority, TAG, "get(): bookUuid $bookUuid, progress $progress", null)
        }
        return progress
    }

    fun set(bookUuid: String, bookProgress: BookProgress) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority()) {
            Logger.log(priority, TAG, "set(): bookUuid $bookUuid, progress $bookProgress", null)
        }
        // Each call replaces the whole record for that UUID, so a second set with the same key
        // overwrites the first.
        prefs.edit().putString(bookUuid, gson.toJson(bookProgress)).apply()
    }

    /**
     * Gson uses the field names as JSON keys, so renaming a field makes records already stored
     * lose that value when read.
     */
    @Keep
    data class BookProgress(
        val percent: Double,
        val documentUuid: String,
        val page: Int?,
        val cardUuid: String?,
        val timestamp: Long,
        val isOldReader: Boolean,
        val cfiStart: String?,
        val cfiEnd: String?,
        val syncVersion: String?,
    )

    companion object {
        /**
         * This tag is used for the log messages from both get and set.
         */
        private const val TAG = "ReaderBackupProgressPreferences"
    }
}
