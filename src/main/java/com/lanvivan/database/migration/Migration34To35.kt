/*
 * Upgrades the Room database from schema version 34 to 35 through a single migrate call that runs
 * plain SQL on the handle Room passes in. It first drops two tables outright, discarding their
 * rows. It then rebuilds fourteen tables one after another, each in four steps: create a _new_
 * copy, copy every row across, drop the original, and rename the copy to the original name. Table
 * names stay the same, while every column of each rebuilt table gains a prefix such as audiobook_,
 * quote_ or watch_status_. Each step depends on the one before it, so the statements must keep
 * their current order.
 */
package com.lanvivan.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Being an object with no fields, it keeps no state between runs. The constructor arguments 34 and
 * 35 mean Room applies it only when the stored version is 34 and the target is 35.
 */
object Migration34To35 : Migration(34, 35) {

    /**
     * Statements run top to bottom, and no result is read from any of them. Any SQL error throws
     * out of migrate, the remaining statements never run, and the upgrade to 35 does not finish.
     * After migrate returns, Room checks the tables left here against the schema it expects for
     * version 35. Column names, types, NOT NULL flags and DEFAULT clauses below must therefore
     * match that schema exactly.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Plain DROP TABLE has no IF EXISTS, so if this table is missing at version 34 the
        // statement throws and nothing below runs. Its rows are discarded, not copied anywhere.
        database.execSQL(
            """
                DROP TABLE ReceiveSocketMessageTable
            """.trimIndent()
        )
        // Same rule as the drop above. Neither dropped table is referenced again in this method,
        // so the order of these two drops does not matter.
        database.execSQL(
            """
                DROP TABLE SendSocketMessages
            """.trimIndent()
        )

        // Column renaming is done by rebuilding the table rather than with ALTER TABLE RENAME
        // COLUMN, so it works on SQLite builds that lack that statement. IF NOT EXISTS means a
        // _new_Audiobooks table left over from an earlier run is reused with its rows. A copied
        // uuid already present there then fails the insert below on the primary key.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Audiobooks(
                audiobook_uuid TEXT NOT NULL, 
                audiobook_title TEXT NOT NULL, 
                audiobook_owner_catalog_title TEXT,
                audiobook_publishers TEXT, 
                audiobook_authors TEXT NOT NULL,
                audiobook_annotation TEXT,
                audiobook_labels TEXT NOT NULL,
                audiobook_topics TEXT NOT NULL, 
                audiobook_image TEXT NOT NULL,
                audiobook_language TEXT, 
                audiobook_narrator TEXT, 
                audiobook_translators TEXT, 
                audiobook_share_link TEXT, 
                audiobook_duration INTEGER, 
                audiobook_listeners_count INTEGER, 
                audiobook_is_available INTEGER, 
                audiobook_access_restrictions TEXT, 
                audiobook_card_uuid TEXT, 
                audiobook_from_bookshelf_uuid TEXT, 
                audiobook_impressions_count INTEGER, 
                audiobook_bookshelves_count INTEGER, 
                audiobook_variants_count INTEGER, 
                audiobook_series TEXT, 
                audiobook_external_links TEXT,
                PRIMARY KEY(audiobook_uuid)
            )"""
        )

        // INSERT ... SELECT pairs columns by position, not by name, so both lists must keep the
        // same order and length; each has 24 entries here. For example, the 18th source column,
        // audio_card_uuid, lands in the 18th target, audiobook_card_uuid. A row with uuid a1 and
        // audio_card_uuid c7 becomes audiobook_uuid a1 and audiobook_card_uuid c7. Any source row
        // holding NULL in a column declared NOT NULL above, such as authors or image, makes the
        // whole insert fail with a constraint error. Values are copied without conversion.
        database.execSQL(
            """
                INSERT INTO
                    _new_Audiobooks (
                        audiobook_uuid,
                        audiobook_title,
                        audiobook_owner_catalog_title,
                        audiobook_publishers,
                        audiobook_authors,
                        audiobook_annotation,
                        audiobook_labels,
                        audiobook_topics,
                        audiobook_image,
                        audiobook_language,
                        audiobook_narrator,
                        audiobook_translators,
                        audiobook_share_link,
                        audiobook_duration,
                        audiobook_listeners_count,
                        audiobook_is_available,
                        audiobook_access_restrictions,
                        audiobook_card_uuid,
                        audiobook_from_bookshelf_uuid,
                        audiobook_impressions_count,
                        audiobook_bookshelves_count,
                        audiobook_variants_count,
                        audiobook_series,
                        audiobook_external_links
                    )
                SELECT
                    uuid,
                    title,
                    owner_catalog_title,
                    publishers,
                    authors,
                    annotation,
                    labels,
                    topics,
                    image,
                    language,
                    narrator,
                    translators,
                    share_link,
                    duration,
                    listeners_count,
                    is_available,
                    access_restrictions,
                    audio_card_uuid,
                    from_bookshelf_uuid,
                    impressions_count,
                    bookshelves_count,
                    variants_count,
                    series,
                    external_links
                FROM
                    Audiobooks
            """
        )

        // The original must be dropped before the rename, because the rename fails while a table
        // named Audiobooks still exists. Dropping it also removes any index or trigger attached to
        // it.
        database.execSQL("DROP TABLE Audiobooks")

        // After the rename, queries against Audiobooks see only the prefixed column names, so
        // nothing may read the old unprefixed names past this point.
        database.execSQL("ALTER TABLE _new_Audiobooks RENAME TO Audiobooks")

        // Same rebuild for AudioCards. Speed is REAL and NOT NULL, and preview_finished_at is NOT
        // NULL, so source rows missing either value stop the copy below.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_AudioCards(
                audio_card_uuid TEXT NOT NULL,
                audio_card_progress INTEGER, 
                audio_card_speed REAL NOT NULL, 
                audio_card_state TEXT NOT NULL,
                audio_card_local_status TEXT NOT NULL,
                audio_card_is_hidden INTEGER, 
                audio_card_changes_count INTEGER, 
                audio_card_started_at INTEGER, 
                audio_card_accessed_at INTEGER, 
                audio_card_finished_at INTEGER, 
                audio_card_preview_finished_at INTEGER NOT NULL, 
                audio_card_preview_finished_in_cycle TEXT,
                PRIMARY KEY(audio_card_uuid)
            )"""
        )

        // Here the source key column is card_uuid, and it moves to audio_card_uuid. The uuid
        // strings are copied unchanged. Any row elsewhere that stored one of these strings, such
        // as audiobook_card_uuid copied above, still holds the same text after both rebuilds.
        database.execSQL(
            """
                INSERT INTO
                    _new_AudioCards(
                        audio_card_uuid,
                        audio_card_progress,
                        audio_card_speed,
                        audio_card_state,
                        audio_card_local_status,
                        audio_card_is_hidden,
                        audio_card_changes_count,
                        audio_card_started_at,
                        audio_card_accessed_at,
                        audio_card_finished_at,
                        audio_card_preview_finished_at,
                        audio_card_preview_finished_in_cycle
                    )
                SELECT
                    card_uuid,
                    progress,
                    speed,
                    state,
                    local_status,
                    is_hidden,
                    changes_count,
                    started_at,
                    accessed_at,
                    finished_at,
                    preview_finished_at,
                    preview_finished_in_cycle
                FROM
                    AudioCards
            """
        )

        // Drop before rename so the name AudioCards is free for the new table.
        database.execSQL("DROP TABLE AudioCards")

        // From here on, AudioCards exposes only the audio_card_ columns.
        database.execSQL("ALTER TABLE _new_AudioCards RENAME TO AudioCards")

        // Books is the widest rebuild, with 32 columns. Only uuid, title, cover, labels and topics
        // are NOT NULL, and every other column accepts NULL from the source.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Books(
                book_uuid TEXT NOT NULL, 
                book_title TEXT NOT NULL, 
                book_owner_catalog_title TEXT, 
                book_publishers TEXT, 
                book_authors TEXT, 
                book_translators TEXT, 
                book_illustrators TEXT, 
                book_original_year INTEGER, 
                book_annotation TEXT, 
                book_language TEXT, 
                book_cover TEXT NOT NULL, 
                book_labels TEXT NOT NULL, 
                book_topics TEXT NOT NULL, 
                book_external_links TEXT, 
                book_in_wishlist INTEGER, 
                book_is_available INTEGER, 
                book_access_restrictions TEXT, 
                book_paper_pages INTEGER, 
                book_quotes_count INTEGER, 
                book_readers_count INTEGER, 
                book_impressions_count INTEGER, 
                book_bookshelves_count INTEGER, 
                book_variants_count INTEGER, 
                book_card_uuid TEXT, 
                book_from_bookshelf_uuid TEXT, 
                book_series TEXT, 
                book_source_type TEXT, 
                book_serial_state TEXT, 
                book_episode_position INTEGER, 
                book_episodes_count INTEGER, 
                book_parent_uuid TEXT, 
                book_publication_date INTEGER, 
                PRIMARY KEY(book_uuid)
            )"""
        )

        // Both lists have 32 entries, paired by position. The 24th source column,
        // library_card_uuid, fills the 24th target, book_card_uuid. The name change here is more
        // than a prefix, so keep the two lists aligned when editing. Every other source name maps
        // to the same name with book_ in front.
        database.execSQL(
            """
                INSERT INTO
                    _new_Books(
                        book_uuid,
                        book_title,
                        book_owner_catalog_title,
                        book_publishers,
                        book_authors,
                        book_translators,
                        book_illustrators,
                        book_original_year,
                        book_annotation,
                        book_language,
                        book_cover,
                        book_labels,
                        book_topics,
                        book_external_links,
                        book_in_wishlist,
                        book_is_available,
                        book_access_restrictions,
                        book_paper_pages,
                        book_quotes_count,
                        book_readers_count,
                        book_impressions_count,
                        book_bookshelves_count,
                        book_variants_count,
                        book_card_uuid,
                        book_from_bookshelf_uuid,
                        book_series,
                        book_source_type,
                        book_serial_state,
                        book_episode_position,
                        book_episodes_count,
                        book_parent_uuid,
                        book_publication_date
                    )
                SELECT
                    uuid,
                    title,
                    owner_catalog_title,
                    publishers,
                    authors,
                    translators,
                    illustrators,
                    original_year,
                    annotation,
                    language,
                    cover,
                    labels,
                    topics,
                    external_links,
                    in_wishlist,
                    is_available,
                    access_restrictions,
                    paper_pages,
                    quotes_count,
                    readers_count,
                    impressions_count,
                    bookshelves_count,
                    variants_count,
                    library_card_uuid,
                    from_bookshelf_uuid,
                    series,
                    source_type,
                    serial_state,
                    episode_position,
                    episodes_count,
                    parent_uuid,
                    publication_date
                FROM
                    Books
            """
        )

        // Removes the original Books table together with any index on it, leaving the name free.
        database.execSQL("DROP TABLE Books")

        // Books now has the book_ prefixed columns only.
        database.execSQL("ALTER TABLE _new_Books RENAME TO Books")

        // The name Bookshelf is singular, and the rebuild keeps it that way. Title, cover,
        // annotation, topics and state are NOT NULL, so a NULL in any of them in the source fails
        // the copy.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Bookshelf(
                bookshelf_uuid TEXT NOT NULL,
                bookshelf_title TEXT NOT NULL, 
                bookshelf_cover TEXT NOT NULL, 
                bookshelf_followers_count INTEGER, 
                bookshelf_books_count INTEGER, 
                bookshelf_posts_count INTEGER, 
                bookshelf_following INTEGER, 
                bookshelf_notifications_enabled INTEGER, 
                bookshelf_annotation TEXT NOT NULL, 
                bookshelf_editable INTEGER, 
                bookshelf_last_document INTEGER, 
                bookshelf_topics TEXT NOT NULL, 
                bookshelf_state TEXT NOT NULL, 
                bookshelf_creator_id INTEGER, 
                bookshelf_authors TEXT, 
                bookshelf_resource_creators TEXT, 
                PRIMARY KEY(bookshelf_uuid)
            )"""
        )

        // All 16 source names map to the same name with bookshelf_ in front, in identical order,
        // so the positional pairing is one to one.
        database.execSQL(
            """
                INSERT INTO
                    _new_Bookshelf(
                        bookshelf_uuid,
                        bookshelf_title,
                        bookshelf_cover,
                        bookshelf_followers_count,
                        bookshelf_books_count,
                        bookshelf_posts_count,
                        bookshelf_following,
                        bookshelf_notifications_enabled,
                        bookshelf_annotation,
                        bookshelf_editable,
                        bookshelf_last_document,
                        bookshelf_topics,
                        bookshelf_state,
                        bookshelf_creator_id,
                        bookshelf_authors,
                        bookshelf_resource_creators
                    )
                SELECT
                    uuid,
                    title,
                    cover,
                    followers_count,
                    books_count,
                    posts_count,
                    following,
                    notifications_enabled,
                    annotation,
                    editable,
                    last_document,
                    topics,
                    state,
                    creator_id,
                    authors,
                    resource_creators
                FROM
                    Bookshelf
            """
        )

        // Drop before rename, as for the earlier tables.
        database.execSQL("DROP TABLE Bookshelf")

        // Bookshelf now carries only bookshelf_ columns.
        database.execSQL("ALTER TABLE _new_Bookshelf RENAME TO Bookshelf")

        // Comicbooks has 24 columns. Title, cover, labels and topics are NOT NULL. Byte size and
        // page count are nullable INTEGER columns.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Comicbooks (
                comicbook_uuid TEXT NOT NULL, 
                comicbook_title TEXT NOT NULL, 
                comicbook_owner_catalog_title TEXT, 
                comicbook_authors TEXT, 
                comicbook_publishers TEXT, 
                comicbook_translators TEXT, 
                comicbook_illustrators TEXT, 
                comicbook_original_year INTEGER, 
                comicbook_series TEXT, 
                comicbook_annotation TEXT, 
                comicbook_language TEXT, 
                comicbook_cover TEXT NOT NULL, 
                comicbook_byte_size INTEGER, 
                comicbook_labels TEXT NOT NULL, 
                comicbook_topics TEXT NOT NULL, 
                comicbook_is_available INTEGER, 
                comicbook_access_restrictions TEXT, 
                comicbook_pages_count INTEGER, 
                comicbook_readers_count INTEGER, 
                comicbook_bookshelves_count INTEGER, 
                comicbook_card_uuid TEXT, 
                comicbook_from_bookshelf_uuid TEXT, 
                comicbook_impressions_count INTEGER, 
                comicbook_external_links TEXT, 
                PRIMARY KEY(comicbook_uuid)
            )"""
        )

        // Pairing is by position over 24 entries. The 21st source column, comic_card_uuid, goes to
        // comicbook_card_uuid, which is more than a plain prefix. The trailing spaces after the
        // table name are ignored by SQLite.
        database.execSQL(
            """
                INSERT INTO
                    _new_Comicbooks (
                        comicbook_uuid,
                        comicbook_title,
                        comicbook_owner_catalog_title,
                        comicbook_authors,
                        comicbook_publishers,
                        comicbook_translators,
                        comicbook_illustrators,
                        comicbook_original_year,
                        comicbook_series,
                        comicbook_annotation,
                        comicbook_language,
                        comicbook_cover,
                        comicbook_byte_size,
                        comicbook_labels,
                        comicbook_topics,
                        comicbook_is_available,
                        comicbook_access_restrictions,
                        comicbook_pages_count,
                        comicbook_readers_count,
                        comicbook_bookshelves_count,
                        comicbook_card_uuid,
                        comicbook_from_bookshelf_uuid,
                        comicbook_impressions_count,
                        comicbook_external_links
                    )
                SELECT
                    uuid,
                    title,
                    owner_catalog_title,
                    authors,
                    publishers,
                    translators,
                    illustrators,
                    original_year,
                    series,
                    annotation,
                    language,
                    cover,
                    byte_size,
                    labels,
                    topics,
                    is_available,
                    access_restrictions,
                    pages_count,
                    readers_count,
                    bookshelves_count,
                    comic_card_uuid,
                    from_bookshelf_uuid,
                    impressions_count,
                    external_links
                FROM
                    Comicbooks    
            """
        )

        // Drop the original so the rename below can take its name.
        database.execSQL("DROP TABLE Comicbooks")

        // Comicbooks is now in its version 35 shape.
        database.execSQL("ALTER TABLE _new_Comicbooks RENAME TO Comicbooks")

        // ComicCards lists its columns in a different order from AudioCards. Only the order inside
        // this table's own INSERT and SELECT lists has to agree. state, local_status and
        // preview_finished_at are NOT NULL.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_ComicCards (
                comic_card_uuid TEXT NOT NULL,
                comic_card_state TEXT NOT NULL,
                comic_card_started_at INTEGER,
                comic_card_accessed_at INTEGER,
                comic_card_finished_at INTEGER,
                comic_card_is_hidden INTEGER,
                comic_card_progress INTEGER,
                comic_card_changes_count INTEGER,
                comic_card_local_status TEXT NOT NULL,
                comic_card_preview_finished_at INTEGER NOT NULL,
                comic_card_preview_finished_in_cycle TEXT,
                PRIMARY KEY(comic_card_uuid)
            )"""
        )

        // The source key is named uuid here and becomes comic_card_uuid. The other ten columns
        // keep their names apart from the comic_card_ prefix, in the same order on both sides.
        database.execSQL(
            """
                INSERT INTO
                    _new_ComicCards (
                        comic_card_uuid,
                        comic_card_state,
                        comic_card_started_at,
                        comic_card_accessed_at,
                        comic_card_finished_at,
                        comic_card_is_hidden,
                        comic_card_progress,
                        comic_card_changes_count,
                        comic_card_local_status,
                        comic_card_preview_finished_at,
                        comic_card_preview_finished_in_cycle
                    )
                SELECT
                    uuid,
                    state,
                    started_at,
                    accessed_at,
                    finished_at,
                    is_hidden,
                    progress,
                    changes_count,
                    local_status,
                    preview_finished_at,
                    preview_finished_in_cycle
                FROM
                    ComicCards    
            """
        )

        // Drop before rename, as above.
        database.execSQL("DROP TABLE ComicCards")

        // ComicCards now exposes only comic_card_ columns.
        database.execSQL("ALTER TABLE _new_ComicCards RENAME TO ComicCards")

        // Impressions requires local_status, resource_type and resource_uuid to be non-NULL. The
        // pair of resource columns is copied as stored text, with no check that the referenced row
        // exists.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Impressions (
                impression_uuid TEXT NOT NULL,
                impression_content TEXT,
                impression_is_removed INTEGER,
                impression_local_status TEXT NOT NULL,
                impression_created_at INTEGER,
                impression_likes_count INTEGER,
                impression_liked INTEGER,
                impression_comments_count INTEGER,
                impression_changes_count INTEGER,
                impression_emotions TEXT,
                impression_creator_id INTEGER,
                impression_resource_type TEXT NOT NULL,
                impression_resource_uuid TEXT NOT NULL,
                PRIMARY KEY(impression_uuid)
            )"""
        )

        // Thirteen columns on each side, each source name gaining the impression_ prefix in the
        // same position.
        database.execSQL(
            """
                INSERT INTO
                    _new_Impressions (
                        impression_uuid,
                        impression_content,
                        impression_is_removed,
                        impression_local_status,
                        impression_created_at,
                        impression_likes_count,
                        impression_liked,
                        impression_comments_count,
                        impression_changes_count,
                        impression_emotions,
                        impression_creator_id,
                        impression_resource_type,
                        impression_resource_uuid
                    )
                SELECT
                    uuid,
                    content,
                    is_removed,
                    local_status,
                    created_at,
                    likes_count,
                    liked,
                    comments_count,
                    changes_count,
                    emotions,
                    creator_id,
                    resource_type,
                    resource_uuid
                FROM
                    Impressions
            """
        )

        // Removes the old Impressions table and its indexes.
        database.execSQL("DROP TABLE Impressions")

        // Impressions is now in its version 35 shape.
        database.execSQL("ALTER TABLE _new_Impressions RENAME TO Impressions")

        // LibraryCards has 18 columns. chapter, fragment, state, local_status and
        // preview_finished_at are NOT NULL. cfi and the current episode fields may be NULL.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_LibraryCards (
                library_card_uuid TEXT NOT NULL,
                library_card_state TEXT NOT NULL,
                library_card_started_at INTEGER,
                library_card_accessed_at INTEGER,
                library_card_finished_at INTEGER,
                library_card_is_public INTEGER,
                library_card_progress INTEGER,
                library_card_changes_count INTEGER,
                library_card_local_status TEXT NOT NULL,
                library_card_size_bytes INTEGER,
                library_card_chapter TEXT NOT NULL,
                library_card_fragment TEXT NOT NULL,
                library_card_cfi TEXT,
                library_card_current_episode_uuid TEXT,
                library_card_current_episode_position INTEGER,
                library_card_has_new_episodes INTEGER,
                library_card_preview_finished_at INTEGER NOT NULL,
                library_card_preview_finished_in_cycle TEXT,
                PRIMARY KEY(library_card_uuid)
            )"""
        )

        // Eighteen entries per list, paired by position, with uuid becoming library_card_uuid.
        // This is the key value Books rows copied into book_card_uuid above, and it stays the same
        // string.
        database.execSQL(
            """
                INSERT INTO
                    _new_LibraryCards (
                        library_card_uuid,
                        library_card_state,
                        library_card_started_at,
                        library_card_accessed_at,
                        library_card_finished_at,
                        library_card_is_public,
                        library_card_progress,
                        library_card_changes_count,
                        library_card_local_status,
                        library_card_size_bytes,
                        library_card_chapter,
                        library_card_fragment,
                        library_card_cfi,
                        library_card_current_episode_uuid,
                        library_card_current_episode_position,
                        library_card_has_new_episodes,
                        library_card_preview_finished_at,
                        library_card_preview_finished_in_cycle
                    )
                SELECT
                    uuid,
                    state,
                    started_at,
                    accessed_at,
                    finished_at,
                    is_public,
                    progress,
                    changes_count,
                    local_status,
                    size_bytes,
                    chapter,
                    fragment,
                    cfi,
                    current_episode_uuid,
                    current_episode_position,
                    has_new_episodes,
                    preview_finished_at,
                    preview_finished_in_cycle
                FROM
                    LibraryCards    
            """
        )

        // Drop the original so the name is free.
        database.execSQL("DROP TABLE LibraryCards")

        // LibraryCards now exposes only library_card_ columns.
        database.execSQL("ALTER TABLE _new_LibraryCards RENAME TO LibraryCards")

        // The DEFAULT on listening_time_zone applies only to inserts that leave that column out.
        // The schema check after migrate compares the DEFAULT clause too, so it must match the
        // expected schema exactly.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Listening (
                listening_uuid TEXT NOT NULL,
                listening_listened_at INTEGER,
                listening_from_pos INTEGER,
                listening_to_pos INTEGER,
                listening_speed_multiplier REAL,
                listening_audiobook_uuid TEXT NOT NULL,
                listening_audio_card_uuid TEXT NOT NULL,
                listening_import_urn TEXT NOT NULL,
                listening_state TEXT NOT NULL,
                listening_subscription_country TEXT,
                listening_device_id TEXT,
                listening_time_zone TEXT NOT NULL DEFAULT '',
                PRIMARY KEY(listening_uuid)
            )"""
        )

        // time_zone is named explicitly in the copy, so the DEFAULT is never used here. A NULL
        // time_zone in any source row violates NOT NULL and fails the insert instead of being
        // filled in. Twelve columns are paired by position.
        database.execSQL(
            """
                INSERT INTO
                    _new_Listening (
                        listening_uuid,
                        listening_listened_at,
                        listening_from_pos,
                        listening_to_pos,
                        listening_speed_multiplier,
                        listening_audiobook_uuid,
                        listening_audio_card_uuid,
                        listening_import_urn,
                        listening_state,
                        listening_subscription_country,
                        listening_device_id,
                        listening_time_zone
                    )
                SELECT
                    uuid,
                    listened_at,
                    from_pos,
                    to_pos,
                    speed_multiplier,
                    audiobook_uuid,
                    audio_card_uuid,
                    import_urn,
                    state,
                    subscription_country,
                    device_id,
                    time_zone
                FROM
                    Listening
            """
        )

        // Removes the old Listening table.
        database.execSQL("DROP TABLE Listening")

        // Listening now carries only listening_ columns.
        database.execSQL("ALTER TABLE _new_Listening RENAME TO Listening")

        // Quotes has 17 columns. content, local_status, cfi and book_uuid are NOT NULL, and
        // serial_uuid is nullable.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Quotes (
                quote_uuid TEXT NOT NULL,
                quote_content TEXT NOT NULL,
                quote_comment TEXT,
                quote_is_removed INTEGER,
                quote_local_status TEXT NOT NULL,
                quote_created_at INTEGER,
                quote_likes_count INTEGER,
                quote_liked INTEGER,
                quote_comment_count INTEGER,
                quote_cfi TEXT NOT NULL,
                quote_color INTEGER,
                quote_changes_count INTEGER,
                quote_creator_id INTEGER,
                quote_book_uuid TEXT NOT NULL,
                quote_serial_uuid TEXT,
                quote_is_hidden INTEGER,
                quote_progress INTEGER,
                PRIMARY KEY(quote_uuid)
            )"""
        )

        // The source column is comment_count, which becomes quote_comment_count. The name is kept
        // as it stands rather than matching comments_count used in Impressions. All 17 pairs line
        // up by position.
        database.execSQL(
            """
                INSERT INTO
                    _new_Quotes (
                        quote_uuid,
                        quote_content,
                        quote_comment,
                        quote_is_removed,
                        quote_local_status,
                        quote_created_at,
                        quote_likes_count,
                        quote_liked,
                        quote_comment_count,
                        quote_cfi,
                        quote_color,
                        quote_changes_count,
                        quote_creator_id,
                        quote_book_uuid,
                        quote_serial_uuid,
                        quote_is_hidden,
                        quote_progress
                    )
                SELECT
                    uuid,
                    content,
                    comment,
                    is_removed,
                    local_status,
                    created_at,
                    likes_count,
                    liked,
                    comment_count,
                    cfi,
                    color,
                    changes_count,
                    creator_id,
                    book_uuid,
                    serial_uuid,
                    is_hidden,
                    progress
                FROM
                    Quotes
            """
        )

        // Drop before rename, as for every table here.
        database.execSQL("DROP TABLE Quotes")

        // Quotes now exposes only quote_ columns.
        database.execSQL("ALTER TABLE _new_Quotes RENAME TO Quotes")

        // Unlike the other tables, bookmark_is_removed is declared NOT NULL. Any source row with
        // NULL is_removed stops the copy below.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_UserBookmarks (
                bookmark_uuid TEXT NOT NULL,
                bookmark_content TEXT NOT NULL,
                bookmark_cfi TEXT NOT NULL,
                bookmark_created_at INTEGER,
                bookmark_is_removed INTEGER NOT NULL,
                bookmark_book_uuid TEXT NOT NULL,
                bookmark_progress INTEGER,
                bookmark_changes_count INTEGER,
                bookmark_local_status TEXT NOT NULL,
                PRIMARY KEY(bookmark_uuid)
            )"""
        )

        // Nine columns, each source name gaining the bookmark_ prefix in the same position. Note
        // the prefix is bookmark_, not the table name.
        database.execSQL(
            """
                INSERT INTO
                    _new_UserBookmarks (
                        bookmark_uuid,
                        bookmark_content,
                        bookmark_cfi,
                        bookmark_created_at,
                        bookmark_is_removed,
                        bookmark_book_uuid,
                        bookmark_progress,
                        bookmark_changes_count,
                        bookmark_local_status
                    )
                SELECT
                    uuid,
                    content,
                    cfi,
                    created_at,
                    is_removed,
                    book_uuid,
                    progress,
                    changes_count,
                    local_status
                FROM
                    UserBookmarks
            """
        )

        // Removes the old UserBookmarks table.
        database.execSQL("DROP TABLE UserBookmarks")

        // UserBookmarks now carries only bookmark_ columns.
        database.execSQL("ALTER TABLE _new_UserBookmarks RENAME TO UserBookmarks")

        // Progress bounds here are REAL, unlike the INTEGER progress columns elsewhere.
        // reading_time_zone has the same NOT NULL DEFAULT pair as Listening, with the same rule
        // that the default is skipped when the column is named.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Readings (
                reading_uuid TEXT NOT NULL,
                reading_book_uuid TEXT NOT NULL,
                reading_item_uuid TEXT NOT NULL,
                reading_timestamp INTEGER,
                reading_from_progress REAL,
                reading_to_progress REAL,
                reading_size INTEGER,
                reading_status TEXT NOT NULL,
                reading_device_id TEXT,
                reading_time_zone TEXT NOT NULL DEFAULT '',
                PRIMARY KEY(reading_uuid)
            )"""
        )

        // Ten columns paired by position. time_zone is copied explicitly, so source NULLs fail
        // rather than receiving the default.
        database.execSQL(
            """
                INSERT INTO
                    _new_Readings (
                        reading_uuid,
                        reading_book_uuid,
                        reading_item_uuid,
                        reading_timestamp,
                        reading_from_progress,
                        reading_to_progress,
                        reading_size,
                        reading_status,
                        reading_device_id,
                        reading_time_zone
                    )
                SELECT
                    uuid,
                    book_uuid,
                    item_uuid,
                    timestamp,
                    from_progress,
                    to_progress,
                    size,
                    status,
                    device_id,
                    time_zone
                FROM
                    Readings  
            """
        )

        // Drop the original so the rename can take its name.
        database.execSQL("DROP TABLE Readings")

        // Readings is now in its version 35 shape.
        database.execSQL("ALTER TABLE _new_Readings RENAME TO Readings")

        // comicbook_uuid, import_urn and local_status are NOT NULL, but comic_card_uuid is
        // nullable. Viewing rows without a card copy across unchanged.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_Viewing (
                viewing_uuid TEXT NOT NULL,
                viewing_viewed_at INTEGER,
                viewing_position INTEGER,
                viewing_comicbook_uuid TEXT NOT NULL,
                viewing_comic_card_uuid TEXT,
                viewing_import_urn TEXT NOT NULL,
                viewing_local_status TEXT NOT NULL,
                viewing_device_id TEXT,
                viewing_time_zone TEXT NOT NULL DEFAULT '',
                PRIMARY KEY(viewing_uuid)
            )"""
        )

        // Nine columns paired by position, each source name gaining the viewing_ prefix. time_zone
        // is copied explicitly, so the DEFAULT does not apply.
        database.execSQL(
            """
                INSERT INTO
                    _new_Viewing (
                        viewing_uuid,
                        viewing_viewed_at,
                        viewing_position,
                        viewing_comicbook_uuid,
                        viewing_comic_card_uuid,
                        viewing_import_urn,
                        viewing_local_status,
                        viewing_device_id,
                        viewing_time_zone
                    )
                SELECT
                    uuid,
                    viewed_at,
                    position,
                    comicbook_uuid,
                    comic_card_uuid,
                    import_urn,
                    local_status,
                    device_id,
                    time_zone
                FROM
                    Viewing
            """
        )

        // Removes the old Viewing table and its indexes.
        database.execSQL("DROP TABLE Viewing")

        // Viewing now exposes only viewing_ columns.
        database.execSQL("ALTER TABLE _new_Viewing RENAME TO Viewing")

        // The smallest rebuild has three columns, all NOT NULL, with the uuid as primary key. A
        // source row with NULL resource_name or resource_uuid fails the copy.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS _new_WatchStatuses (
                watch_status_uuid TEXT NOT NULL,
                watch_status_resource_name TEXT NOT NULL,
                watch_status_resource_uuid TEXT NOT NULL,
                PRIMARY KEY(watch_status_uuid)
            )"""
        )

        // Three pairs by position, each source name gaining the watch_status_ prefix.
        database.execSQL(
            """
                INSERT INTO
                    _new_WatchStatuses (
                        watch_status_uuid,
                        watch_status_resource_name,
                        watch_status_resource_uuid
                    )
                SELECT
                    uuid,
                    resource_name,
                    resource_uuid
                FROM
                    WatchStatuses
            """
        )

        // Drop the original so the final rename can succeed.
        database.execSQL("DROP TABLE WatchStatuses")

        // This is the last statement. Once it succeeds, all fourteen rebuilt tables are back under
        // their original names, and Room can run its schema check for version 35.
        database.execSQL("ALTER TABLE _new_WatchStatuses RENAME TO WatchStatuses")
    }
}
