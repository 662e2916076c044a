package db.migration

import database.SqliteDatabase
import driver.SqlConnectionWrapper
import app.sqlite.SqlConnection

/**
 * A migration from version [startVersion] to version [endVersion].
 *
 * @param startVersion The start version of the database.
 * @param endVersion The end version of the database after migration.
 */
abstract class Migration constructor(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int
) {

    /**
     * Should run the necessary migrations. Connections that are not a [SqlConnectionWrapper]
     * require subclasses to override this function.
     *
     * @param connection The database connection.
     */
    open fun migrate(connection: SqlConnection) {
        // Only a wrapped connection exposes the underlying database, so the default path can
        // delegate to migrateSchema.
        if (connection is SqlConnectionWrapper) {
            migrateSchema(connection.unwrap())
        } else {
            // Any other connection type fails here unless a subclass overrides migrate, since
            // there is no database to hand to migrateSchema.
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires" +
                    " overriding the migrate(SQLiteConnection) function."
            )
        }
    }

    /**
     * Should run the necessary migrations.
     *
     * @param db The database.
     */
    abstract fun migrateSchema(db: SqliteDatabase)

}
