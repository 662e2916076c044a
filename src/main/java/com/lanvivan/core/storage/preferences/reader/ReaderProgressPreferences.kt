/*
 * Keeps one BookProgress per book in the "reader_progress_prefs" file. Each entry is stored as a
 * JSON string via Gson, keyed by the book's UUID, and the two methods are its only read and write
 * paths.
 */
package com.lanvivan.core.storage.preferences.reader

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.feature.cfi.BookProgress
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Keep
class ReaderProgressPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) : AbstractPreferences("reader_progress_prefs") {

    companion object {
        private const val TAG = "ReaderBackupProgressPreferences"
    }

    private val gson = Gson()

    /**
     * Hands the application context to the base class init at construction, before get or set
     * touch prefs.
     */
    init {
        init(context)
    }

    /**
     * Returns null when no entry exists for this UUID.
     */
    fun get(bookUuid: String): BookProgress? {
        val progressJson: String? = prefs.getString(bookUuid, null)
        val progress = progressJson?.let { gson.fromJson(it, BookProgress::class.java) }

        Logger.d(TAG) { "get(): bookUuid $bookUuid, progress $progress" }

        return progress
    }

    fun set(bookUuid: String, bookProgress: BookProgress) {
        Logger.d(TAG) { "set(): bookUuid $bookUuid, progress $bookProgress" }

        // apply() queues the write asynchronously, and a later set for the same UUID replaces the
        // whole stored JSON.
        prefs
            .edit()
            .putString(bookUuid, gson.toJson(bookProgress))
            .apply()
    }
}
