/*
 * Declares a database class; @JvmOverloads also gives Java callers a no-argument constructor.
 */
package app.database

class AppDatabase @JvmOverloads constructor(identifier: String = "rooms-database") {
    companion object
}
