/*
 * Holds the hand-written Room schema migrations for this database, each kept as a Migration object
 * in a property and handed out through a matching getter, plus AutoMigrationSpec classes for
 * Room's automatic steps. Each migrate body runs raw SQL on the SupportSQLiteDatabase it receives.
 * The SQL adds columns (often only after TableUtils.hasColumn reports them absent), creates
 * tables, rebuilds tables by rename, copy and drop, or rewrites row data. Room picks steps by
 * their start and end versions, so each step expects the schema that the step ending at its start
 * version left behind. The 28→29 step reads all matching rows before it updates any, and the 52→53
 * step checks columns itself and logs SQLite errors instead of rethrowing them.
 */
package com.lanvivan.database.migration

import android.database.sqlite.SQLiteException
import app.sqlite2.TableUtils
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanvivan.common.logger.Logger
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import java.text.SimpleDateFormat

/**
 * A singleton, so every property below is built once, when the object is first used, and is shared
 * by all callers.
 */
object DatabaseMigrations {
    /**
     * Each getter returns the instance stored in the matching property, so repeated calls give
     * back the same Migration object, not a new one.
     */
    fun getMigration6To7(): Migration = MIGRATION_6_7

    fun getMigration7To8(): Migration = MIGRATION_7_8

    fun getMigration8To9(): Migration = MIGRATION_8_9

    fun getMigration9To10(): Migration = MIGRATION_9_10

    fun getMigration10To11(): Migration = MIGRATION_10_11

    fun getMigration1To2(): Migration = MIGRATION_1_2

    fun getMigration11To12(): Migration = MIGRATION_11_12

    fun getMigration2To3(): Migration = MIGRATION_2_3

    fun getMigration3To4(): Migration = MIGRATION_3_4

    /**
     * This step covers versions 4 to 6 at once, so Room can use it to jump across version 5
     * without a separate 4→5 and 5→6 pair.
     */
    fun getMigration4To6(): Migration = MIGRATION_4_6

    fun getMigration12To13(): Migration = MIGRATION_12_13

    fun getMigration13To14(): Migration = MIGRATION_13_14

    fun getMigration14To15(): Migration = MIGRATION_14_15

    fun getMigration15To16(): Migration = MIGRATION_15_16

    fun getMigration16To17(): Migration = MIGRATION_16_17

    fun getMigration17To18(): Migration = MIGRATION_17_18

    fun getMigration18To19(): Migration = MIGRATION_18_19

    fun getMigration19To20(): Migration = MIGRATION_19_20

    fun getMigration20To21(): Migration = MIGRATION_20_21

    fun getMigration21To22(): Migration = MIGRATION_21_22

    fun getMigration22To23(): Migration = MIGRATION_22_23

    fun getMigration23To24(): Migration = MIGRATION_23_24

    fun getMigration24To25(): Migration = MIGRATION_24_25

    fun getMigration25To26(): Migration = MIGRATION_25_26

    fun getMigration26To27(): Migration = MIGRATION_26_27

    fun getMigration27To28(): Migration = MIGRATION_27_28

    /**
     * Shifts the CFI values of library cards in the reading state that were accessed
     * after the cutoff date, and marks those cards as pending.
     */
    fun getMigration28To29(): Migration = MIGRATION_28_29

    fun getMigration29To30(): Migration = MIGRATION_29_30

    fun getMigration30To31(): Migration = MIGRATION_30_31

    /**
     * Unlike the other getters, this one is typed as Migration34To35, because NO_OP_CALLBACK is
     * that object itself and not a value built from the Migration class.
     */
    fun getMigration34To35(): Migration34To35 = NO_OP_CALLBACK

    fun getMigration52To53(): Migration = MIGRATION_52_53

    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite rejects ADD COLUMN for a column that already exists, so the guard lets this
            // step succeed on a database that already has subscription_country.
            if (!TableUtils.hasColumn(database, "Listening", "subscription_country")) {
                database.execSQL("ALTER TABLE Listening ADD COLUMN subscription_country TEXT;")
            }
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The same existence guard as above, so a database that already has translators passes
            // through unchanged.
            if (!TableUtils.hasColumn(database, "Audiobooks", "translators")) {
                database.execSQL("ALTER TABLE Audiobooks ADD COLUMN translators TEXT;")
            }
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No IF NOT EXISTS clause, so the step fails if a Bookshelf table is already present
            // at version 3. The INTEGER DEFAULT 0 columns may still hold NULL, because only the
            // TEXT columns are declared NOT NULL.
            database.execSQL("""
                CREATE TABLE Bookshelf(
                    uuid TEXT NOT NULL PRIMARY KEY, 
                    title TEXT NOT NULL, 
                    cover TEXT NOT NULL, 
                    followers_count INTEGER DEFAULT 0, 
                    books_count INTEGER DEFAULT 0, 
                    posts_count INTEGER DEFAULT 0, 
                    following INTEGER DEFAULT 0, 
                    annotation TEXT NOT NULL, 
                    editable INTEGER DEFAULT 0, 
                    last_document INTEGER DEFAULT 0, 
                    topics TEXT NOT NULL, 
                    state TEXT NOT NULL, 
                    creator TEXT NOT NULL
                );""")
        }
    }

    val MIGRATION_4_6 = object : Migration(4, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The five ALTERs are guarded one by one, so a database that has some of these columns
            // gets only the missing ones added.
            if (!TableUtils.hasColumn(database, "Bookshelf", "creator_id")) {
                database.execSQL("ALTER TABLE Bookshelf ADD COLUMN creator_id INTEGER DEFAULT 0;")
            }
            if (!TableUtils.hasColumn(database, "Bookshelf", "notifications_enabled")) {
                database.execSQL("ALTER TABLE Bookshelf ADD COLUMN notifications_enabled INTEGER DEFAULT 0;")
            }
            if (!TableUtils.hasColumn(database, "Bookshelf", "authors")) {
                database.execSQL("ALTER TABLE Bookshelf ADD COLUMN authors TEXT;")
            }
            if (!TableUtils.hasColumn(database, "AudioCards", "changes_count")) {
                database.execSQL("ALTER TABLE AudioCards ADD COLUMN changes_count INTEGER DEFAULT 0;")
            }
            if (!TableUtils.hasColumn(database, "Audiobooks", "from_bookshelf_uuid")) {
                database.execSQL("ALTER TABLE Audiobooks ADD COLUMN from_bookshelf_uuid TEXT;")
            }

            // Unlike the ALTERs above, the CREATE TABLE statements that follow are not guarded, so
            // each of these tables must be absent at version 4 or the step throws.
            database.execSQL("""
                CREATE TABLE Impressions (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    content TEXT,
                    is_removed INTEGER DEFAULT 0,
                    local_status TEXT NOT NULL,
                    created_at INTEGER DEFAULT 0,
                    likes_count INTEGER DEFAULT 0,
                    liked INTEGER DEFAULT 0,
                    comments_count INTEGER DEFAULT 0,
                    changes_count INTEGER DEFAULT 0,
                    emotions TEXT,
                    creator_id INTEGER DEFAULT 0,
                    book_uuid TEXT NOT NULL
                );""")

            database.execSQL("""
                CREATE TABLE Quotes (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    content TEXT NOT NULL,
                    comment TEXT,
                    is_removed INTEGER DEFAULT 0,
                    local_status TEXT NOT NULL,
                    created_at INTEGER DEFAULT 0,
                    likes_count INTEGER DEFAULT 0,
                    liked INTEGER DEFAULT 0,
                    comment_count INTEGER DEFAULT 0,
                    color INTEGER DEFAULT 0,
                    changes_count INTEGER DEFAULT 0,
                    cfi TEXT NOT NULL,
                    creator_id INTEGER DEFAULT 0,
                    book_uuid TEXT NOT NULL
                );""")

            database.execSQL("""
                CREATE TABLE Books (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    title TEXT NOT NULL,
                    authors TEXT,
                    translators TEXT,
                    annotation TEXT,
                    language TEXT,
                    cover TEXT NOT NULL,
                    labels TEXT NOT NULL,
                    topics TEXT NOT NULL,
                    in_wishlist INTEGER DEFAULT 0,
                    is_available INTEGER DEFAULT 0,
                    subscription_level TEXT,
                    paper_pages INTEGER DEFAULT 0,
                    quotes_count INTEGER DEFAULT 0,
                    readers_count INTEGER DEFAULT 0,
                    impressions_count INTEGER DEFAULT 0,
                    bookshelves_count INTEGER DEFAULT 0,
                    library_card_uuid TEXT,
                    from_bookshelf_uuid TEXT
                );""")

            database.execSQL("""
                CREATE TABLE LibraryCards (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    state TEXT NOT NULL,
                    started_at INTEGER DEFAULT 0,
                    accessed_at INTEGER DEFAULT 0,
                    finished_at INTEGER DEFAULT 0,
                    is_public INTEGER DEFAULT 0,
                    progress INTEGER DEFAULT 0,
                    changes_count INTEGER DEFAULT 0,
                    local_status TEXT NOT NULL,
                    chapter TEXT NOT NULL,
                    fragment TEXT NOT NULL
                );""")

            // Readings keys rows by uuid and links each one to a book and an item. from_progress
            // is declared REAL, and timestamp and size are nullable.
            database.execSQL("""
                CREATE TABLE Readings (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    book_uuid TEXT NOT NULL,
                    item_uuid TEXT NOT NULL,
                    timestamp INTEGER,
                    from_progress REAL,
                    to_progress TEAL,
                    size INTEGER,
                    status TEXT NOT NULL
                );""")

            // Comicbooks keeps next_comicbook_uuid here. The 16→17 step later calls
            // RemoveNextComicbookUuidMigration on this table.
            database.execSQL("""
                CREATE TABLE Comicbooks (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    title TEXT NOT NULL,
                    authors TEXT,
                    publishers TEXT,
                    translators TEXT,
                    illustrators TEXT,
                    series TEXT,
                    annotation TEXT,
                    language TEXT,
                    cover TEXT NOT NULL,
                    byte_size INTEGER DEFAULT 0,
                    labels TEXT NOT NULL,
                    topics TEXT NOT NULL,
                    is_available INTEGER DEFAULT 0,
                    subscription_level TEXT,
                    pages_count INTEGER DEFAULT 0,
                    readers_count INTEGER DEFAULT 0,
                    bookshelves_count INTEGER DEFAULT 0,
                    comic_card_uuid TEXT,
                    from_bookshelf_uuid TEXT,
                    next_comicbook_uuid TEXT
                );""")

            database.execSQL("""
                CREATE TABLE ComicCards (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    state TEXT NOT NULL,
                    started_at INTEGER DEFAULT 0,
                    accessed_at INTEGER DEFAULT 0,
                    finished_at INTEGER DEFAULT 0,
                    is_hidden INTEGER DEFAULT 0,
                    progress INTEGER DEFAULT 0,
                    changes_count INTEGER DEFAULT 0,
                    local_status TEXT NOT NULL
                );""")

            database.execSQL("""
                CREATE TABLE Viewing (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    viewed_at INTEGER DEFAULT 0,
                    position INTEGER DEFAULT 0,
                    comicbook_uuid TEXT NOT NULL,
                    comic_card_uuid TEXT,
                    import_urn TEXT NOT NULL,
                    local_status TEXT NOT NULL
                );""")
        }
    }

    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping the table discards every existing Bookshelf row, and IF EXISTS keeps the
            // drop from failing when the table is not there.
            database.execSQL("""
                DROP TABLE IF EXISTS Bookshelf;
            """)

            // The rebuilt table has notifications_enabled, creator_id and authors in its
            // declaration but no creator column. resource_creators is still absent and is added by
            // the 9→10 step.
            database.execSQL("""
               CREATE TABLE Bookshelf (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    title TEXT NOT NULL,
                    cover TEXT NOT NULL,
                    followers_count INTEGER DEFAULT 0,
                    books_count INTEGER DEFAULT 0,
                    posts_count INTEGER DEFAULT 0,
                    following INTEGER DEFAULT 0,
                    notifications_enabled INTEGER DEFAULT 0,
                    annotation TEXT NOT NULL,
                    editable INTEGER DEFAULT 0,
                    last_document INTEGER DEFAULT 0,
                    topics TEXT NOT NULL,
                    state TEXT NOT NULL,
                    creator_id INTEGER DEFAULT 0,
                    authors TEXT
                );""")
        }
    }

    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            if (!TableUtils.hasColumn(database, "LibraryCards", "size_bytes")) {
                // Existing LibraryCards rows get 0 in size_bytes, because ADD COLUMN fills old
                // rows with the column default.
                database.execSQL("ALTER TABLE LibraryCards ADD COLUMN size_bytes INTEGER DEFAULT 0")
            }
        }
    }

    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The whole 8→9 change is delegated, so what happens to the Impressions data is
            // decided in ImpressionsMigration.
            ImpressionsMigration.migrateImpressions(database)
        }
    }

    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            if (!TableUtils.hasColumn(database, "Bookshelf", "resource_creators")) {
                database.execSQL("ALTER TABLE Bookshelf ADD COLUMN resource_creators TEXT")
            }
        }
    }

    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Delegates the entire step to IBookMigration10to11.migrateBooks2 with the same
            // database handle.
            IBookMigration10to11.migrateBooks2(database)
        }
    }

    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Added without a default, so cfi is NULL for every existing card. The 28→29 step
            // skips those rows through its cfi is not null filter.
            if (!TableUtils.hasColumn(database, "LibraryCards", "cfi")) {
                database.execSQL("ALTER TABLE LibraryCards ADD COLUMN cfi TEXT")
            }
        }
    }

    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            IBookSeriesMigration12to13.migrateBooks3(database)
        }
    }

    val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Neither CREATE uses IF NOT EXISTS, so both tables must be absent at version 13.
            // Timestamps are nullable in both.
            database.execSQL("""
                    CREATE TABLE SendSocketMessages (
                        uuid TEXT NOT NULL PRIMARY KEY,
                        message_type TEXT NOT NULL,
                        content TEXT NOT NULL,
                        timestamp INTEGER
                )""")
            database.execSQL("""
                    CREATE TABLE ReceiveSocketMessageTable (
                        uuid TEXT NOT NULL PRIMARY KEY,
                        timestamp INTEGER
                )""")
        }
    }

    val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            if (!TableUtils.hasColumn(database, "Quotes", "is_hidden")) {
                // Existing quotes get 0 in is_hidden through the column default.
                database.execSQL("ALTER TABLE Quotes ADD COLUMN is_hidden INTEGER DEFAULT 0")
            }
        }
    }

    val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            if (!TableUtils.hasColumn(database, "Quotes", "progress")) {
                // No default is given, so progress starts out NULL for every existing quote.
                database.execSQL("ALTER TABLE Quotes ADD COLUMN progress INTEGER")
            }
        }
    }

    val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both helpers run in this order on the same database within one step, so the second
            // one sees whatever the first one left.
            ReadingTableMigration.migrate(database)
            RemoveNextComicbookUuidMigration.removeNextComicbookUuidColumn(database)
        }
    }

    val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Renaming first frees the Bookshelf name so the new table can be created under it
            // while the old rows stay readable in temp_Bookshelf.
            database.execSQL("ALTER TABLE Bookshelf RENAME TO temp_Bookshelf")
            database.execSQL("""
                CREATE TABLE Bookshelf (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    title TEXT NOT NULL,
                    cover TEXT NOT NULL,
                    followers_count INTEGER DEFAULT 0,
                    books_count INTEGER DEFAULT 0,
                    posts_count INTEGER DEFAULT 0,
                    following INTEGER DEFAULT 0,
                    notifications_enabled INTEGER DEFAULT 0,
                    annotation TEXT NOT NULL,
                    editable INTEGER DEFAULT 0,
                    last_document INTEGER DEFAULT 0,
                    topics TEXT NOT NULL,
                    state TEXT NOT NULL,
                    creator_id INTEGER DEFAULT 0,
                    authors TEXT,
                    resource_creators TEXT
                );""")

            // Columns are copied by name in matching order, so temp_Bookshelf must have all
            // sixteen listed columns, including resource_creators from the 9→10 step. Any
            // duplicate uuid or NULL in a NOT NULL column makes the INSERT fail.
            database.execSQL("""
                INSERT INTO Bookshelf(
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
                    temp_Bookshelf
            """)

            // The temporary table is dropped only after the copy, so the old rows are still there
            // if the INSERT throws.
            database.execSQL("DROP TABLE temp_Bookshelf")

            // The same rename, create, copy and drop sequence is applied to AudioCards, this time
            // keyed by card_uuid.
            database.execSQL("ALTER TABLE AudioCards RENAME TO temp_AudioCards")
            database.execSQL("""
                CREATE TABLE AudioCards (
                    card_uuid TEXT NOT NULL PRIMARY KEY,
                    progress INTEGER DEFAULT 0,
                    state TEXT NOT NULL,
                    local_status TEXT NOT NULL,
                    is_hidden INTEGER DEFAULT 0,
                    changes_count INTEGER DEFAULT 0,
                    started_at INTEGER DEFAULT 0,
                    accessed_at INTEGER DEFAULT 0,
                    finished_at INTEGER DEFAULT 0
                );""")
            // Only the nine listed columns carry over. Any other column of the old AudioCards
            // table is lost when temp_AudioCards is dropped below. Rows with NULL state or
            // local_status violate the new NOT NULL constraints and make the copy fail.
            database.execSQL("""
                INSERT INTO AudioCards (
                    card_uuid, 
                    progress, 
                    state, 
                    local_status, 
                    is_hidden, 
                    changes_count, 
                    started_at, 
                    accessed_at, 
                    finished_at
                )
                 SELECT 
                    card_uuid, 
                    progress, 
                    state, 
                    local_status, 
                    is_hidden, 
                    changes_count, 
                    started_at, 
                    accessed_at, 
                    finished_at 
                 FROM 
                    temp_AudioCards
            """)
            database.execSQL("DROP TABLE temp_AudioCards")
        }
    }

    val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // These ALTERs have no hasColumn guards, so each column must be missing at version 18.
            // A column that is already present makes SQLite throw a duplicate column error and
            // stops the step.
            database.execSQL("ALTER TABLE Books ADD COLUMN owner_catalog_title TEXT")
            database.execSQL("ALTER TABLE Books ADD COLUMN publishers TEXT")
            database.execSQL("ALTER TABLE Books ADD COLUMN illustrators TEXT")
            database.execSQL("ALTER TABLE Books ADD COLUMN original_year INTEGER")

            database.execSQL("ALTER TABLE Comicbooks ADD COLUMN owner_catalog_title TEXT")
            database.execSQL("ALTER TABLE Comicbooks ADD COLUMN original_year INTEGER")

            database.execSQL("ALTER TABLE Audiobooks ADD COLUMN owner_catalog_title TEXT")
            database.execSQL("ALTER TABLE Audiobooks ADD COLUMN publishers TEXT")
        }
    }

    val MIGRATION_19_20 = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every existing book gets 'html' in source_type from the default. The other four
            // columns start as NULL.
            database.execSQL("ALTER TABLE Books ADD COLUMN source_type TEXT DEFAULT 'html'")
            database.execSQL("ALTER TABLE Books ADD COLUMN episode_position INTEGER")
            database.execSQL("ALTER TABLE Books ADD COLUMN episodes_count INTEGER")
            database.execSQL("ALTER TABLE Books ADD COLUMN parent_uuid TEXT")
            database.execSQL("ALTER TABLE Books ADD COLUMN publication_date INTEGER")
        }
    }

    val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Backtick quoting is accepted by SQLite as identifier quoting. is_removed is NOT NULL
            // with no default, which works here only because the table is new and empty.
            database.execSQL("""
                CREATE TABLE UserBookmarks (
                `uuid` TEXT NOT NULL,
                `content` TEXT NOT NULL,
                `cfi` TEXT NOT NULL, 
                `created_at` INTEGER, 
                `is_removed` INTEGER NOT NULL,
                `book_uuid` TEXT NOT NULL, 
                `progress` INTEGER, 
                `changes_count` INTEGER,
                `local_status` TEXT NOT NULL,
                PRIMARY KEY(`uuid`))
            """)
        }
    }

    val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Books ADD COLUMN serial_state TEXT")
        }
    }

    val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE LibraryCards ADD COLUMN current_episode_uuid TEXT")
            database.execSQL("ALTER TABLE LibraryCards ADD COLUMN current_episode_position INTEGER")
        }
    }

    val MIGRATION_23_24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE LibraryCards ADD COLUMN has_new_episodes INTEGER DEFAULT 0")
        }
    }

    val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // WatchStatuses links a uuid key to a resource name and resource uuid. Every column is
            // NOT NULL.
            database.execSQL("""
                CREATE TABLE WatchStatuses (
                `uuid` TEXT NOT NULL PRIMARY KEY,
                `resource_name` TEXT NOT NULL,
                `resource_uuid` TEXT NOT NULL)
            """)
        }
    }

    val MIGRATION_25_26 = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite matches table names without regard to case, so QUOTES refers to the Quotes
            // table created in the 4→6 step.
            database.execSQL("ALTER TABLE QUOTES ADD COLUMN serial_uuid TEXT")
        }
    }

    val MIGRATION_26_27 = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only allows ADD COLUMN with NOT NULL when a non-NULL default is given.
            // Existing audio cards therefore get a speed of 1.0.
            database.execSQL("ALTER TABLE AudioCards ADD COLUMN speed FLOAT NOT NULL DEFAULT 1.0")
        }
    }

    val MIGRATION_27_28 = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The same rule applies here: each NOT NULL column needs DEFAULT 0, so every existing
            // card in all three tables starts with preview_finished_at set to 0.
            database.execSQL("ALTER TABLE LibraryCards ADD COLUMN preview_finished_at INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE AudioCards ADD COLUMN preview_finished_at INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE ComicCards ADD COLUMN preview_finished_at INTEGER NOT NULL DEFAULT 0")

            // These text columns have no default, so they are NULL on every existing card.
            database.execSQL("ALTER TABLE LibraryCards ADD COLUMN preview_finished_in_cycle TEXT")
            database.execSQL("ALTER TABLE AudioCards ADD COLUMN preview_finished_in_cycle TEXT")
            database.execSQL("ALTER TABLE ComicCards ADD COLUMN preview_finished_in_cycle TEXT")
        }
    }

    val MIGRATION_28_29 = object : Migration(28, 29) {
        // Cutoff in seconds, parsed in the default time zone
        private val cutoffSeconds = SimpleDateFormat("dd.MM.yyyy").parse("06.11.2020").time / 1000
        // Captures the number after each ",/2/4/" in a cfi string. Only that exact prefix,
        // including the leading comma, is matched.
        private val cfiRegex = Regex(""",/2/4/(\d+)""")

        // Reads all qualifying cards first, rewrites their cfi values in memory, then writes them
        // back. Every selected card is updated and marked pending, even when its cfi had no match
        // and comes back unchanged.
        override fun migrate(database: SupportSQLiteDatabase) {
            selectReadingCards(database)
                .map { (uuid, cfi) -> uuid to rewriteCfi(cfi) }
                .also { updateCfiValues(it, database) }
        }

        // The use block closes the cursor before any UPDATE runs, so rows are never modified while
        // this query is still being read.
        private fun selectReadingCards(database: SupportSQLiteDatabase): List<Pair<String, String>> {
            val result = mutableListOf<Pair<String, String>>()

            // accessed_at is compared against a value in seconds, and cutoffSeconds is set once
            // when the object is built. The cfi is not null filter lets getString(1) be treated as
            // a non-null String.
            database.query("SELECT uuid, cfi FROM LibraryCards " +
                "WHERE accessed_at > $cutoffSeconds AND state = 'reading' AND cfi is not null"
            )
            .use {
                while (it.moveToNext())
                    result.add(it.getString(0) to it.getString(1))
            }

            return result
        }

        // Replaces every match in the string, not just the first one, with the rewritten segment
        // from rewriteCfiMatch.
        private fun rewriteCfi(cfi: String): String = cfi.replace(cfiRegex, ::rewriteCfiMatch)

        private fun rewriteCfiMatch(matchResult: MatchResult): CharSequence {
            // Subtracts 2 with a floor of 2. For example, ",/2/4/10" becomes ",/2/4/8", and both
            // ",/2/4/3" and ",/2/4/2" become ",/2/4/2". A digit run too long for Int makes toInt
            // throw, which aborts the migration.
            return ",/2/4/${(matchResult.groupValues[1].toInt() - 2).coerceAtLeast(2)}"
        }

        private fun updateCfiValues(list: List<Pair<String, String>>, database: SupportSQLiteDatabase) {
            // One parameterised UPDATE per card, with the cfi and uuid bound as arguments instead
            // of pasted into the SQL text.
            list.forEach { (uuid, newCfi) ->
                database.execSQL("UPDATE LibraryCards " +
                    "SET cfi=?, local_status='pending' " +
                    "WHERE uuid=?",
                    arrayOf<Any?>(newCfi, uuid)
                )
            }
        }
    }

    val MIGRATION_29_30 = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Books ADD COLUMN external_links TEXT")
        }
    }

    val MIGRATION_30_31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both new Books and Audiobooks columns have no default, so they are NULL on existing
            // rows.
            database.execSQL("ALTER TABLE Books ADD COLUMN variants_count INTEGER")

            database.execSQL("ALTER TABLE Audiobooks ADD COLUMN bookshelves_count INTEGER")
            database.execSQL("ALTER TABLE Audiobooks ADD COLUMN variants_count INTEGER")
        }
    }

    /**
     * Migration34To35 is used here as a value, so it is an object. This property just gives it a
     * second name for getMigration34To35.
     */
    val NO_OP_CALLBACK = Migration34To35

    val MIGRATION_52_53 = object : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            fun addColumnIfMissing(database: SupportSQLiteDatabase, table: String, column: String, type: String) {
                val cursor = database.query("PRAGMA table_info($table)")
                val nameIndex = cursor.getColumnIndex("name")
                var columnExists = false
                // If the name field is not found, nameIndex is negative, columnExists stays false
                // and the ALTER is attempted anyway.
                if (nameIndex >= 0) {
                    while (cursor.moveToNext()) {
                        if (cursor.getString(nameIndex) == column) {
                            columnExists = true
                            break
                        }
                    }
                }
                cursor.close()
                if (!columnExists) {
                    // table, column and type are joined straight into the SQL text. The three
                    // calls below pass fixed literals.
                    database.execSQL("ALTER TABLE $table ADD COLUMN $column $type")
                }
            }

            // The three calls run in order inside one try. If one throws, the columns after it are
            // not added.
            try {
                addColumnIfMissing(database, "AudioCards", "audio_card_is_in_child_library", "INTEGER")
                addColumnIfMissing(database, "LibraryCards", "library_card_is_in_child_library", "INTEGER")
                addColumnIfMissing(database, "ComicCards", "comic_card_is_in_child_library", "INTEGER")
            } catch (e: SQLiteException) {
                val priority = Logger.Priority.ERROR
                // Logs only when ERROR is at or above Logger.minPriority. A missing exception
                // message is logged as the text "null message".
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "Migration52to53", e.message ?: "null message", null)
                }
            }
        }
    }

    /**
     * Runs after the automatic step it is given to. It marks pending quotes and bookmarks with
     * empty content as removed instead of deleting them.
     */
    class RemoveEmptyDraftsCallback : AutoMigrationSpec {
        /**
         * Expects columns with quote_ and bookmark_ prefixes, unlike the unprefixed columns the
         * manual steps above create. Only rows whose content is exactly '' match, so NULL content
         * is left as it is.
         */
        override fun onPostMigrate(database: SupportSQLiteDatabase) {
            database.execSQL("UPDATE Quotes SET quote_is_removed = 1 WHERE quote_content = '' AND quote_local_status = 'pending'")
            database.execSQL("UPDATE UserBookmarks SET bookmark_is_removed = 1 WHERE bookmark_content = '' AND bookmark_local_status = 'pending'")
        }
    }

    /**
     * These three specs override nothing, so Room runs their automatic steps with the default
     * empty onPostMigrate hook.
     */
    class EmptyCallback : AutoMigrationSpec
    class EmptyCallbackSecond : AutoMigrationSpec
    class EmptyCallbackThird : AutoMigrationSpec
}
