package database

import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The writable database as the messenger's transactions ([com.yandex.messaging.sqlite.SqliteTransaction]) drive it:
 * each transaction level begins with its listener, is marked successful when executed and ends when closed.
 */
class SqliteDatabase(private val database: SupportSQLiteDatabase) {

    /** Begins a transaction (nested inside the current one, if any) that reports to [listener]. */
    fun registerTransactionListener(listener: SQLiteTransactionListener) {
        database.beginTransactionWithListener(listener)
    }

    /** Marks the innermost transaction successful. */
    fun executeTransaction() {
        database.setTransactionSuccessful()
    }

    /** Ends the innermost transaction: committed when it was marked successful, else rolled back. */
    fun closeTransaction() {
        database.endTransaction()
    }

    fun isInTransaction(): Boolean = database.inTransaction()
}
