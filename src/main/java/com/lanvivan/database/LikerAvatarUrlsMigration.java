package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 38 to 39; existing impressions get NULL avatar urls.
 */
final class LikerAvatarUrlsMigration extends b_2 {

    public LikerAvatarUrlsMigration() {
        super(38, 39);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Impressions` ADD COLUMN `liker_avatar_urls` TEXT DEFAULT NULL");
    }

}
