package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback hooks for database lifecycle events; the default onCreate does nothing, so implementers
 * override only what they need.
 */
interface DatabaseCallback {
    /**
     * @param db The database.
     */
    fun onCreate(db: SupportSQLiteDatabase) {}
}
