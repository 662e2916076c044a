/*
 * Moves the database from schema 60 to 61 by rebuilding the Books and Audiobooks tables in place,
 * then runs a post-migrate callback. Each table goes through the same steps: create a replacement
 * under a temporary name, copy every row across, drop the old table, and rename the replacement.
 * An index on the init uuid column is then created for each table. The callback runs only after
 * both rebuilds succeed.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanvivan.database.migration.DatabaseMigrations;

/**
 * Migration from version 60 to 61.
 */

final class Migration60To61 extends androidx.room.migration.Migration {

    /**
     * Created once per migration instance. Only its onPostMigrate is used, at the end of migrate.
     */
    private final androidx.room.migration.AutoMigrationSpec bookInitUuidMigration = new DatabaseMigrations.EmptyCallbackThird();

    public Migration60To61() {
        // Declares the versions 60 and 61, so Room chooses this migration for a database at
        // version 60.
        super(60, 61);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // In the replacement schema, book_uuid is the primary key, and book_title, book_cover and
        // book_labels are NOT NULL. An old row with a null in one of those columns, or a repeated
        // book_uuid, makes the copy below fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Books` (`book_uuid` TEXT NOT NULL, `book_init_uuid` TEXT, `book_title` TEXT NOT NULL, `book_owner_catalog_title` TEXT, `book_publishers` TEXT, `book_authors` TEXT, `book_translators` TEXT, `book_illustrators` TEXT, `book_original_year` INTEGER, `book_annotation` TEXT, `book_language` TEXT, `book_cover` TEXT NOT NULL, `book_labels` TEXT NOT NULL, `book_external_links` TEXT, `book_in_wishlist` INTEGER, `book_is_available` INTEGER, `book_unavailability_reason` TEXT, `book_access_restrictions` TEXT, `book_paper_pages` INTEGER, `book_quotes_count` INTEGER, `book_readers_count` INTEGER, `book_impressions_count` INTEGER, `book_bookshelves_count` INTEGER, `book_variants_count` INTEGER, `book_card_uuid` TEXT, `book_from_bookshelf_uuid` TEXT, `book_series` TEXT, `book_source_type` TEXT, `book_serial_state` TEXT, `book_episode_position` INTEGER, `book_episodes_count` INTEGER, `book_parent_uuid` TEXT, `book_publication_date` INTEGER, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `book_synthesis_is_available` INTEGER, `editor_annotation` TEXT, `is_recap_available` INTEGER, `tags` TEXT, PRIMARY KEY(`book_uuid`))");
        // The insert and select lists match name for name and in the same order, so each value
        // lands in its own column. Any listed column that is missing from the old Books table
        // makes this statement fail.
        db.execSQL("INSERT INTO `_new_Books` (`book_uuid`,`book_init_uuid`,`book_title`,`book_owner_catalog_title`,`book_publishers`,`book_authors`,`book_translators`,`book_illustrators`,`book_original_year`,`book_annotation`,`book_language`,`book_cover`,`book_labels`,`book_external_links`,`book_in_wishlist`,`book_is_available`,`book_unavailability_reason`,`book_access_restrictions`,`book_paper_pages`,`book_quotes_count`,`book_readers_count`,`book_impressions_count`,`book_bookshelves_count`,`book_variants_count`,`book_card_uuid`,`book_from_bookshelf_uuid`,`book_series`,`book_source_type`,`book_serial_state`,`book_episode_position`,`book_episodes_count`,`book_parent_uuid`,`book_publication_date`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`book_synthesis_is_available`,`editor_annotation`,`is_recap_available`,`tags`) SELECT `book_uuid`,`book_init_uuid`,`book_title`,`book_owner_catalog_title`,`book_publishers`,`book_authors`,`book_translators`,`book_illustrators`,`book_original_year`,`book_annotation`,`book_language`,`book_cover`,`book_labels`,`book_external_links`,`book_in_wishlist`,`book_is_available`,`book_unavailability_reason`,`book_access_restrictions`,`book_paper_pages`,`book_quotes_count`,`book_readers_count`,`book_impressions_count`,`book_bookshelves_count`,`book_variants_count`,`book_card_uuid`,`book_from_bookshelf_uuid`,`book_series`,`book_source_type`,`book_serial_state`,`book_episode_position`,`book_episodes_count`,`book_parent_uuid`,`book_publication_date`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`book_synthesis_is_available`,`editor_annotation`,`is_recap_available`,`tags` FROM `Books`");
        // Dropping the table removes its indexes too, which is why the index is created again
        // below. The drop must come before the rename, because the name Books would otherwise
        // still be taken.
        db.execSQL("DROP TABLE `Books`");
        db.execSQL("ALTER TABLE `_new_Books` RENAME TO `Books`");
        // Created after the rename so it belongs to the final Books table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Books_book_init_uuid` ON `Books` (`book_init_uuid`)");

        // The same rebuild for Audiobooks. Here audiobook_uuid is the primary key, and
        // audiobook_title, audiobook_authors, audiobook_labels and audiobook_image must be
        // non-null in every copied row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Audiobooks` (`audiobook_uuid` TEXT NOT NULL, `audiobook_init_uuid` TEXT, `audiobook_title` TEXT NOT NULL, `audiobook_owner_catalog_title` TEXT, `audiobook_publishers` TEXT, `audiobook_authors` TEXT NOT NULL, `audiobook_annotation` TEXT, `audiobook_labels` TEXT NOT NULL, `audiobook_image` TEXT NOT NULL, `audiobook_language` TEXT, `audiobook_narrator` TEXT, `audiobook_translators` TEXT, `audiobook_share_link` TEXT, `audiobook_duration` INTEGER, `audiobook_listeners_count` INTEGER, `audiobook_is_available` INTEGER, `audiobook_unavailability_reason` TEXT, `audiobook_access_restrictions` TEXT, `audiobook_card_uuid` TEXT, `audiobook_from_bookshelf_uuid` TEXT, `audiobook_impressions_count` INTEGER, `audiobook_bookshelves_count` INTEGER, `audiobook_variants_count` INTEGER, `audiobook_series` TEXT, `audiobook_external_links` TEXT, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `editor_annotation` TEXT, `tags` TEXT, `is_recap_available` INTEGER, PRIMARY KEY(`audiobook_uuid`))");
        // The insert and select lists again match one to one, so every value keeps its column.
        db.execSQL("INSERT INTO `_new_Audiobooks` (`audiobook_uuid`,`audiobook_init_uuid`,`audiobook_title`,`audiobook_owner_catalog_title`,`audiobook_publishers`,`audiobook_authors`,`audiobook_annotation`,`audiobook_labels`,`audiobook_image`,`audiobook_language`,`audiobook_narrator`,`audiobook_translators`,`audiobook_share_link`,`audiobook_duration`,`audiobook_listeners_count`,`audiobook_is_available`,`audiobook_unavailability_reason`,`audiobook_access_restrictions`,`audiobook_card_uuid`,`audiobook_from_bookshelf_uuid`,`audiobook_impressions_count`,`audiobook_bookshelves_count`,`audiobook_variants_count`,`audiobook_series`,`audiobook_external_links`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`editor_annotation`,`tags`,`is_recap_available`) SELECT `audiobook_uuid`,`audiobook_init_uuid`,`audiobook_title`,`audiobook_owner_catalog_title`,`audiobook_publishers`,`audiobook_authors`,`audiobook_annotation`,`audiobook_labels`,`audiobook_image`,`audiobook_language`,`audiobook_narrator`,`audiobook_translators`,`audiobook_share_link`,`audiobook_duration`,`audiobook_listeners_count`,`audiobook_is_available`,`audiobook_unavailability_reason`,`audiobook_access_restrictions`,`audiobook_card_uuid`,`audiobook_from_bookshelf_uuid`,`audiobook_impressions_count`,`audiobook_bookshelves_count`,`audiobook_variants_count`,`audiobook_series`,`audiobook_external_links`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`editor_annotation`,`tags`,`is_recap_available` FROM `Audiobooks`");
        db.execSQL("DROP TABLE `Audiobooks`");
        db.execSQL("ALTER TABLE `_new_Audiobooks` RENAME TO `Audiobooks`");
        // Created after the rename, for the same reason as the Books index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Audiobooks_audiobook_init_uuid` ON `Audiobooks` (`audiobook_init_uuid`)");

        // Called last, so the callback sees both rebuilt tables with their indexes in place.
        bookInitUuidMigration.onPostMigrate(db);
    }

}
