/*
 * Registers Room schema migrations from version 93 to 95, each built by createMigration from a
 * lambda run with the database as receiver. Every step only adds nullable TEXT columns, so
 * existing rows read NULL and no data is copied.
 */
package app.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

private val MIGRATION_93_94 = createMigration(93, 94) {
    addStatusIconColumns(this)
}

private val MIGRATION_94_95 = createMigration(94, 95) {
    addStatusLocalesColumn(this)
}

/**
 * Consecutive steps 93→94→95 let Room chain them for databases at either starting version.
 */
private val ALL_MIGRATIONS = arrayOf(
    MIGRATION_93_94,
    MIGRATION_94_95,
)

val allMigrations: Array<Migration>
    get() = ALL_MIGRATIONS

fun createMigration(
    startVersion: Int,
    endVersion: Int,
    migrationBody: SupportSQLiteDatabase.() -> Unit,
): Migration {
    return object : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            migrationBody(database)
        }
    }
}

private fun addStatusIconColumns(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE custom_statuses ADD COLUMN icon_name TEXT DEFAULT NULL")
    db.execSQL("ALTER TABLE statuses ADD COLUMN custom_icon TEXT DEFAULT NULL")
}

private fun addStatusLocalesColumn(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE statuses ADD COLUMN locales TEXT DEFAULT NULL")
}
