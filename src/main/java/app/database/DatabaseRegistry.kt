/*
 * Provides a singleton whose RegisterDB call accepts a database name and class.
 */
package app.database

object DatabaseRegistry {
    fun RegisterDB(name: String, dbClass: Class<*>) {
    }
}
