/*
 * Upgrades schema version 38 to 39 by adding a nullable liker_avatar_urls text column to
 * Impressions, which existing rows leave NULL.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class LikerAvatarUrlsMigration extends Migration {

    public LikerAvatarUrlsMigration() {
        super(38, 39);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Impressions` ADD COLUMN `liker_avatar_urls` TEXT DEFAULT NULL");
    }

}
