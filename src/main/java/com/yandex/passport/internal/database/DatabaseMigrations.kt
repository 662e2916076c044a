package com.yandex.passport.internal.database

import androidx.room.migration.Migration

/**
 * The Room migrations of [PassportDatabase]. Its schema is at version 1, so there are none yet.
 */
object DatabaseMigrations {

    @JvmStatic
    fun getRoomMigrations(): Array<Migration> = emptyArray()
}
