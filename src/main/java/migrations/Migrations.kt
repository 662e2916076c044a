package migrations

import androidx.room.migration.Migration

/**
 * The messenger database's schema migrations. The tree holds none: a database of an older version is rebuilt
 * (the database's builder falls back to a destructive migration from every earlier version).
 */
fun getAllMigrations(): Array<Migration> = emptyArray()
