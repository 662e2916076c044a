/*
 * Passes the database, container, flag and table names to o_2 unchanged, and overrides the suspend
 * s() to return the result of the Callable's call().
 */
package app.query

import androidx.room.RoomDatabase
import androidx.room.o_2
import java.util.concurrent.Callable

class CallableTableQuery(
    database: RoomDatabase,
    container: TableContainer,
    isRegular: Boolean,
    tableNames: Array<String>,
    private val callableFunction: Callable<*>,
) : o_2(database, container, isRegular, tableNames, null) {
    override suspend fun s(): Any? = callableFunction.call()
}
