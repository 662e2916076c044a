/*
 * Upgrades schema version 36 to 37 by rebuilding the Books, Audiobooks, Comicbooks and Bookshelf
 * tables. SQLite's ALTER TABLE cannot change an existing column's type or constraints, so each
 * table goes through the same four steps. A `_new_` table is created with the target schema, every
 * row is copied across with INSERT ... SELECT, the old table is dropped, and the new one is
 * renamed to the old name. The tables are handled one after another and do not depend on each
 * other. After the last rename, the post-migrate hook of a DatabaseMigrations.EmptyCallback spec
 * runs on the same database.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.lanvivan.database.migration.DatabaseMigrations;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class RebuildBooksTablesMigration extends Migration {

    /**
     * The spec is held as an AutoMigrationSpec so this hand-written migration can call its
     * onPostMigrate hook once the rebuilds are done.
     */
    private final AutoMigrationSpec rebuildStep = new DatabaseMigrations.EmptyCallback();

    public RebuildBooksTablesMigration() {
        super(36, 37);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Room checks the resulting table against its entity after migrating, so this definition
        // must match that entity exactly. IF NOT EXISTS means a leftover `_new_Books` table would
        // be reused as it is rather than recreated.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Books` (`book_uuid` TEXT NOT NULL, `book_title` TEXT NOT NULL, `book_owner_catalog_title` TEXT, `book_publishers` TEXT, `book_authors` TEXT, `book_translators` TEXT, `book_illustrators` TEXT, `book_original_year` INTEGER, `book_annotation` TEXT, `book_language` TEXT, `book_cover` TEXT NOT NULL, `book_labels` TEXT NOT NULL, `book_external_links` TEXT, `book_in_wishlist` INTEGER, `book_is_available` INTEGER, `book_access_restrictions` TEXT, `book_paper_pages` INTEGER, `book_quotes_count` INTEGER, `book_readers_count` INTEGER, `book_impressions_count` INTEGER, `book_bookshelves_count` INTEGER, `book_variants_count` INTEGER, `book_card_uuid` TEXT, `book_from_bookshelf_uuid` TEXT, `book_series` TEXT, `book_source_type` TEXT, `book_serial_state` TEXT, `book_episode_position` INTEGER, `book_episodes_count` INTEGER, `book_parent_uuid` TEXT, `book_publication_date` INTEGER, `age_restriction` TEXT, PRIMARY KEY(`book_uuid`))");
        // INSERT ... SELECT pairs columns by position, so both lists must name the same columns in
        // the same order. age_restriction, added by the 35 to 36 step, is carried over here. A
        // NULL in a column the new table marks NOT NULL, such as book_cover, makes the insert fail
        // and the migration abort.
        database.execSQL("INSERT INTO `_new_Books` (`book_uuid`,`book_title`,`book_owner_catalog_title`,`book_publishers`,`book_authors`,`book_translators`,`book_illustrators`,`book_original_year`,`book_annotation`,`book_language`,`book_cover`,`book_labels`,`book_external_links`,`book_in_wishlist`,`book_is_available`,`book_access_restrictions`,`book_paper_pages`,`book_quotes_count`,`book_readers_count`,`book_impressions_count`,`book_bookshelves_count`,`book_variants_count`,`book_card_uuid`,`book_from_bookshelf_uuid`,`book_series`,`book_source_type`,`book_serial_state`,`book_episode_position`,`book_episodes_count`,`book_parent_uuid`,`book_publication_date`,`age_restriction`) SELECT `book_uuid`,`book_title`,`book_owner_catalog_title`,`book_publishers`,`book_authors`,`book_translators`,`book_illustrators`,`book_original_year`,`book_annotation`,`book_language`,`book_cover`,`book_labels`,`book_external_links`,`book_in_wishlist`,`book_is_available`,`book_access_restrictions`,`book_paper_pages`,`book_quotes_count`,`book_readers_count`,`book_impressions_count`,`book_bookshelves_count`,`book_variants_count`,`book_card_uuid`,`book_from_bookshelf_uuid`,`book_series`,`book_source_type`,`book_serial_state`,`book_episode_position`,`book_episodes_count`,`book_parent_uuid`,`book_publication_date`,`age_restriction` FROM `Books`");
        // The drop must follow the copy, because doing it first would lose every book row.
        // Dropping also removes any index or trigger attached to the old table.
        database.execSQL("DROP TABLE `Books`");
        // The rename gives the rebuilt table the name the rest of the schema uses, so nothing
        // outside this migration sees the `_new_` prefix.
        database.execSQL("ALTER TABLE `_new_Books` RENAME TO `Books`");

        // Audiobooks follows the same pattern. Here audiobook_authors, audiobook_labels and
        // audiobook_image are NOT NULL, so an existing row with NULL in any of them stops the
        // copy.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Audiobooks` (`audiobook_uuid` TEXT NOT NULL, `audiobook_title` TEXT NOT NULL, `audiobook_owner_catalog_title` TEXT, `audiobook_publishers` TEXT, `audiobook_authors` TEXT NOT NULL, `audiobook_annotation` TEXT, `audiobook_labels` TEXT NOT NULL, `audiobook_image` TEXT NOT NULL, `audiobook_language` TEXT, `audiobook_narrator` TEXT, `audiobook_translators` TEXT, `audiobook_share_link` TEXT, `audiobook_duration` INTEGER, `audiobook_listeners_count` INTEGER, `audiobook_is_available` INTEGER, `audiobook_access_restrictions` TEXT, `audiobook_card_uuid` TEXT, `audiobook_from_bookshelf_uuid` TEXT, `audiobook_impressions_count` INTEGER, `audiobook_bookshelves_count` INTEGER, `audiobook_variants_count` INTEGER, `audiobook_series` TEXT, `audiobook_external_links` TEXT, `age_restriction` TEXT, PRIMARY KEY(`audiobook_uuid`))");
        // As with Books, the insert and select lists match column for column, including the
        // unprefixed age_restriction.
        database.execSQL("INSERT INTO `_new_Audiobooks` (`audiobook_uuid`,`audiobook_title`,`audiobook_owner_catalog_title`,`audiobook_publishers`,`audiobook_authors`,`audiobook_annotation`,`audiobook_labels`,`audiobook_image`,`audiobook_language`,`audiobook_narrator`,`audiobook_translators`,`audiobook_share_link`,`audiobook_duration`,`audiobook_listeners_count`,`audiobook_is_available`,`audiobook_access_restrictions`,`audiobook_card_uuid`,`audiobook_from_bookshelf_uuid`,`audiobook_impressions_count`,`audiobook_bookshelves_count`,`audiobook_variants_count`,`audiobook_series`,`audiobook_external_links`,`age_restriction`) SELECT `audiobook_uuid`,`audiobook_title`,`audiobook_owner_catalog_title`,`audiobook_publishers`,`audiobook_authors`,`audiobook_annotation`,`audiobook_labels`,`audiobook_image`,`audiobook_language`,`audiobook_narrator`,`audiobook_translators`,`audiobook_share_link`,`audiobook_duration`,`audiobook_listeners_count`,`audiobook_is_available`,`audiobook_access_restrictions`,`audiobook_card_uuid`,`audiobook_from_bookshelf_uuid`,`audiobook_impressions_count`,`audiobook_bookshelves_count`,`audiobook_variants_count`,`audiobook_series`,`audiobook_external_links`,`age_restriction` FROM `Audiobooks`");
        // Drop and then rename, in that order, for the same reason as Books.
        database.execSQL("DROP TABLE `Audiobooks`");
        database.execSQL("ALTER TABLE `_new_Audiobooks` RENAME TO `Audiobooks`");

        // In Comicbooks, cover and labels are the required text columns besides uuid and title.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Comicbooks` (`comicbook_uuid` TEXT NOT NULL, `comicbook_title` TEXT NOT NULL, `comicbook_owner_catalog_title` TEXT, `comicbook_authors` TEXT, `comicbook_publishers` TEXT, `comicbook_translators` TEXT, `comicbook_illustrators` TEXT, `comicbook_original_year` INTEGER, `comicbook_series` TEXT, `comicbook_annotation` TEXT, `comicbook_language` TEXT, `comicbook_cover` TEXT NOT NULL, `comicbook_byte_size` INTEGER, `comicbook_labels` TEXT NOT NULL, `comicbook_is_available` INTEGER, `comicbook_access_restrictions` TEXT, `comicbook_pages_count` INTEGER, `comicbook_readers_count` INTEGER, `comicbook_bookshelves_count` INTEGER, `comicbook_card_uuid` TEXT, `comicbook_from_bookshelf_uuid` TEXT, `comicbook_impressions_count` INTEGER, `comicbook_external_links` TEXT, `age_restriction` TEXT, PRIMARY KEY(`comicbook_uuid`))");
        // A column added to the new table but not to both lists here is left NULL, or it fails the
        // insert if it is NOT NULL without a default.
        database.execSQL("INSERT INTO `_new_Comicbooks` (`comicbook_uuid`,`comicbook_title`,`comicbook_owner_catalog_title`,`comicbook_authors`,`comicbook_publishers`,`comicbook_translators`,`comicbook_illustrators`,`comicbook_original_year`,`comicbook_series`,`comicbook_annotation`,`comicbook_language`,`comicbook_cover`,`comicbook_byte_size`,`comicbook_labels`,`comicbook_is_available`,`comicbook_access_restrictions`,`comicbook_pages_count`,`comicbook_readers_count`,`comicbook_bookshelves_count`,`comicbook_card_uuid`,`comicbook_from_bookshelf_uuid`,`comicbook_impressions_count`,`comicbook_external_links`,`age_restriction`) SELECT `comicbook_uuid`,`comicbook_title`,`comicbook_owner_catalog_title`,`comicbook_authors`,`comicbook_publishers`,`comicbook_translators`,`comicbook_illustrators`,`comicbook_original_year`,`comicbook_series`,`comicbook_annotation`,`comicbook_language`,`comicbook_cover`,`comicbook_byte_size`,`comicbook_labels`,`comicbook_is_available`,`comicbook_access_restrictions`,`comicbook_pages_count`,`comicbook_readers_count`,`comicbook_bookshelves_count`,`comicbook_card_uuid`,`comicbook_from_bookshelf_uuid`,`comicbook_impressions_count`,`comicbook_external_links`,`age_restriction` FROM `Comicbooks`");
        database.execSQL("DROP TABLE `Comicbooks`");
        database.execSQL("ALTER TABLE `_new_Comicbooks` RENAME TO `Comicbooks`");

        // Bookshelf has no age_restriction column at this version, and its title, cover,
        // annotation and state must be non-null in every copied row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Bookshelf` (`bookshelf_uuid` TEXT NOT NULL, `bookshelf_title` TEXT NOT NULL, `bookshelf_cover` TEXT NOT NULL, `bookshelf_followers_count` INTEGER, `bookshelf_books_count` INTEGER, `bookshelf_posts_count` INTEGER, `bookshelf_following` INTEGER, `bookshelf_notifications_enabled` INTEGER, `bookshelf_annotation` TEXT NOT NULL, `bookshelf_editable` INTEGER, `bookshelf_last_document` INTEGER, `bookshelf_state` TEXT NOT NULL, `bookshelf_creator_id` INTEGER, `bookshelf_authors` TEXT, `bookshelf_resource_creators` TEXT, PRIMARY KEY(`bookshelf_uuid`))");
        // Both lists hold the fifteen Bookshelf columns in the same order.
        database.execSQL("INSERT INTO `_new_Bookshelf` (`bookshelf_uuid`,`bookshelf_title`,`bookshelf_cover`,`bookshelf_followers_count`,`bookshelf_books_count`,`bookshelf_posts_count`,`bookshelf_following`,`bookshelf_notifications_enabled`,`bookshelf_annotation`,`bookshelf_editable`,`bookshelf_last_document`,`bookshelf_state`,`bookshelf_creator_id`,`bookshelf_authors`,`bookshelf_resource_creators`) SELECT `bookshelf_uuid`,`bookshelf_title`,`bookshelf_cover`,`bookshelf_followers_count`,`bookshelf_books_count`,`bookshelf_posts_count`,`bookshelf_following`,`bookshelf_notifications_enabled`,`bookshelf_annotation`,`bookshelf_editable`,`bookshelf_last_document`,`bookshelf_state`,`bookshelf_creator_id`,`bookshelf_authors`,`bookshelf_resource_creators` FROM `Bookshelf`");
        database.execSQL("DROP TABLE `Bookshelf`");
        // After this rename all four tables exist under their usual names again.
        database.execSQL("ALTER TABLE `_new_Bookshelf` RENAME TO `Bookshelf`");

        // The hook runs last, so it works on the rebuilt tables rather than the old ones.
        rebuildStep.onPostMigrate(database);
    }

}
