/*
 * Keeps the messaging client's local state in one SQLite database through Room and hands out one
 * DAO per interface. createOpenHelper builds the open path: on a fresh file the delegate creates
 * every table and writes the identity hash, after a migration it compares each table with an
 * expected shape, and on every open it wires the invalidation tracker. createInvalidationTracker
 * names the tables whose writes notify observers, and getRequiredTypeConverters tells Room which
 * converters each DAO needs. The tracker, createAllTables, dropAllTables, onValidateSchema and
 * clearAllTables list the same tables in the same order, so adding a table means editing all five.
 */
package com.yandex.messaging.internal.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import bucket.BucketDao;
import bucket.BucketDaoImpl;
import bucket.BucketVersionDao;
import bucket.BucketVersionDaoImpl;
import bucket.ChatEditHistoryDao;
import bucket.ChatEditHistoryDaoImpl;
import bucket.ChatInternalIdDao;
import bucket.ChatInternalIdDaoImpl;
import bucket.ChatMutingDao;
import bucket.ChatMutingDaoImpl;
import bucket.RestrictionsDao;
import bucket.RestrictionsDaoImpl;

import chats.CacheTimelineDao;
import chats.CacheTimelineDaoImpl;
import chats.ChatNotificationsDao;
import chats.ChatNotificationsDaoImpl;
import chats.ChatOrganizationDao;
import chats.ChatOrganizationDaoImpl;
import chats.ChatViewDao;
import chats.ChatViewDaoImpl;
import chats.LocalContactsDao;
import chats.LocalContactsDaoImpl;
import chats.PendingChatRequestsDao;
import chats.PendingChatRequestsDaoImpl;
import chats.PersonalUserInfoDao;
import chats.PersonalUserInfoDaoImpl;
import chats.UserContactDao;
import chats.UserContactDaoImpl;
import chats.UserEmployeeDao;
import chats.UserEmployeeDaoImpl;
import chats.UserRolesDao;
import chats.UserRolesDaoImpl;

import com.yandex.messaging.internal.storage.stickers.BookActionsListener;
import com.yandex.messaging.internal.storage.stickers.StickerPacksDao;
import com.yandex.messaging.internal.storage.stickers.StickerPacksDaoImpl;
import com.yandex.messaging.internal.storage.stickers.StickersDaoImpl;

import contacts.RemoteContactsDao;
import contacts.RemoteContactsDaoImpl;

import lastmessage.LastMessageViewDao;
import lastmessage.LastMessageViewDaoImpl;

import mentions.PersonalMentionsDao;
import mentions.PersonalMentionsDaoImpl;
import mentions.PinnedChatsDao;
import mentions.PinnedChatsDaoImpl;

import messages.ChatsDao;
import messages.ChatsDaoImpl;
import messages.MessagesDao;
import messages.MessagesDaoImpl;

import messagetranslations.MessageTranslationsDao;
import messagetranslations.MessageTranslationsDaoImpl;

import metadata.ChatMetadataDao;
import metadata.ChatMetadataDaoImpl;

import namespaces.HiddenNamespacesDao;
import namespaces.HiddenNamespacesDaoImpl;
import namespaces.UserMetadataDao;
import namespaces.UserMetadataDaoImpl;

import organizations.LastSeenDao;
import organizations.LastSeenDaoImpl;
import organizations.OrganizationsDao;
import organizations.OrganizationsDaoImpl;
import organizations.PrivacyDao;
import organizations.PrivacyDaoImpl;

import pending.PendingMessagesDao;
import pending.PendingMessagesDaoImpl;

import pinned.PinnedMessagesDao;
import pinned.PinnedMessagesDaoImpl;

import polls.MessagesViewDao;
import polls.MessagesViewDaoImpl;
import polls.PollVotesDao;
import polls.PollVotesDaoImpl;

import preferences.CacheSettings;
import preferences.CacheSettingsImpl;
import preferences.ChatPreferencesDao;
import preferences.ChatPreferencesDaoImpl;

import profile.ProfileDao;
import profile.ProgressPropertiesConverter;
import profile.StatsProvider;
import profile.StatsProviderImpl;

import sharing.ParticipantsCountDao;
import sharing.ParticipantsCountDaoImpl;
import sharing.SharingDao;
import sharing.SharingDaoImpl;

import status.InternalIdDao;
import status.InternalIdDaoImpl;
import status.StatusDao;
import status.StatusDaoImpl;

import threads.ThreadMessagesDao;
import threads.ThreadMessagesDaoImpl;

import translations.TranslationsDao;
import translations.TranslationsDaoImpl;

import unseen.UnseenDao;
import unseen.UnseenDaoImpl;

import users.AdminsDao;
import users.AdminsDaoImpl;
import users.MembersDao;
import users.MembersDaoImpl;
import users.ThreadsDao;
import users.ThreadsDaoImpl;
import users.UsersDao;
import users.UsersDaoImpl;
import users.UsersToTalkDao;
import users.UsersToTalkDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. Each DAO getter returns one instance per database object, built on its
 * first call with this database as the only constructor argument. The open helper built here holds
 * the schema version and the identity hash that an existing database file must match before the
 * DAOs can use it.
 */
public final class AppDatabaseRoom_Impl extends AppDatabaseRoom {

    /**
     * Each DAO field stays null until its getter first runs. volatile lets a getter's unlocked
     * first check see an instance that another thread stored inside the synchronized block. This
     * field is typed ProfileDao, but getProfileInfoDao fills it with a
     * ProgressPropertiesConverter, and getRequiredTypeConverters asks that same class for
     * ProfileDao's converters.
     */
    private volatile ProfileDao profileDao;

    private volatile MessagesDao messagesDao;

    private volatile ChatsDao chatsDao;

    /**
     * Typed BookActionsListener, yet getStickersDao fills it with StickersDaoImpl.
     * getRequiredTypeConverters keys that implementation's converters by
     * BookActionsListener.class, so a change to this field's type must change that map entry too.
     */
    private volatile BookActionsListener stickersDao;

    private volatile StickerPacksDao stickerPacksDao;

    private volatile ChatMetadataDao chatMetadataDao;

    private volatile ChatPreferencesDao chatPreferencesDao;

    private volatile UsersDao usersDao;

    private volatile ThreadsDao threadsDao;

    private volatile MembersDao membersDao;

    private volatile AdminsDao adminsDao;

    private volatile PendingMessagesDao pendingMessagesDao;

    private volatile UserRolesDao userRolesDao;

    private volatile ChatViewDao chatViewDao;

    private volatile ChatNotificationsDao chatNotificationsDao;

    private volatile PollVotesDao pollVotesDao;

    private volatile MessagesViewDao messagesViewDao;

    private volatile PinnedMessagesDao pinnedMessagesDao;

    private volatile UnseenDao unseenDao;

    private volatile TranslationsDao translationsDao;

    private volatile SharingDao sharingDao;

    private volatile PinnedChatsDao pinnedChatsDao;

    private volatile ParticipantsCountDao participantsCountDao;

    private volatile LastMessageViewDao lastMessageViewDao;

    private volatile PersonalMentionsDao personalMentionsDao;

    private volatile ThreadMessagesDao threadMessagesDao;

    private volatile ChatInternalIdDao chatInternalIdDao;

    private volatile BucketDao bucketDao;

    private volatile RestrictionsDao restrictionsDao;

    private volatile BucketVersionDao bucketVersionDao;

    private volatile ChatMutingDao chatMutingDao;

    private volatile ChatOrganizationDao chatOrganizationDao;

    private volatile UserEmployeeDao userEmployeeDao;

    private volatile OrganizationsDao organizationsDao;

    private volatile ChatEditHistoryDao chatEditHistoryDao;

    private volatile CacheTimelineDao cacheTimelineDao;

    private volatile PendingChatRequestsDao pendingChatRequestsDao;

    private volatile MessageTranslationsDao messageTranslationsDao;

    private volatile PersonalUserInfoDao personalUserInfoDao;

    private volatile HiddenNamespacesDao hiddenNamespacesDao;

    private volatile UserMetadataDao userMetadataDao;

    private volatile UserContactDao userContactDao;

    private volatile LocalContactsDao localContactsDao;

    private volatile RemoteContactsDao remoteContactsDao;

    private volatile LastSeenDao lastSeenDao;

    private volatile PrivacyDao privacyDao;

    private volatile StatusDao statusDao;

    private volatile InternalIdDao internalIdDao;

    /**
     * StableIdDao and StableIdDaoImpl are used without an import, so both resolve from this
     * class's own package. The field is filled by getStableIdDao and paired with StableIdDaoImpl's
     * converters in getRequiredTypeConverters.
     */
    private volatile StableIdDao stableIdDao;

    private volatile UsersToTalkDao usersToTalkDao;

    /**
     * Typed CacheSettings and filled with CacheSettingsImpl, but only by getHiddenChatsDao. Its
     * name differs from both its type and its implementation, so search by the getter when tracing
     * where it is used.
     */
    private volatile CacheSettings hiddenChatsDao;

    /**
     * Typed StatsProvider and filled with StatsProviderImpl by getStatsProvider. That is the only
     * getter whose name shares nothing with the field it caches.
     */
    private volatile StatsProvider sharedChatsDao;

    /**
     * Room calls this once while the database object is built. The tracker it returns watches the
     * listed tables, and it later marks any of them that a write transaction touches so that
     * observers over them are told to re-query.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table map would pair content tables with tables that mirror them for
        // full-text search. createAllTables creates no such tables, so the map stays empty and
        // each name is watched as itself.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // Room database views would be listed here with the tables they read from. The names
        // ending in _view below are ordinary tables made with CREATE TABLE, not SQL views, so they
        // are watched directly and this map stays empty.
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Table names the tracker may observe. They must match the CREATE TABLE names exactly. A
        // table left out of this list cannot be observed through the tracker, so observable
        // queries over it would not be told when it changes. The list holds the same names, in the
        // same order, as createAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "members",
                "chats_view", "admins", "revisions", "users_to_talk",
                "messages", "messages_view", "chats", "users",
                "objects_to_share", "pinned_chats", "participants_count",
                "pinned_messages", "saved_messages_view", "unseen_view",
                "privacy", "local_hidden_private_chats_bucket",
                "user_sticker_packs", "restrictions", "personal_user_info",
                "chat_metadata", "user_metadata", "bucket_version",
                "remote_contacts", "chat_preferences",
                "message_moderation_user_choice", "persistent_queue",
                "sticker_user_packs", "sticker_list", "sticker_pack_list",
                "sticker_panel_sticker_view", "sticker_panel_pack_view",
                "user_roles", "chat_notifications", "local_contacts",
                "pending_message_to_chat_request", "pending_chat_requests",
                "last_message_view", "cache_timeline_versions", "chat_muting",
                "cache_chat_edit_history_timestamps", "hidden_namespaces",
                "no_phone_namespaces", "stable_chat_internal_id",
                "internal_id", "pending_poll_votes", "personal_mentions",
                "organizations", "user_employee", "chat_organization_cross_ref",
                "user_contact_table", "threads_view", "threads_messages_view",
                "message_translations", "chat_translations", "chat_miniapp",
                "statuses");
    }

    /**
     * Builds the SQLite open helper from the builder's configuration. The database is not opened
     * here; the returned helper opens it when a readable or writable database is first asked for,
     * and that open then runs the delegate's create, migrate, validate and open steps.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is given schema version 55. When a stored file has a lower version, Room
        // runs the migrations registered on the builder, or, if it falls back to a destructive
        // rebuild, calls dropAllTables and then createAllTables. A schema change therefore needs
        // this number raised together with a matching migration.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(55) {
            // Runs for a new database file and after a destructive drop. Every statement uses IF
            // NOT EXISTS, so running it again over tables that already exist leaves them and their
            // rows untouched.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // sort_order is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ever larger
                // values and never reuses one, even after deletes. Rows inserted as A, B, C get n,
                // n+1, n+2, and reading by sort_order gives them back in insertion order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`sort_order` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `internal_chat_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `flags` INTEGER NOT NULL)");
                // A non-unique index on internal_chat_id lets queries for all rows of one chat
                // avoid scanning the whole table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `members_chat_id` ON `members` (`internal_chat_id`)");
                // Keyed by chat_internal_id. Only url, addressee_id, average_response_time,
                // first_unseen_row and current_profile_id accept NULL; every other column must be
                // given a value on insert. The validation block for chats_view repeats these
                // nullability flags one by one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chats_view` (`chat_internal_id` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `url` TEXT, `unseen` INTEGER NOT NULL, `addressee_id` TEXT, `average_response_time` INTEGER, `first_unseen_row` INTEGER, `flags` INTEGER NOT NULL, `rights` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `mute_mentions` INTEGER NOT NULL, `is_member` INTEGER NOT NULL, `members_count` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, `is_subscriber` INTEGER NOT NULL, `participants_count` INTEGER NOT NULL, `can_call` INTEGER NOT NULL, `is_admin` INTEGER NOT NULL, `is_phone_required_for_write` INTEGER NOT NULL, `current_profile_id` TEXT, `is_transient` INTEGER NOT NULL, `sort_time` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `is_pinned` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `min_message_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // Unique on chat_id, so two rows with the same chat_id cannot coexist. A
                // conflicting insert fails unless the DAO asks for a conflict strategy such as
                // REPLACE.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chats_view_chat_id` ON `chats_view` (`chat_id`)");
                // addressee_id may be NULL, and SQLite's unique indexes let any number of NULLs
                // coexist. Only non-null addressee_id values must be distinct across rows.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chats_view_addressee_id` ON `chats_view` (`addressee_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chats_view_is_hidden` ON `chats_view` (`is_hidden`)");
                // The DESC order lets a newest-first listing by sort_time read the index directly.
                // onValidateSchema expects exactly this DESC order, so changing it here also means
                // changing the expected index there.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chats_view_sort_time` ON `chats_view` (`sort_time` DESC)");
                // Same layout as members but without flags. AUTOINCREMENT on sort_order again
                // keeps insertion order readable, and admins_chat_id serves lookups by chat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `admins` (`sort_order` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `internal_chat_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `admins_chat_id` ON `admins` (`internal_chat_id`)");
                // row_id is INTEGER PRIMARY KEY without NOT NULL, so it is an alias for SQLite's
                // rowid. Inserting NULL assigns max(rowid)+1, and the validation block accordingly
                // marks the column as nullable while still giving it key position 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `revisions` (`row_id` INTEGER, `cache_owner` TEXT, `bootstrap_last_version` INTEGER NOT NULL, `last_message_timestamp` INTEGER NOT NULL, `last_thread_message_timestamp` INTEGER NOT NULL, `max_role_version` INTEGER NOT NULL, `workspace_version` INTEGER, PRIMARY KEY(`row_id`))");
                // The key is (user_id, org_id), so one user_id may appear once per org_id, for
                // example ('u', 0) and ('u', 5). COLLATE UNICODE makes comparisons and sorting on
                // shown_name use Android's UNICODE collator instead of byte order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `users_to_talk` (`user_id` TEXT NOT NULL, `org_id` INTEGER NOT NULL, `shown_name` TEXT NOT NULL COLLATE UNICODE, `has_private_chat` INTEGER NOT NULL, `has_contact` INTEGER NOT NULL, `user_search_key` TEXT NOT NULL, PRIMARY KEY(`user_id`, `org_id`))");
                // Because shown_name carries COLLATE UNICODE, this index is built with that
                // collation too, so ordering by shown_name can read it without a separate sort.
                db.execSQL("CREATE INDEX IF NOT EXISTS `users_to_talk_shown_name_order` ON `users_to_talk` (`shown_name`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_to_talk_org_id` ON `users_to_talk` (`org_id`)");
                // row_id aliases rowid as in revisions. time is stored as REAL, a floating-point
                // value, while edit_time is INTEGER; the two cannot be compared without converting
                // one of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`row_id` INTEGER, `chat_internal_id` INTEGER NOT NULL, `message_history_id` INTEGER NOT NULL, `message_sequence_number` INTEGER NOT NULL, `message_prev_history_id` INTEGER NOT NULL, `msg_internal_id` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `message_id` TEXT, `time` REAL NOT NULL, `author` TEXT NOT NULL, `data` TEXT, `custom_payload` TEXT, `reply_data` TEXT, `edit_time` INTEGER NOT NULL, `views_count` INTEGER NOT NULL, `forwards_count` INTEGER NOT NULL, `notification_meta` TEXT, PRIMARY KEY(`row_id`))");
                // Unique over (chat_internal_id, message_id, message_history_id). message_id may
                // be NULL, and since NULLs never compare equal in a unique index, rows with a NULL
                // message_id never collide here.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_internal_id_message_id_message_history_id_unique` ON `messages` (`chat_internal_id`, `message_id`, `message_history_id`)");
                // A stricter unique key: message_history_id may appear only once per
                // chat_internal_id, whatever message_id holds. A second row for chat 7 with
                // history 100 fails. The DESC part lets scans from the newest history id downward
                // use the index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_chat_internal_id_message_history_id` ON `messages` (`chat_internal_id` ASC, `message_history_id` DESC)");
                // A stored table, not a view, that carries the message columns plus chat_id,
                // forward, thread and translation columns. Its previous-history column is named
                // message_previous_history_id, while messages uses message_prev_history_id, so SQL
                // that copies between the two must map that name by hand.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages_view` (`row_id` INTEGER, `chat_internal_id` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `message_history_id` INTEGER NOT NULL, `message_sequence_number` INTEGER NOT NULL, `message_previous_history_id` INTEGER NOT NULL, `msg_internal_id` INTEGER NOT NULL, `message_version` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `message_id` TEXT, `time` REAL NOT NULL, `author` TEXT NOT NULL, `data` TEXT, `data_type` INTEGER, `custom_payload` TEXT, `reply_data` TEXT, `forwarded_author_id` TEXT, `host_message_history_id` INTEGER, `views_count` INTEGER NOT NULL, `original_message_chat_id` TEXT, `original_message_history_id` INTEGER, `fake_guid` TEXT, `forwards_count` INTEGER NOT NULL, `notification_meta` TEXT, `thread_total_count` INTEGER, `original_lang` TEXT, `translated_lang` TEXT, `translated_text` TEXT, `original_reply_lang` TEXT, `translated_reply_text` TEXT, PRIMARY KEY(`row_id`))");
                // Same unique shape as the second messages index, so each (chat_internal_id,
                // message_history_id) pair appears at most once here as well.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_view_chat_internal_id_message_history_id` ON `messages_view` (`chat_internal_id` ASC, `message_history_id` DESC)");
                // Keyed by chat_internal_id, declared without AUTOINCREMENT, so any value rowid
                // accepts may be stored. The nullable columns include seen markers, invite_hash,
                // parent_internal_id and the last_timestamp and last_seq_no pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chat_internal_id` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `create_time` REAL NOT NULL, `addressee_id` TEXT, `name` TEXT, `avatar_id` TEXT, `seen_marker` INTEGER, `owner_last_seen_sequence_number` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `other_seen_marker` INTEGER, `version` INTEGER NOT NULL, `invite_hash` TEXT, `description` TEXT, `alias` TEXT, `current_profile_id` TEXT, `is_transient` INTEGER NOT NULL, `min_message_timestamp` INTEGER, `parent_internal_id` INTEGER, `parent_message_timestamp` INTEGER, `last_timestamp` INTEGER, `last_seq_no` INTEGER, PRIMARY KEY(`chat_internal_id`))");
                // Unique on chat_id. The index is named chat_unique_id, and onValidateSchema looks
                // it up under that exact name.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_unique_id` ON `chats` (`chat_id`)");
                // Unique on nullable addressee_id. As in chats_view, rows whose addressee_id is
                // NULL never conflict with one another.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chats_addressee_id` ON `chats` (`addressee_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chats_invite_hash` ON `chats` (`invite_hash`)");
                // Non-unique, because many rows may share one parent_internal_id. It lets lookups
                // of all rows with a given parent avoid a full scan.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chats_parent_internal_id` ON `chats` (`parent_internal_id`)");
                // user_id TEXT is the primary key, so this is not a rowid alias, and no CREATE
                // INDEX follows. The expected index set for users is accordingly empty: only
                // indexes made by CREATE INDEX appear in those sets.
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `avatar_url` TEXT, `website` TEXT, `average_response_time` INTEGER, `shown_name` TEXT NOT NULL, `nickname` TEXT, `department` TEXT, `position` TEXT, `user_reduced_version` INTEGER, `version` INTEGER, `phone_id` TEXT, `contact_id` INTEGER, `lookup_id` TEXT, `user_search_key` TEXT NOT NULL, `email` TEXT, `phone` TEXT, `work_phone` TEXT, `robot` INTEGER NOT NULL, `cannot_be_blocked` INTEGER NOT NULL, `is_support_bot` INTEGER NOT NULL, `is_contact` INTEGER NOT NULL, `disable_privates` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // org_id defaults to 0 and sort_time to -1. An insert that leaves them out stores
                // 0 and -1, and the validation block expects the defaults as the exact strings "0"
                // and "-1".
                db.execSQL("CREATE TABLE IF NOT EXISTS `objects_to_share` (`row_id` INTEGER, `chat_id` TEXT, `user_id` TEXT, `org_id` INTEGER NOT NULL DEFAULT 0, `display_name` TEXT, `sort_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`row_id`))");
                // Unique over (chat_id, org_id). ('a', 0) and ('a', 5) may coexist, but a second
                // ('a', 0) conflicts. chat_id may be NULL, and rows with NULL chat_id never
                // collide here.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_objects_to_share_chat_id_org_id` ON `objects_to_share` (`chat_id`, `org_id`)");
                // The same pairing for user_id. Rows with a chat_id and NULL user_id pass this
                // index freely, as rows with a user_id and NULL chat_id pass the previous one.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_objects_to_share_user_id_org_id` ON `objects_to_share` (`user_id`, `org_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_objects_to_share_chat_id` ON `objects_to_share` (`chat_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_objects_to_share_user_id` ON `objects_to_share` (`user_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_objects_to_share_org_id` ON `objects_to_share` (`org_id`)");
                // Orders by sort_time descending and then display_name ascending, so rows with
                // equal sort_time come out by name. The default sort_time of -1 places rows
                // without an explicit value after those with non-negative times.
                db.execSQL("CREATE INDEX IF NOT EXISTS `objects_to_share_sort_time_name` ON `objects_to_share` (`sort_time` DESC, `display_name` ASC)");
                // Keyed by chat_id; chats_order is a separate, non-unique column, so two rows may
                // hold the same order value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pinned_chats` (`chat_id` TEXT NOT NULL, `chats_order` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `pinned_chat_order` ON `pinned_chats` (`chats_order`)");
                // One count per chat_internal_id. An insert for an existing id conflicts on the
                // primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `participants_count` (`chat_internal_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // One row per chat_internal_id, holding a timestamp and a last_action_timestamp.
                // The index below serves ordering and range queries on last_action_timestamp.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pinned_messages` (`chat_internal_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `last_action_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pinned_messages_last_action_timestamp` ON `pinned_messages` (`last_action_timestamp`)");
                // Besides the chat_internal_id key, unique_marker must be unique, so two rows can
                // never share a marker value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_messages_view` (`chat_internal_id` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `unique_marker` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_saved_messages_view_unique_marker` ON `saved_messages_view` (`unique_marker`)");
                // row_id aliases rowid. The four counters are NOT NULL, so each insert must supply
                // all of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `unseen_view` (`row_id` INTEGER, `unseen` INTEGER NOT NULL, `unseen_show` INTEGER NOT NULL, `threads_unseen_show` INTEGER NOT NULL, `threads_mention_show` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // A key-value table: field_name is the key and value is an INTEGER. Writing a
                // known field_name again conflicts on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `privacy` (`field_name` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`field_name`))");
                // One row per user_id, holding a hide_timestamp.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_hidden_private_chats_bucket` (`user_id` TEXT NOT NULL, `hide_timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // The key is the position user_sticker_pack_order, and the index below also makes
                // user_sticker_pack_id unique. One pack therefore cannot sit at two positions, and
                // one position cannot hold two packs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_sticker_packs` (`user_sticker_pack_order` INTEGER NOT NULL, `user_sticker_pack_id` TEXT NOT NULL, PRIMARY KEY(`user_sticker_pack_order`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_sticker_packs_user_sticker_pack_id` ON `user_sticker_packs` (`user_sticker_pack_id`)");
                // One row per user_id with a blacklisted INTEGER flag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `restrictions` (`user_id` TEXT NOT NULL, `blacklisted` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // row_id is INTEGER NOT NULL PRIMARY KEY, so unlike the nullable row_id columns
                // above, the validation block marks it not-null while still giving it key position
                // 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `personal_user_info` (`row_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `avatar_url` TEXT, `display_name` TEXT NOT NULL, `nickname` TEXT, `phone` TEXT, `registration_status` TEXT NOT NULL, `is_empty` INTEGER NOT NULL, `is_corporate` INTEGER NOT NULL, `is_onboarded` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // chatbar, calls_settings and complain_action are BLOB columns, stored as raw
                // bytes. Reading them back needs whatever serialisation the DAO or its converters
                // apply.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_metadata` (`chat_internal_id` INTEGER NOT NULL, `chatbar` BLOB, `calls_settings` BLOB, `complain_action` BLOB, `miniapp_url` TEXT, `view_importants_list` INTEGER, PRIMARY KEY(`chat_internal_id`))");
                // Mirrors chat_metadata's BLOB columns but is keyed by user_guid and has no
                // miniapp_url column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_metadata` (`user_guid` TEXT NOT NULL, `chatbar` BLOB, `calls_settings` BLOB, `complain_action` BLOB, `view_importants_list` INTEGER, PRIMARY KEY(`user_guid`))");
                // One version number per bucket_name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bucket_version` (`bucket_name` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`bucket_name`))");
                // row_id aliases rowid. The two unique indexes below make both remotes_user_id and
                // remotes_phone_id unique on their own, so one user_id cannot map to two phone
                // ids, nor the reverse.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_contacts` (`row_id` INTEGER, `remotes_user_id` TEXT NOT NULL, `remotes_phone_id` TEXT NOT NULL, `remotes_deleted` INTEGER NOT NULL, `remotes_contact_name` TEXT, PRIMARY KEY(`row_id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `remotes_user_id_index` ON `remote_contacts` (`remotes_user_id`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `remotes_phone_id_index` ON `remote_contacts` (`remotes_phone_id`)");
                // One row per chat_id with two INTEGER flags, not_spam and approved_by_me.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_preferences` (`chat_id` TEXT NOT NULL, `not_spam` INTEGER NOT NULL, `approved_by_me` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                // The key is (chat_id, message_timestamp), so one choice is stored per message
                // timestamp within a chat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_moderation_user_choice` (`chat_id` TEXT NOT NULL, `message_timestamp` INTEGER NOT NULL, `choice` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `message_timestamp`))");
                // order_value is AUTOINCREMENT, so reading by order_value returns entries in the
                // order they were inserted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `persistent_queue` (`order_value` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prefix` TEXT NOT NULL, `key` TEXT NOT NULL, `value` BLOB NOT NULL)");
                // Unique over (prefix, key), so a key may repeat only under different prefixes. An
                // insert that replaces an existing (prefix, key) removes the old row, and the new
                // row gets a fresh, larger order_value, which moves it to the end of the order.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_persistent_queue_prefix_key` ON `persistent_queue` (`prefix`, `key`)");
                // Same layout and uniqueness rules as user_sticker_packs, under different table
                // and column names.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_user_packs` (`sticker_user_pack_order` INTEGER NOT NULL, `sticker_user_pack_id` TEXT NOT NULL, PRIMARY KEY(`sticker_user_pack_order`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sticker_user_packs_sticker_user_pack_id` ON `sticker_user_packs` (`sticker_user_pack_id`)");
                // Keyed by (sticker_id, sticker_pack_id), so one sticker may appear in several
                // packs. sticker_text uses the UNICODE collation, and sticker_added_timestamp may
                // be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_list` (`sticker_id` TEXT NOT NULL, `sticker_pack_id` TEXT NOT NULL, `sticker_original_pack_id` TEXT NOT NULL, `sticker_text` TEXT COLLATE UNICODE, `sticker_position` INTEGER NOT NULL, `sticker_added_timestamp` INTEGER, PRIMARY KEY(`sticker_id`, `sticker_pack_id`))");
                // row_id aliases rowid. Nothing here makes sticker_pack_id unique; the table has
                // no index besides its rowid key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_pack_list` (`row_id` INTEGER, `sticker_pack_id` TEXT NOT NULL, `sticker_pack_cover_id` TEXT, `sticker_pack_title` TEXT NOT NULL, `sticker_pack_description` TEXT, `is_local_pack` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // Keyed by sticker_item_position, one row per position. sticker_id, sticker_text
                // and sticker_header may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_panel_sticker_view` (`sticker_item_position` INTEGER NOT NULL, `sticker_pack_id` TEXT NOT NULL, `sticker_original_pack_id` TEXT NOT NULL, `sticker_pack_position` INTEGER NOT NULL, `sticker_header` TEXT, `sticker_text` TEXT, `sticker_id` TEXT, PRIMARY KEY(`sticker_item_position`))");
                // Also keyed by sticker_item_position. It carries sticker_item_position_in_panel
                // as a second, non-key position column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_panel_pack_view` (`sticker_item_position` INTEGER NOT NULL, `sticker_pack_cover_id` TEXT NOT NULL, `sticker_pack_title` TEXT NOT NULL, `sticker_pack_id` TEXT NOT NULL, `sticker_pack_description` TEXT, `sticker_item_position_in_panel` INTEGER NOT NULL, PRIMARY KEY(`sticker_item_position`))");
                // One row per chat_internal_id holding version, role and rights.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_roles` (`chat_internal_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `role` INTEGER NOT NULL, `rights` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // One last_shown_message_timestamp per chat_internal_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_notifications` (`chat_internal_id` INTEGER NOT NULL, `last_shown_message_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // Keyed by locals_upload_id. locals_phone and locals_lookup_id are required, and
                // the remaining text columns may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_contacts` (`locals_upload_id` TEXT NOT NULL, `locals_system_id` INTEGER NOT NULL, `locals_sid` TEXT, `locals_display_name` TEXT, `locals_phone` TEXT NOT NULL, `locals_phone_id` TEXT, `locals_last_time_contacted` INTEGER NOT NULL, `locals_dirty` INTEGER NOT NULL, `locals_deleted` INTEGER NOT NULL, `locals_lookup_id` TEXT NOT NULL, PRIMARY KEY(`locals_upload_id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_local_contacts_phone_id` ON `local_contacts` (`locals_phone_id`)");
                // Unique on nullable locals_sid. Any number of rows without a sid may coexist, but
                // two rows with the same non-null sid conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_local_contacts_sid` ON `local_contacts` (`locals_sid`)");
                // message_order is AUTOINCREMENT, so rows come back in insertion order.
                // message_is_paused and is_starred default to 0 when an insert leaves them out,
                // and the validation block expects those defaults as the string "0".
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_message_to_chat_request` (`message_order` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_chat_request_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `message_internal_id` INTEGER NOT NULL, `message_time` REAL NOT NULL, `message_data` TEXT NOT NULL, `message_attachment_uri` TEXT, `message_attachment_uris` TEXT, `message_existing_attachments` TEXT, `message_voice_file_uri` TEXT, `message_payload` TEXT, `message_mentioned_guids` TEXT, `message_is_paused` INTEGER NOT NULL DEFAULT 0, `chat_source` TEXT NOT NULL, `message_forwards` TEXT, `is_starred` INTEGER NOT NULL DEFAULT 0)");
                // One JSON text per chat_request_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_chat_requests` (`chat_request_id` TEXT NOT NULL, `chat_request_json` TEXT NOT NULL, PRIMARY KEY(`chat_request_id`))");
                // Keyed by unique_marker with a required chat_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_message_view` (`unique_marker` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, PRIMARY KEY(`unique_marker`))");
                // One timeline_version per chat_internal_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_timeline_versions` (`chat_internal_id` INTEGER NOT NULL, `timeline_version` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // Keyed by chat_id. version is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_muting` (`chat_id` TEXT NOT NULL, `mute` INTEGER NOT NULL, `mute_mentions` INTEGER NOT NULL, `version` INTEGER, PRIMARY KEY(`chat_id`))");
                // onValidateSchema expects this index by name on chat_id, so removing it would
                // make validation fail even though chat_id is already the key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `chat_muting_chat_id` ON `chat_muting` (`chat_id`)");
                // One server and one client max timestamp per chat_internal_id. Both are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_chat_edit_history_timestamps` (`chat_internal_id` INTEGER NOT NULL, `edit_history_server_max_timestamp` INTEGER NOT NULL, `edit_history_client_max_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // A single-column set: each namespace value appears once. An insert of a value
                // already present conflicts on the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hidden_namespaces` (`namespace` INTEGER NOT NULL, PRIMARY KEY(`namespace`))");
                // The same single-column set shape as hidden_namespaces, under its own table name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `no_phone_namespaces` (`namespace` INTEGER NOT NULL, PRIMARY KEY(`namespace`))");
                // Maps a TEXT id to an INTEGER internal_id. Only id is unique; nothing here stops
                // two ids from holding the same internal_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stable_chat_internal_id` (`id` TEXT NOT NULL, `internal_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // row_id aliases rowid, and next_internal_id is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `internal_id` (`row_id` INTEGER, `next_internal_id` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // message_timestamp alone is the primary key, so at most one pending row exists
                // per timestamp value. forward_message_timestamp and forward_chat_id may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_poll_votes` (`message_timestamp` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `choices` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL, `forward_message_timestamp` INTEGER, `forward_chat_id` TEXT, PRIMARY KEY(`message_timestamp`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `message_timestamp_chat_id_unique` ON `pending_poll_votes` (`message_timestamp`, `chat_id`)");
                // row_id is AUTOINCREMENT. The unique index below allows one row per (chat_id,
                // message_timestamp).
                db.execSQL("CREATE TABLE IF NOT EXISTS `personal_mentions` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `message_timestamp` INTEGER NOT NULL, `is_thread` INTEGER NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_id_message_timestamp_unique` ON `personal_mentions` (`chat_id`, `message_timestamp`)");
                // The index named chat_id_is_thread covers the is_thread column alone, and
                // onValidateSchema expects exactly that single column under that name.
                db.execSQL("CREATE INDEX IF NOT EXISTS `chat_id_is_thread` ON `personal_mentions` (`is_thread`)");
                // Keyed by organization_id, with a required name, registration_status and
                // is_public flag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `organizations` (`organization_id` INTEGER NOT NULL, `organization_name` TEXT NOT NULL, `registration_status` TEXT NOT NULL, `is_public` INTEGER NOT NULL, PRIMARY KEY(`organization_id`))");
                // Keyed by (user_id, organization_id), so one user may appear once per
                // organization. department_name and position may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_employee` (`user_id` TEXT NOT NULL, `organization_id` INTEGER NOT NULL, `department_name` TEXT, `position` TEXT, PRIMARY KEY(`user_id`, `organization_id`))");
                // The key leads with user_id, so a lookup by organization_id alone cannot use it.
                // This index serves that lookup.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_employee_organization_id` ON `user_employee` (`organization_id`)");
                // A link table between chat_internal_id and organization_id. The composite key
                // rejects the same pair twice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_organization_cross_ref` (`chat_internal_id` INTEGER NOT NULL, `organization_id` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`, `organization_id`))");
                // As with user_employee, the key leads with chat_internal_id, so this index covers
                // lookups by organization_id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_organization_cross_ref_organization_id` ON `chat_organization_cross_ref` (`organization_id`)");
                // row_id aliases rowid. One user and organization pair may have many rows, one per
                // type and value, because no uniqueness covers those columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_contact_table` (`row_id` INTEGER, `user_id` TEXT NOT NULL, `organization_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`row_id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_contact_table_user_id_organization_id` ON `user_contact_table` (`user_id`, `organization_id`)");
                // Keyed by thread_internal_id. Only first_unseen_row may be NULL, and
                // parent_internal_id and parent_message_timestamp are required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `threads_view` (`thread_internal_id` INTEGER NOT NULL, `thread_id` TEXT NOT NULL, `unseen` INTEGER NOT NULL, `first_unseen_row` INTEGER, `is_hidden` INTEGER NOT NULL, `is_member` INTEGER NOT NULL, `sort_time` INTEGER NOT NULL, `parent_internal_id` INTEGER NOT NULL, `parent_message_timestamp` INTEGER NOT NULL, PRIMARY KEY(`thread_internal_id`))");
                // Unique on thread_id, so two rows cannot share one thread_id.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_threads_view_thread_id` ON `threads_view` (`thread_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_view_sort_time` ON `threads_view` (`sort_time` DESC)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_view_is_hidden` ON `threads_view` (`is_hidden`)");
                // Composite over (parent_internal_id, parent_message_timestamp), so a lookup by
                // parent alone, or by both columns, can use it.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_view_parent_internal_id_parent_message_timestamp` ON `threads_view` (`parent_internal_id`, `parent_message_timestamp`)");
                // The key column is literally named rowid. Declared INTEGER PRIMARY KEY, it
                // aliases SQLite's built-in rowid, and validation reads it as nullable with key
                // position 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `threads_messages_view` (`rowid` INTEGER, `messages_view_history_id` INTEGER NOT NULL, `thread_internal_id` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_messages_view_thread_internal_id` ON `threads_messages_view` (`thread_internal_id`)");
                // row_id aliases rowid. All other columns are NOT NULL, so every stored
                // translation carries its languages and text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_translations` (`row_id` INTEGER, `chat_internal_id` INTEGER NOT NULL, `message_history_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `original_lang` TEXT NOT NULL, `translated_lang` TEXT NOT NULL, `translated_text` TEXT NOT NULL, PRIMARY KEY(`row_id`))");
                // Non-unique over (chat_internal_id, message_history_id, version), so several rows
                // may share one message version, for example translations into different
                // languages.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_translations_chat_internal_id_message_history_id_version` ON `message_translations` (`chat_internal_id`, `message_history_id`, `version`)");
                // One translation_lang per chat_internal_id; it may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_translations` (`chat_internal_id` INTEGER NOT NULL, `translation_lang` TEXT, PRIMARY KEY(`chat_internal_id`))");
                // One optional miniapp_url per chat_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_miniapp` (`chat_id` TEXT NOT NULL, `miniapp_url` TEXT, PRIMARY KEY(`chat_id`))");
                // id is AUTOINCREMENT. The column notificationMode is camel-cased, unlike the
                // other columns, and SQL must use that exact spelling.
                db.execSQL("CREATE TABLE IF NOT EXISTS `statuses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `availability` INTEGER NOT NULL, `notificationMode` INTEGER NOT NULL)");
                // Unique on guid, so each guid has at most one status row. A second insert for the
                // same guid conflicts unless the DAO replaces.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `status_unique_guid` ON `statuses` (`guid`)");
                // Room keeps the schema's identity hash in room_master_table. The table is created
                // here, outside the tracked list, and is not dropped by dropAllTables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The id is fixed, so INSERT OR REPLACE always overwrites the same single row. The
                // hash written here equals the first string passed to RoomOpenHelper below. When
                // an existing file is opened, Room compares the stored value with that string and
                // rejects a file whose hash differs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82a54165da64af7fa0f90cd680215516')");
            }

            // Used on a destructive migration: Room drops the tables here and then rebuilds them
            // through createAllTables. Data in them is lost.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps an older file that lacks some of these tables from failing the
                // drop. room_master_table is not dropped; createAllTables later overwrites its
                // single row.
                db.execSQL("DROP TABLE IF EXISTS `members`");
                db.execSQL("DROP TABLE IF EXISTS `chats_view`");
                db.execSQL("DROP TABLE IF EXISTS `admins`");
                db.execSQL("DROP TABLE IF EXISTS `revisions`");
                db.execSQL("DROP TABLE IF EXISTS `users_to_talk`");
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `messages_view`");
                db.execSQL("DROP TABLE IF EXISTS `chats`");
                db.execSQL("DROP TABLE IF EXISTS `users`");
                db.execSQL("DROP TABLE IF EXISTS `objects_to_share`");
                db.execSQL("DROP TABLE IF EXISTS `pinned_chats`");
                db.execSQL("DROP TABLE IF EXISTS `participants_count`");
                db.execSQL("DROP TABLE IF EXISTS `pinned_messages`");
                db.execSQL("DROP TABLE IF EXISTS `saved_messages_view`");
                db.execSQL("DROP TABLE IF EXISTS `unseen_view`");
                db.execSQL("DROP TABLE IF EXISTS `privacy`");
                db.execSQL("DROP TABLE IF EXISTS `local_hidden_private_chats_bucket`");
                db.execSQL("DROP TABLE IF EXISTS `user_sticker_packs`");
                db.execSQL("DROP TABLE IF EXISTS `restrictions`");
                db.execSQL("DROP TABLE IF EXISTS `personal_user_info`");
                db.execSQL("DROP TABLE IF EXISTS `chat_metadata`");
                db.execSQL("DROP TABLE IF EXISTS `user_metadata`");
                db.execSQL("DROP TABLE IF EXISTS `bucket_version`");
                db.execSQL("DROP TABLE IF EXISTS `remote_contacts`");
                db.execSQL("DROP TABLE IF EXISTS `chat_preferences`");
                db.execSQL("DROP TABLE IF EXISTS `message_moderation_user_choice`");
                db.execSQL("DROP TABLE IF EXISTS `persistent_queue`");
                db.execSQL("DROP TABLE IF EXISTS `sticker_user_packs`");
                db.execSQL("DROP TABLE IF EXISTS `sticker_list`");
                db.execSQL("DROP TABLE IF EXISTS `sticker_pack_list`");
                db.execSQL("DROP TABLE IF EXISTS `sticker_panel_sticker_view`");
                db.execSQL("DROP TABLE IF EXISTS `sticker_panel_pack_view`");
                db.execSQL("DROP TABLE IF EXISTS `user_roles`");
                db.execSQL("DROP TABLE IF EXISTS `chat_notifications`");
                db.execSQL("DROP TABLE IF EXISTS `local_contacts`");
                db.execSQL("DROP TABLE IF EXISTS `pending_message_to_chat_request`");
                db.execSQL("DROP TABLE IF EXISTS `pending_chat_requests`");
                db.execSQL("DROP TABLE IF EXISTS `last_message_view`");
                db.execSQL("DROP TABLE IF EXISTS `cache_timeline_versions`");
                db.execSQL("DROP TABLE IF EXISTS `chat_muting`");
                db.execSQL("DROP TABLE IF EXISTS `cache_chat_edit_history_timestamps`");
                db.execSQL("DROP TABLE IF EXISTS `hidden_namespaces`");
                db.execSQL("DROP TABLE IF EXISTS `no_phone_namespaces`");
                db.execSQL("DROP TABLE IF EXISTS `stable_chat_internal_id`");
                db.execSQL("DROP TABLE IF EXISTS `internal_id`");
                db.execSQL("DROP TABLE IF EXISTS `pending_poll_votes`");
                db.execSQL("DROP TABLE IF EXISTS `personal_mentions`");
                db.execSQL("DROP TABLE IF EXISTS `organizations`");
                db.execSQL("DROP TABLE IF EXISTS `user_employee`");
                db.execSQL("DROP TABLE IF EXISTS `chat_organization_cross_ref`");
                db.execSQL("DROP TABLE IF EXISTS `user_contact_table`");
                db.execSQL("DROP TABLE IF EXISTS `threads_view`");
                db.execSQL("DROP TABLE IF EXISTS `threads_messages_view`");
                db.execSQL("DROP TABLE IF EXISTS `message_translations`");
                db.execSQL("DROP TABLE IF EXISTS `chat_translations`");
                db.execSQL("DROP TABLE IF EXISTS `chat_miniapp`");
                db.execSQL("DROP TABLE IF EXISTS `statuses`");
                // mCallbacks is null when the builder added no callbacks. The guard skips
                // notification in that case.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        // Callbacks run after every table has been dropped, so they see an empty
                        // schema, before createAllTables rebuilds it.
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new database. It only forwards the event to the
            // builder's callbacks, which then see the complete fresh schema.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            // Runs on every open, including right after creation or migration.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is set up and before callbacks run, so
                // both can work with the open connection.
                mDatabase = db;
                // Sets up change tracking on this connection. Without it, writes to the tracked
                // tables would not be reported to observers.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Nothing needs preparing before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Removes the triggers Room uses to keep full-text search tables in sync, so they
                // can be set up again. createAllTables declares no such tables, so only triggers
                // left over in the file are affected.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Runs after migrations. For each table it builds the expected columns, foreign keys
            // and indexes, reads the real ones from the file, and returns a failure on the first
            // mismatch. Room then refuses the open with the message that shows both shapes. A
            // success result is returned only when every table matches.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, declared type, not-null flag, primary-key position,
                // default value as a string, and a created-from marker. Position 0 means the
                // column is outside the key; 1, 2, and so on give its place in a composite key.
                // Here sort_order is (true, 1), matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
                // NULL.
                final HashMap<String, TableInfo.Column> _columnsMembers = new HashMap<String, TableInfo.Column>(4);
                _columnsMembers.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 1, null, 1));
                _columnsMembers.put("internal_chat_id", new TableInfo.Column("internal_chat_id", "INTEGER", true, 0, null, 1));
                _columnsMembers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsMembers.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                // No table here declares foreign keys, so every expected foreign-key set is empty,
                // and an existing file with a foreign key on this table fails validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMembers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMembers = new HashSet<TableInfo.Index>(1);
                // Index arguments are name, unique flag, column list and per-column order. The
                // name must match the CREATE INDEX name exactly, not only the columns.
                _indicesMembers.add(new TableInfo.Index("members_chat_id", false, Arrays.asList("internal_chat_id"), Arrays.asList("ASC")));
                final TableInfo _infoMembers = new TableInfo("members", _columnsMembers, _foreignKeysMembers, _indicesMembers);
                // Reads the table's actual shape from the open file. A table that does not exist
                // comes back as a shape that cannot equal the expected one, so validation fails at
                // this table.
                final TableInfo _existingMembers = TableInfo.read(db, "members");
                // The method returns at the first table that differs, so tables after it are not
                // checked in that run. Fixing one mismatch can reveal the next one on the
                // following open.
                if (!_infoMembers.equals(_existingMembers)) {
                    // The message names the table and, in parentheses, the entity class it is
                    // mapped to, then prints both shapes, which helps locate which migration left
                    // the table wrong.
                    return new RoomOpenHelper.ValidationResult(false, "members(com.yandex.messaging.internal.storage.members.MemberEntity).\n"
                            + " Expected:\n" + _infoMembers + "\n"
                            + " Found:\n" + _existingMembers);
                }
                // Expected chats_view shape. The not-null flags follow the CREATE statement
                // exactly; for instance url and addressee_id are false while unseen and flags are
                // true, and chat_internal_id alone carries key position 1.
                final HashMap<String, TableInfo.Column> _columnsChatsView = new HashMap<String, TableInfo.Column>(26);
                _columnsChatsView.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatsView.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                _columnsChatsView.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsChatsView.put("unseen", new TableInfo.Column("unseen", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("addressee_id", new TableInfo.Column("addressee_id", "TEXT", false, 0, null, 1));
                _columnsChatsView.put("average_response_time", new TableInfo.Column("average_response_time", "INTEGER", false, 0, null, 1));
                _columnsChatsView.put("first_unseen_row", new TableInfo.Column("first_unseen_row", "INTEGER", false, 0, null, 1));
                _columnsChatsView.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("rights", new TableInfo.Column("rights", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("mute_mentions", new TableInfo.Column("mute_mentions", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("is_member", new TableInfo.Column("is_member", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("members_count", new TableInfo.Column("members_count", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("is_subscriber", new TableInfo.Column("is_subscriber", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("participants_count", new TableInfo.Column("participants_count", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("can_call", new TableInfo.Column("can_call", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("is_phone_required_for_write", new TableInfo.Column("is_phone_required_for_write", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("current_profile_id", new TableInfo.Column("current_profile_id", "TEXT", false, 0, null, 1));
                _columnsChatsView.put("is_transient", new TableInfo.Column("is_transient", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("sort_time", new TableInfo.Column("sort_time", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
                _columnsChatsView.put("is_pinned", new TableInfo.Column("is_pinned", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, null, 1));
                _columnsChatsView.put("min_message_timestamp", new TableInfo.Column("min_message_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatsView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatsView = new HashSet<TableInfo.Index>(4);
                // Unique flag true, matching CREATE UNIQUE INDEX for chat_id. Setting it false
                // here would fail validation against a file built by createAllTables.
                _indicesChatsView.add(new TableInfo.Index("index_chats_view_chat_id", true, Arrays.asList("chat_id"), Arrays.asList("ASC")));
                _indicesChatsView.add(new TableInfo.Index("index_chats_view_addressee_id", true, Arrays.asList("addressee_id"), Arrays.asList("ASC")));
                _indicesChatsView.add(new TableInfo.Index("index_chats_view_is_hidden", false, Arrays.asList("is_hidden"), Arrays.asList("ASC")));
                // The order list holds DESC, matching the DESC in the CREATE INDEX for sort_time.
                // An ASC here would make validation fail against a file built by createAllTables.
                _indicesChatsView.add(new TableInfo.Index("index_chats_view_sort_time", false, Arrays.asList("sort_time"), Arrays.asList("DESC")));
                final TableInfo _infoChatsView = new TableInfo("chats_view", _columnsChatsView, _foreignKeysChatsView, _indicesChatsView);
                final TableInfo _existingChatsView = TableInfo.read(db, "chats_view");
                if (!_infoChatsView.equals(_existingChatsView)) {
                    return new RoomOpenHelper.ValidationResult(false, "chats_view(com.yandex.messaging.internal.storage.chats.ChatViewEntity).\n"
                            + " Expected:\n" + _infoChatsView + "\n"
                            + " Found:\n" + _existingChatsView);
                }
                // Expected admins shape: sort_order is the key at position 1, and the other two
                // columns are required.
                final HashMap<String, TableInfo.Column> _columnsAdmins = new HashMap<String, TableInfo.Column>(3);
                _columnsAdmins.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 1, null, 1));
                _columnsAdmins.put("internal_chat_id", new TableInfo.Column("internal_chat_id", "INTEGER", true, 0, null, 1));
                _columnsAdmins.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdmins = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdmins = new HashSet<TableInfo.Index>(1);
                _indicesAdmins.add(new TableInfo.Index("admins_chat_id", false, Arrays.asList("internal_chat_id"), Arrays.asList("ASC")));
                final TableInfo _infoAdmins = new TableInfo("admins", _columnsAdmins, _foreignKeysAdmins, _indicesAdmins);
                final TableInfo _existingAdmins = TableInfo.read(db, "admins");
                if (!_infoAdmins.equals(_existingAdmins)) {
                    return new RoomOpenHelper.ValidationResult(false, "admins(com.yandex.messaging.internal.storage.members.AdminEntity).\n"
                            + " Expected:\n" + _infoAdmins + "\n"
                            + " Found:\n" + _existingAdmins);
                }
                // Expected revisions shape. row_id has not-null false because it was declared
                // without NOT NULL, although it is the key at position 1.
                final HashMap<String, TableInfo.Column> _columnsRevisions = new HashMap<String, TableInfo.Column>(7);
                _columnsRevisions.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsRevisions.put("cache_owner", new TableInfo.Column("cache_owner", "TEXT", false, 0, null, 1));
                _columnsRevisions.put("bootstrap_last_version", new TableInfo.Column("bootstrap_last_version", "INTEGER", true, 0, null, 1));
                _columnsRevisions.put("last_message_timestamp", new TableInfo.Column("last_message_timestamp", "INTEGER", true, 0, null, 1));
                _columnsRevisions.put("last_thread_message_timestamp", new TableInfo.Column("last_thread_message_timestamp", "INTEGER", true, 0, null, 1));
                _columnsRevisions.put("max_role_version", new TableInfo.Column("max_role_version", "INTEGER", true, 0, null, 1));
                _columnsRevisions.put("workspace_version", new TableInfo.Column("workspace_version", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRevisions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRevisions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRevisions = new TableInfo("revisions", _columnsRevisions, _foreignKeysRevisions, _indicesRevisions);
                final TableInfo _existingRevisions = TableInfo.read(db, "revisions");
                if (!_infoRevisions.equals(_existingRevisions)) {
                    return new RoomOpenHelper.ValidationResult(false, "revisions(com.yandex.messaging.internal.storage.revisions.RevisionsEntity).\n"
                            + " Expected:\n" + _infoRevisions + "\n"
                            + " Found:\n" + _existingRevisions);
                }
                // Expected users_to_talk shape. user_id has key position 1 and org_id position 2,
                // matching PRIMARY KEY(user_id, org_id). Swapping the positions would fail
                // validation, since key order is part of the shape.
                final HashMap<String, TableInfo.Column> _columnsUsersToTalk = new HashMap<String, TableInfo.Column>(6);
                _columnsUsersToTalk.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsUsersToTalk.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 2, null, 1));
                // The column descriptor carries no collation, so the UNICODE collation on
                // shown_name is set only by the CREATE statement and is not compared here.
                _columnsUsersToTalk.put("shown_name", new TableInfo.Column("shown_name", "TEXT", true, 0, null, 1));
                _columnsUsersToTalk.put("has_private_chat", new TableInfo.Column("has_private_chat", "INTEGER", true, 0, null, 1));
                _columnsUsersToTalk.put("has_contact", new TableInfo.Column("has_contact", "INTEGER", true, 0, null, 1));
                _columnsUsersToTalk.put("user_search_key", new TableInfo.Column("user_search_key", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsersToTalk = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsersToTalk = new HashSet<TableInfo.Index>(2);
                _indicesUsersToTalk.add(new TableInfo.Index("users_to_talk_shown_name_order", false, Arrays.asList("shown_name"), Arrays.asList("ASC")));
                _indicesUsersToTalk.add(new TableInfo.Index("index_users_to_talk_org_id", false, Arrays.asList("org_id"), Arrays.asList("ASC")));
                final TableInfo _infoUsersToTalk = new TableInfo("users_to_talk", _columnsUsersToTalk, _foreignKeysUsersToTalk, _indicesUsersToTalk);
                final TableInfo _existingUsersToTalk = TableInfo.read(db, "users_to_talk");
                if (!_infoUsersToTalk.equals(_existingUsersToTalk)) {
                    return new RoomOpenHelper.ValidationResult(false, "users_to_talk(com.yandex.messaging.internal.storage.userstotalk.UsersToTalkEntity).\n"
                            + " Expected:\n" + _infoUsersToTalk + "\n"
                            + " Found:\n" + _existingUsersToTalk);
                }
                // Expected messages shape. time is REAL and edit_time INTEGER, and data,
                // custom_payload, reply_data, message_id and notification_meta are nullable.
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
                _columnsMessages.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsMessages.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_history_id", new TableInfo.Column("message_history_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_sequence_number", new TableInfo.Column("message_sequence_number", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_prev_history_id", new TableInfo.Column("message_prev_history_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("msg_internal_id", new TableInfo.Column("msg_internal_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, 1));
                _columnsMessages.put("time", new TableInfo.Column("time", "REAL", true, 0, null, 1));
                _columnsMessages.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
                _columnsMessages.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsMessages.put("custom_payload", new TableInfo.Column("custom_payload", "TEXT", false, 0, null, 1));
                _columnsMessages.put("reply_data", new TableInfo.Column("reply_data", "TEXT", false, 0, null, 1));
                _columnsMessages.put("edit_time", new TableInfo.Column("edit_time", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("views_count", new TableInfo.Column("views_count", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("forwards_count", new TableInfo.Column("forwards_count", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("notification_meta", new TableInfo.Column("notification_meta", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(2);
                // Unique, three columns, all ASC, matching the first unique index in the CREATE
                // statements. The order list must have one entry per column.
                _indicesMessages.add(new TableInfo.Index("chat_internal_id_message_id_message_history_id_unique", true, Arrays.asList("chat_internal_id", "message_id", "message_history_id"), Arrays.asList("ASC", "ASC", "ASC")));
                // Unique over (chat_internal_id ASC, message_history_id DESC), matching the mixed
                // order of the CREATE statement.
                _indicesMessages.add(new TableInfo.Index("index_messages_chat_internal_id_message_history_id", true, Arrays.asList("chat_internal_id", "message_history_id"), Arrays.asList("ASC", "DESC")));
                final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                final TableInfo _existingMessages = TableInfo.read(db, "messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.yandex.messaging.internal.storage.messages.MessagesEntity).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // Expected messages_view shape. Many columns are nullable, including data_type,
                // the forward and host history fields, thread_total_count and all translation
                // fields, while views_count and forwards_count are required.
                final HashMap<String, TableInfo.Column> _columnsMessagesView = new HashMap<String, TableInfo.Column>(30);
                _columnsMessagesView.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsMessagesView.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                _columnsMessagesView.put("message_history_id", new TableInfo.Column("message_history_id", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("message_sequence_number", new TableInfo.Column("message_sequence_number", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("message_previous_history_id", new TableInfo.Column("message_previous_history_id", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("msg_internal_id", new TableInfo.Column("msg_internal_id", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("message_version", new TableInfo.Column("message_version", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("time", new TableInfo.Column("time", "REAL", true, 0, null, 1));
                _columnsMessagesView.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
                _columnsMessagesView.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("data_type", new TableInfo.Column("data_type", "INTEGER", false, 0, null, 1));
                _columnsMessagesView.put("custom_payload", new TableInfo.Column("custom_payload", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("reply_data", new TableInfo.Column("reply_data", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("forwarded_author_id", new TableInfo.Column("forwarded_author_id", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("host_message_history_id", new TableInfo.Column("host_message_history_id", "INTEGER", false, 0, null, 1));
                _columnsMessagesView.put("views_count", new TableInfo.Column("views_count", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("original_message_chat_id", new TableInfo.Column("original_message_chat_id", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("original_message_history_id", new TableInfo.Column("original_message_history_id", "INTEGER", false, 0, null, 1));
                _columnsMessagesView.put("fake_guid", new TableInfo.Column("fake_guid", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("forwards_count", new TableInfo.Column("forwards_count", "INTEGER", true, 0, null, 1));
                _columnsMessagesView.put("notification_meta", new TableInfo.Column("notification_meta", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("thread_total_count", new TableInfo.Column("thread_total_count", "INTEGER", false, 0, null, 1));
                _columnsMessagesView.put("original_lang", new TableInfo.Column("original_lang", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("translated_lang", new TableInfo.Column("translated_lang", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("translated_text", new TableInfo.Column("translated_text", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("original_reply_lang", new TableInfo.Column("original_reply_lang", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("translated_reply_text", new TableInfo.Column("translated_reply_text", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessagesView = new HashSet<TableInfo.Index>(1);
                // Unique over chat_internal_id ASC and message_history_id DESC, the same shape as
                // on messages, under this table's own index name.
                _indicesMessagesView.add(new TableInfo.Index("index_messages_view_chat_internal_id_message_history_id", true, Arrays.asList("chat_internal_id", "message_history_id"), Arrays.asList("ASC", "DESC")));
                final TableInfo _infoMessagesView = new TableInfo("messages_view", _columnsMessagesView, _foreignKeysMessagesView, _indicesMessagesView);
                final TableInfo _existingMessagesView = TableInfo.read(db, "messages_view");
                if (!_infoMessagesView.equals(_existingMessagesView)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages_view(com.yandex.messaging.internal.storage.messages.MessagesViewEntity).\n"
                            + " Expected:\n" + _infoMessagesView + "\n"
                            + " Found:\n" + _existingMessagesView);
                }
                // Expected chats shape. create_time is REAL and required, while seen_marker,
                // other_seen_marker, min_message_timestamp and the parent and last-message fields
                // are nullable.
                final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(21);
                _columnsChats.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChats.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                _columnsChats.put("create_time", new TableInfo.Column("create_time", "REAL", true, 0, null, 1));
                _columnsChats.put("addressee_id", new TableInfo.Column("addressee_id", "TEXT", false, 0, null, 1));
                _columnsChats.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsChats.put("avatar_id", new TableInfo.Column("avatar_id", "TEXT", false, 0, null, 1));
                _columnsChats.put("seen_marker", new TableInfo.Column("seen_marker", "INTEGER", false, 0, null, 1));
                _columnsChats.put("owner_last_seen_sequence_number", new TableInfo.Column("owner_last_seen_sequence_number", "INTEGER", true, 0, null, 1));
                _columnsChats.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                _columnsChats.put("other_seen_marker", new TableInfo.Column("other_seen_marker", "INTEGER", false, 0, null, 1));
                _columnsChats.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsChats.put("invite_hash", new TableInfo.Column("invite_hash", "TEXT", false, 0, null, 1));
                _columnsChats.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsChats.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
                _columnsChats.put("current_profile_id", new TableInfo.Column("current_profile_id", "TEXT", false, 0, null, 1));
                _columnsChats.put("is_transient", new TableInfo.Column("is_transient", "INTEGER", true, 0, null, 1));
                _columnsChats.put("min_message_timestamp", new TableInfo.Column("min_message_timestamp", "INTEGER", false, 0, null, 1));
                _columnsChats.put("parent_internal_id", new TableInfo.Column("parent_internal_id", "INTEGER", false, 0, null, 1));
                _columnsChats.put("parent_message_timestamp", new TableInfo.Column("parent_message_timestamp", "INTEGER", false, 0, null, 1));
                _columnsChats.put("last_timestamp", new TableInfo.Column("last_timestamp", "INTEGER", false, 0, null, 1));
                _columnsChats.put("last_seq_no", new TableInfo.Column("last_seq_no", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(4);
                // Unique on chat_id under the name chat_unique_id, as in createAllTables.
                _indicesChats.add(new TableInfo.Index("chat_unique_id", true, Arrays.asList("chat_id"), Arrays.asList("ASC")));
                _indicesChats.add(new TableInfo.Index("index_chats_addressee_id", true, Arrays.asList("addressee_id"), Arrays.asList("ASC")));
                _indicesChats.add(new TableInfo.Index("index_chats_invite_hash", false, Arrays.asList("invite_hash"), Arrays.asList("ASC")));
                _indicesChats.add(new TableInfo.Index("index_chats_parent_internal_id", false, Arrays.asList("parent_internal_id"), Arrays.asList("ASC")));
                final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                final TableInfo _existingChats = TableInfo.read(db, "chats");
                if (!_infoChats.equals(_existingChats)) {
                    return new RoomOpenHelper.ValidationResult(false, "chats(com.yandex.messaging.internal.storage.chats.ChatEntity).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                // Expected users shape. user_id is the TEXT key, and display_name, shown_name and
                // user_search_key plus the INTEGER flags are required. The index set below is
                // empty, since users has no CREATE INDEX.
                final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(23);
                _columnsUsers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsUsers.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
                _columnsUsers.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
                _columnsUsers.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
                _columnsUsers.put("average_response_time", new TableInfo.Column("average_response_time", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("shown_name", new TableInfo.Column("shown_name", "TEXT", true, 0, null, 1));
                _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                _columnsUsers.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
                _columnsUsers.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
                _columnsUsers.put("user_reduced_version", new TableInfo.Column("user_reduced_version", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("phone_id", new TableInfo.Column("phone_id", "TEXT", false, 0, null, 1));
                _columnsUsers.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("lookup_id", new TableInfo.Column("lookup_id", "TEXT", false, 0, null, 1));
                _columnsUsers.put("user_search_key", new TableInfo.Column("user_search_key", "TEXT", true, 0, null, 1));
                _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsUsers.put("work_phone", new TableInfo.Column("work_phone", "TEXT", false, 0, null, 1));
                _columnsUsers.put("robot", new TableInfo.Column("robot", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("cannot_be_blocked", new TableInfo.Column("cannot_be_blocked", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("is_support_bot", new TableInfo.Column("is_support_bot", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("is_contact", new TableInfo.Column("is_contact", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("disable_privates", new TableInfo.Column("disable_privates", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final TableInfo _existingUsers = TableInfo.read(db, "users");
                if (!_infoUsers.equals(_existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "users(com.yandex.messaging.internal.storage.users.UserEntity).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                // Expected objects_to_share shape, including the default values stored with the
                // column definitions.
                final HashMap<String, TableInfo.Column> _columnsObjectsToShare = new HashMap<String, TableInfo.Column>(6);
                _columnsObjectsToShare.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsObjectsToShare.put("chat_id", new TableInfo.Column("chat_id", "TEXT", false, 0, null, 1));
                _columnsObjectsToShare.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                // The default is compared as the string "0". A file whose column lacks DEFAULT 0,
                // or has another default, fails validation.
                _columnsObjectsToShare.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 0, "0", 1));
                _columnsObjectsToShare.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                // The default is compared as the string "-1", matching DEFAULT -1 for sort_time.
                _columnsObjectsToShare.put("sort_time", new TableInfo.Column("sort_time", "INTEGER", true, 0, "-1", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysObjectsToShare = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesObjectsToShare = new HashSet<TableInfo.Index>(6);
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_chat_id_org_id", true, Arrays.asList("chat_id", "org_id"), Arrays.asList("ASC", "ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_user_id_org_id", true, Arrays.asList("user_id", "org_id"), Arrays.asList("ASC", "ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_chat_id", false, Arrays.asList("chat_id"), Arrays.asList("ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_org_id", false, Arrays.asList("org_id"), Arrays.asList("ASC")));
                // Two-column index with DESC for sort_time and ASC for display_name, matching the
                // CREATE INDEX order for order.
                _indicesObjectsToShare.add(new TableInfo.Index("objects_to_share_sort_time_name", false, Arrays.asList("sort_time", "display_name"), Arrays.asList("DESC", "ASC")));
                final TableInfo _infoObjectsToShare = new TableInfo("objects_to_share", _columnsObjectsToShare, _foreignKeysObjectsToShare, _indicesObjectsToShare);
                final TableInfo _existingObjectsToShare = TableInfo.read(db, "objects_to_share");
                if (!_infoObjectsToShare.equals(_existingObjectsToShare)) {
                    return new RoomOpenHelper.ValidationResult(false, "objects_to_share(com.yandex.messaging.internal.storage.share.SharingEntity).\n"
                            + " Expected:\n" + _infoObjectsToShare + "\n"
                            + " Found:\n" + _existingObjectsToShare);
                }
                // Expected pinned_chats shape: chat_id is the TEXT key, and chats_order is
                // required and indexed.
                final HashMap<String, TableInfo.Column> _columnsPinnedChats = new HashMap<String, TableInfo.Column>(2);
                _columnsPinnedChats.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsPinnedChats.put("chats_order", new TableInfo.Column("chats_order", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPinnedChats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPinnedChats = new HashSet<TableInfo.Index>(1);
                _indicesPinnedChats.add(new TableInfo.Index("pinned_chat_order", false, Arrays.asList("chats_order"), Arrays.asList("ASC")));
                final TableInfo _infoPinnedChats = new TableInfo("pinned_chats", _columnsPinnedChats, _foreignKeysPinnedChats, _indicesPinnedChats);
                final TableInfo _existingPinnedChats = TableInfo.read(db, "pinned_chats");
                if (!_infoPinnedChats.equals(_existingPinnedChats)) {
                    return new RoomOpenHelper.ValidationResult(false, "pinned_chats(com.yandex.messaging.internal.storage.pinned.PinnedChatsEntity).\n"
                            + " Expected:\n" + _infoPinnedChats + "\n"
                            + " Found:\n" + _existingPinnedChats);
                }
                // Expected participants_count shape: an INTEGER key and a required count.
                final HashMap<String, TableInfo.Column> _columnsParticipantsCount = new HashMap<String, TableInfo.Column>(2);
                _columnsParticipantsCount.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsParticipantsCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantsCount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParticipantsCount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParticipantsCount = new TableInfo("participants_count", _columnsParticipantsCount, _foreignKeysParticipantsCount, _indicesParticipantsCount);
                final TableInfo _existingParticipantsCount = TableInfo.read(db, "participants_count");
                if (!_infoParticipantsCount.equals(_existingParticipantsCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "participants_count(com.yandex.messaging.internal.storage.participants.ParticipantsCountEntity).\n"
                            + " Expected:\n" + _infoParticipantsCount + "\n"
                            + " Found:\n" + _existingParticipantsCount);
                }
                // Expected pinned_messages shape, with the non-unique last_action_timestamp index.
                final HashMap<String, TableInfo.Column> _columnsPinnedMessages = new HashMap<String, TableInfo.Column>(3);
                _columnsPinnedMessages.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsPinnedMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsPinnedMessages.put("last_action_timestamp", new TableInfo.Column("last_action_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPinnedMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPinnedMessages = new HashSet<TableInfo.Index>(1);
                _indicesPinnedMessages.add(new TableInfo.Index("index_pinned_messages_last_action_timestamp", false, Arrays.asList("last_action_timestamp"), Arrays.asList("ASC")));
                final TableInfo _infoPinnedMessages = new TableInfo("pinned_messages", _columnsPinnedMessages, _foreignKeysPinnedMessages, _indicesPinnedMessages);
                final TableInfo _existingPinnedMessages = TableInfo.read(db, "pinned_messages");
                if (!_infoPinnedMessages.equals(_existingPinnedMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "pinned_messages(com.yandex.messaging.internal.storage.pinned.PinnedMessagesEntity).\n"
                            + " Expected:\n" + _infoPinnedMessages + "\n"
                            + " Found:\n" + _existingPinnedMessages);
                }
                // Expected saved_messages_view shape, including the unique index on unique_marker.
                final HashMap<String, TableInfo.Column> _columnsSavedMessagesView = new HashMap<String, TableInfo.Column>(3);
                _columnsSavedMessagesView.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsSavedMessagesView.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                _columnsSavedMessagesView.put("unique_marker", new TableInfo.Column("unique_marker", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedMessagesView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedMessagesView = new HashSet<TableInfo.Index>(1);
                _indicesSavedMessagesView.add(new TableInfo.Index("index_saved_messages_view_unique_marker", true, Arrays.asList("unique_marker"), Arrays.asList("ASC")));
                final TableInfo _infoSavedMessagesView = new TableInfo("saved_messages_view", _columnsSavedMessagesView, _foreignKeysSavedMessagesView, _indicesSavedMessagesView);
                final TableInfo _existingSavedMessagesView = TableInfo.read(db, "saved_messages_view");
                if (!_infoSavedMessagesView.equals(_existingSavedMessagesView)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_messages_view(com.yandex.messaging.internal.storage.chats.SavedMessagesEntity).\n"
                            + " Expected:\n" + _infoSavedMessagesView + "\n"
                            + " Found:\n" + _existingSavedMessagesView);
                }
                // Expected unseen_view shape. row_id is nullable as a rowid alias, and the four
                // counters are required.
                final HashMap<String, TableInfo.Column> _columnsUnseenView = new HashMap<String, TableInfo.Column>(5);
                _columnsUnseenView.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsUnseenView.put("unseen", new TableInfo.Column("unseen", "INTEGER", true, 0, null, 1));
                _columnsUnseenView.put("unseen_show", new TableInfo.Column("unseen_show", "INTEGER", true, 0, null, 1));
                _columnsUnseenView.put("threads_unseen_show", new TableInfo.Column("threads_unseen_show", "INTEGER", true, 0, null, 1));
                _columnsUnseenView.put("threads_mention_show", new TableInfo.Column("threads_mention_show", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUnseenView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUnseenView = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUnseenView = new TableInfo("unseen_view", _columnsUnseenView, _foreignKeysUnseenView, _indicesUnseenView);
                final TableInfo _existingUnseenView = TableInfo.read(db, "unseen_view");
                if (!_infoUnseenView.equals(_existingUnseenView)) {
                    return new RoomOpenHelper.ValidationResult(false, "unseen_view(com.yandex.messaging.internal.storage.unseen.UnseenViewEntity).\n"
                            + " Expected:\n" + _infoUnseenView + "\n"
                            + " Found:\n" + _existingUnseenView);
                }
                // Expected privacy shape: field_name is the TEXT key, and value is a required
                // INTEGER.
                final HashMap<String, TableInfo.Column> _columnsPrivacy = new HashMap<String, TableInfo.Column>(2);
                _columnsPrivacy.put("field_name", new TableInfo.Column("field_name", "TEXT", true, 1, null, 1));
                _columnsPrivacy.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrivacy = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrivacy = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrivacy = new TableInfo("privacy", _columnsPrivacy, _foreignKeysPrivacy, _indicesPrivacy);
                final TableInfo _existingPrivacy = TableInfo.read(db, "privacy");
                if (!_infoPrivacy.equals(_existingPrivacy)) {
                    return new RoomOpenHelper.ValidationResult(false, "privacy(com.yandex.messaging.internal.storage.bucket.PrivacyEntity).\n"
                            + " Expected:\n" + _infoPrivacy + "\n"
                            + " Found:\n" + _existingPrivacy);
                }
                // Expected local_hidden_private_chats_bucket shape: the user_id key plus a
                // required hide_timestamp.
                final HashMap<String, TableInfo.Column> _columnsLocalHiddenPrivateChatsBucket = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalHiddenPrivateChatsBucket.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsLocalHiddenPrivateChatsBucket.put("hide_timestamp", new TableInfo.Column("hide_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalHiddenPrivateChatsBucket = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalHiddenPrivateChatsBucket = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalHiddenPrivateChatsBucket = new TableInfo("local_hidden_private_chats_bucket", _columnsLocalHiddenPrivateChatsBucket, _foreignKeysLocalHiddenPrivateChatsBucket, _indicesLocalHiddenPrivateChatsBucket);
                final TableInfo _existingLocalHiddenPrivateChatsBucket = TableInfo.read(db, "local_hidden_private_chats_bucket");
                if (!_infoLocalHiddenPrivateChatsBucket.equals(_existingLocalHiddenPrivateChatsBucket)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_hidden_private_chats_bucket(com.yandex.messaging.internal.storage.bucket.HiddenPrivateChatsEntity).\n"
                            + " Expected:\n" + _infoLocalHiddenPrivateChatsBucket + "\n"
                            + " Found:\n" + _existingLocalHiddenPrivateChatsBucket);
                }
                // Expected user_sticker_packs shape: the order column is the key, and the pack id
                // has its own unique index.
                final HashMap<String, TableInfo.Column> _columnsUserStickerPacks = new HashMap<String, TableInfo.Column>(2);
                _columnsUserStickerPacks.put("user_sticker_pack_order", new TableInfo.Column("user_sticker_pack_order", "INTEGER", true, 1, null, 1));
                _columnsUserStickerPacks.put("user_sticker_pack_id", new TableInfo.Column("user_sticker_pack_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserStickerPacks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserStickerPacks = new HashSet<TableInfo.Index>(1);
                _indicesUserStickerPacks.add(new TableInfo.Index("index_user_sticker_packs_user_sticker_pack_id", true, Arrays.asList("user_sticker_pack_id"), Arrays.asList("ASC")));
                final TableInfo _infoUserStickerPacks = new TableInfo("user_sticker_packs", _columnsUserStickerPacks, _foreignKeysUserStickerPacks, _indicesUserStickerPacks);
                final TableInfo _existingUserStickerPacks = TableInfo.read(db, "user_sticker_packs");
                if (!_infoUserStickerPacks.equals(_existingUserStickerPacks)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_sticker_packs(com.yandex.messaging.internal.storage.bucket.StickerPackBucketEntity).\n"
                            + " Expected:\n" + _infoUserStickerPacks + "\n"
                            + " Found:\n" + _existingUserStickerPacks);
                }
                // Expected restrictions shape: user_id is the key, and blacklisted is a required
                // INTEGER.
                final HashMap<String, TableInfo.Column> _columnsRestrictions = new HashMap<String, TableInfo.Column>(2);
                _columnsRestrictions.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsRestrictions.put("blacklisted", new TableInfo.Column("blacklisted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRestrictions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRestrictions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRestrictions = new TableInfo("restrictions", _columnsRestrictions, _foreignKeysRestrictions, _indicesRestrictions);
                final TableInfo _existingRestrictions = TableInfo.read(db, "restrictions");
                if (!_infoRestrictions.equals(_existingRestrictions)) {
                    return new RoomOpenHelper.ValidationResult(false, "restrictions(com.yandex.messaging.internal.storage.bucket.RestrictionsEntity).\n"
                            + " Expected:\n" + _infoRestrictions + "\n"
                            + " Found:\n" + _existingRestrictions);
                }
                // Expected personal_user_info shape. row_id is required here because its CREATE
                // column has NOT NULL. avatar_url, nickname and phone are the only nullable
                // columns.
                final HashMap<String, TableInfo.Column> _columnsPersonalUserInfo = new HashMap<String, TableInfo.Column>(11);
                _columnsPersonalUserInfo.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1));
                _columnsPersonalUserInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsPersonalUserInfo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsPersonalUserInfo.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
                _columnsPersonalUserInfo.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
                _columnsPersonalUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                _columnsPersonalUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsPersonalUserInfo.put("registration_status", new TableInfo.Column("registration_status", "TEXT", true, 0, null, 1));
                _columnsPersonalUserInfo.put("is_empty", new TableInfo.Column("is_empty", "INTEGER", true, 0, null, 1));
                _columnsPersonalUserInfo.put("is_corporate", new TableInfo.Column("is_corporate", "INTEGER", true, 0, null, 1));
                _columnsPersonalUserInfo.put("is_onboarded", new TableInfo.Column("is_onboarded", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalUserInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPersonalUserInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPersonalUserInfo = new TableInfo("personal_user_info", _columnsPersonalUserInfo, _foreignKeysPersonalUserInfo, _indicesPersonalUserInfo);
                final TableInfo _existingPersonalUserInfo = TableInfo.read(db, "personal_user_info");
                if (!_infoPersonalUserInfo.equals(_existingPersonalUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "personal_user_info(com.yandex.messaging.internal.storage.personal.PersonalUserInfoEntity).\n"
                            + " Expected:\n" + _infoPersonalUserInfo + "\n"
                            + " Found:\n" + _existingPersonalUserInfo);
                }
                // Expected chat_metadata shape. The three BLOB columns and miniapp_url and
                // view_importants_list are nullable.
                final HashMap<String, TableInfo.Column> _columnsChatMetadata = new HashMap<String, TableInfo.Column>(6);
                _columnsChatMetadata.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatMetadata.put("chatbar", new TableInfo.Column("chatbar", "BLOB", false, 0, null, 1));
                _columnsChatMetadata.put("calls_settings", new TableInfo.Column("calls_settings", "BLOB", false, 0, null, 1));
                _columnsChatMetadata.put("complain_action", new TableInfo.Column("complain_action", "BLOB", false, 0, null, 1));
                _columnsChatMetadata.put("miniapp_url", new TableInfo.Column("miniapp_url", "TEXT", false, 0, null, 1));
                _columnsChatMetadata.put("view_importants_list", new TableInfo.Column("view_importants_list", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMetadata = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMetadata = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMetadata = new TableInfo("chat_metadata", _columnsChatMetadata, _foreignKeysChatMetadata, _indicesChatMetadata);
                final TableInfo _existingChatMetadata = TableInfo.read(db, "chat_metadata");
                if (!_infoChatMetadata.equals(_existingChatMetadata)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_metadata(com.yandex.messaging.internal.storage.chats.ChatMetadataEntity).\n"
                            + " Expected:\n" + _infoChatMetadata + "\n"
                            + " Found:\n" + _existingChatMetadata);
                }
                // Expected user_metadata shape: the same BLOB columns as chat_metadata, keyed by
                // user_guid and without miniapp_url.
                final HashMap<String, TableInfo.Column> _columnsUserMetadata = new HashMap<String, TableInfo.Column>(5);
                _columnsUserMetadata.put("user_guid", new TableInfo.Column("user_guid", "TEXT", true, 1, null, 1));
                _columnsUserMetadata.put("chatbar", new TableInfo.Column("chatbar", "BLOB", false, 0, null, 1));
                _columnsUserMetadata.put("calls_settings", new TableInfo.Column("calls_settings", "BLOB", false, 0, null, 1));
                _columnsUserMetadata.put("complain_action", new TableInfo.Column("complain_action", "BLOB", false, 0, null, 1));
                _columnsUserMetadata.put("view_importants_list", new TableInfo.Column("view_importants_list", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserMetadata = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserMetadata = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserMetadata = new TableInfo("user_metadata", _columnsUserMetadata, _foreignKeysUserMetadata, _indicesUserMetadata);
                final TableInfo _existingUserMetadata = TableInfo.read(db, "user_metadata");
                if (!_infoUserMetadata.equals(_existingUserMetadata)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_metadata(com.yandex.messaging.internal.storage.users.UserMetadataEntity).\n"
                            + " Expected:\n" + _infoUserMetadata + "\n"
                            + " Found:\n" + _existingUserMetadata);
                }
                // Expected bucket_version shape: bucket_name is the key, and version is required.
                final HashMap<String, TableInfo.Column> _columnsBucketVersion = new HashMap<String, TableInfo.Column>(2);
                _columnsBucketVersion.put("bucket_name", new TableInfo.Column("bucket_name", "TEXT", true, 1, null, 1));
                _columnsBucketVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBucketVersion = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBucketVersion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBucketVersion = new TableInfo("bucket_version", _columnsBucketVersion, _foreignKeysBucketVersion, _indicesBucketVersion);
                final TableInfo _existingBucketVersion = TableInfo.read(db, "bucket_version");
                if (!_infoBucketVersion.equals(_existingBucketVersion)) {
                    return new RoomOpenHelper.ValidationResult(false, "bucket_version(com.yandex.messaging.internal.storage.bucket.BucketVersionEntity).\n"
                            + " Expected:\n" + _infoBucketVersion + "\n"
                            + " Found:\n" + _existingBucketVersion);
                }
                // Expected remote_contacts shape, with both unique single-column indexes.
                final HashMap<String, TableInfo.Column> _columnsRemoteContacts = new HashMap<String, TableInfo.Column>(5);
                _columnsRemoteContacts.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsRemoteContacts.put("remotes_user_id", new TableInfo.Column("remotes_user_id", "TEXT", true, 0, null, 1));
                _columnsRemoteContacts.put("remotes_phone_id", new TableInfo.Column("remotes_phone_id", "TEXT", true, 0, null, 1));
                _columnsRemoteContacts.put("remotes_deleted", new TableInfo.Column("remotes_deleted", "INTEGER", true, 0, null, 1));
                _columnsRemoteContacts.put("remotes_contact_name", new TableInfo.Column("remotes_contact_name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteContacts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRemoteContacts = new HashSet<TableInfo.Index>(2);
                _indicesRemoteContacts.add(new TableInfo.Index("remotes_user_id_index", true, Arrays.asList("remotes_user_id"), Arrays.asList("ASC")));
                _indicesRemoteContacts.add(new TableInfo.Index("remotes_phone_id_index", true, Arrays.asList("remotes_phone_id"), Arrays.asList("ASC")));
                final TableInfo _infoRemoteContacts = new TableInfo("remote_contacts", _columnsRemoteContacts, _foreignKeysRemoteContacts, _indicesRemoteContacts);
                final TableInfo _existingRemoteContacts = TableInfo.read(db, "remote_contacts");
                if (!_infoRemoteContacts.equals(_existingRemoteContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_contacts(com.yandex.messaging.internal.storage.contacts.RemoteContactEntity).\n"
                            + " Expected:\n" + _infoRemoteContacts + "\n"
                            + " Found:\n" + _existingRemoteContacts);
                }
                // Expected chat_preferences shape: chat_id is the key with two required flags.
                final HashMap<String, TableInfo.Column> _columnsChatPreferences = new HashMap<String, TableInfo.Column>(3);
                _columnsChatPreferences.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsChatPreferences.put("not_spam", new TableInfo.Column("not_spam", "INTEGER", true, 0, null, 1));
                _columnsChatPreferences.put("approved_by_me", new TableInfo.Column("approved_by_me", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatPreferences = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatPreferences = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatPreferences = new TableInfo("chat_preferences", _columnsChatPreferences, _foreignKeysChatPreferences, _indicesChatPreferences);
                final TableInfo _existingChatPreferences = TableInfo.read(db, "chat_preferences");
                if (!_infoChatPreferences.equals(_existingChatPreferences)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_preferences(com.yandex.messaging.internal.storage.persistent.ChatPreferencesEntity).\n"
                            + " Expected:\n" + _infoChatPreferences + "\n"
                            + " Found:\n" + _existingChatPreferences);
                }
                // Expected message_moderation_user_choice shape. chat_id has key position 1 and
                // message_timestamp position 2, in the declared key order.
                final HashMap<String, TableInfo.Column> _columnsMessageModerationUserChoice = new HashMap<String, TableInfo.Column>(3);
                _columnsMessageModerationUserChoice.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsMessageModerationUserChoice.put("message_timestamp", new TableInfo.Column("message_timestamp", "INTEGER", true, 2, null, 1));
                _columnsMessageModerationUserChoice.put("choice", new TableInfo.Column("choice", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageModerationUserChoice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageModerationUserChoice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageModerationUserChoice = new TableInfo("message_moderation_user_choice", _columnsMessageModerationUserChoice, _foreignKeysMessageModerationUserChoice, _indicesMessageModerationUserChoice);
                final TableInfo _existingMessageModerationUserChoice = TableInfo.read(db, "message_moderation_user_choice");
                if (!_infoMessageModerationUserChoice.equals(_existingMessageModerationUserChoice)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_moderation_user_choice(com.yandex.messaging.internal.storage.persistent.MessageModerationUserChoiceEntity).\n"
                            + " Expected:\n" + _infoMessageModerationUserChoice + "\n"
                            + " Found:\n" + _existingMessageModerationUserChoice);
                }
                // Expected persistent_queue shape. value is a required BLOB, and the unique
                // (prefix, key) index is listed with ASC for both columns.
                final HashMap<String, TableInfo.Column> _columnsPersistentQueue = new HashMap<String, TableInfo.Column>(4);
                _columnsPersistentQueue.put("order_value", new TableInfo.Column("order_value", "INTEGER", true, 1, null, 1));
                _columnsPersistentQueue.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, 1));
                _columnsPersistentQueue.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                _columnsPersistentQueue.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPersistentQueue = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPersistentQueue = new HashSet<TableInfo.Index>(1);
                _indicesPersistentQueue.add(new TableInfo.Index("index_persistent_queue_prefix_key", true, Arrays.asList("prefix", "key"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoPersistentQueue = new TableInfo("persistent_queue", _columnsPersistentQueue, _foreignKeysPersistentQueue, _indicesPersistentQueue);
                final TableInfo _existingPersistentQueue = TableInfo.read(db, "persistent_queue");
                if (!_infoPersistentQueue.equals(_existingPersistentQueue)) {
                    return new RoomOpenHelper.ValidationResult(false, "persistent_queue(com.yandex.messaging.internal.storage.persistentqueue.PersistentQueueEntity).\n"
                            + " Expected:\n" + _infoPersistentQueue + "\n"
                            + " Found:\n" + _existingPersistentQueue);
                }
                // Expected sticker_user_packs shape, parallel to user_sticker_packs under its own
                // names.
                final HashMap<String, TableInfo.Column> _columnsStickerUserPacks = new HashMap<String, TableInfo.Column>(2);
                _columnsStickerUserPacks.put("sticker_user_pack_order", new TableInfo.Column("sticker_user_pack_order", "INTEGER", true, 1, null, 1));
                _columnsStickerUserPacks.put("sticker_user_pack_id", new TableInfo.Column("sticker_user_pack_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerUserPacks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerUserPacks = new HashSet<TableInfo.Index>(1);
                _indicesStickerUserPacks.add(new TableInfo.Index("index_sticker_user_packs_sticker_user_pack_id", true, Arrays.asList("sticker_user_pack_id"), Arrays.asList("ASC")));
                final TableInfo _infoStickerUserPacks = new TableInfo("sticker_user_packs", _columnsStickerUserPacks, _foreignKeysStickerUserPacks, _indicesStickerUserPacks);
                final TableInfo _existingStickerUserPacks = TableInfo.read(db, "sticker_user_packs");
                if (!_infoStickerUserPacks.equals(_existingStickerUserPacks)) {
                    return new RoomOpenHelper.ValidationResult(false, "sticker_user_packs(com.yandex.messaging.internal.storage.stickers.StickerUserPackEntity).\n"
                            + " Expected:\n" + _infoStickerUserPacks + "\n"
                            + " Found:\n" + _existingStickerUserPacks);
                }
                // Expected sticker_list shape. sticker_id has key position 1 and sticker_pack_id
                // position 2; sticker_text and sticker_added_timestamp are nullable.
                final HashMap<String, TableInfo.Column> _columnsStickerList = new HashMap<String, TableInfo.Column>(6);
                _columnsStickerList.put("sticker_id", new TableInfo.Column("sticker_id", "TEXT", true, 1, null, 1));
                _columnsStickerList.put("sticker_pack_id", new TableInfo.Column("sticker_pack_id", "TEXT", true, 2, null, 1));
                _columnsStickerList.put("sticker_original_pack_id", new TableInfo.Column("sticker_original_pack_id", "TEXT", true, 0, null, 1));
                // As for shown_name, the descriptor has no collation, so COLLATE UNICODE on
                // sticker_text lives only in the CREATE statement.
                _columnsStickerList.put("sticker_text", new TableInfo.Column("sticker_text", "TEXT", false, 0, null, 1));
                _columnsStickerList.put("sticker_position", new TableInfo.Column("sticker_position", "INTEGER", true, 0, null, 1));
                _columnsStickerList.put("sticker_added_timestamp", new TableInfo.Column("sticker_added_timestamp", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickerList = new TableInfo("sticker_list", _columnsStickerList, _foreignKeysStickerList, _indicesStickerList);
                final TableInfo _existingStickerList = TableInfo.read(db, "sticker_list");
                if (!_infoStickerList.equals(_existingStickerList)) {
                    return new RoomOpenHelper.ValidationResult(false, "sticker_list(com.yandex.messaging.internal.storage.stickers.StickerEntity).\n"
                            + " Expected:\n" + _infoStickerList + "\n"
                            + " Found:\n" + _existingStickerList);
                }
                // Expected sticker_pack_list shape. The index set is empty, matching the absence
                // of CREATE INDEX for this table.
                final HashMap<String, TableInfo.Column> _columnsStickerPackList = new HashMap<String, TableInfo.Column>(6);
                _columnsStickerPackList.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsStickerPackList.put("sticker_pack_id", new TableInfo.Column("sticker_pack_id", "TEXT", true, 0, null, 1));
                _columnsStickerPackList.put("sticker_pack_cover_id", new TableInfo.Column("sticker_pack_cover_id", "TEXT", false, 0, null, 1));
                _columnsStickerPackList.put("sticker_pack_title", new TableInfo.Column("sticker_pack_title", "TEXT", true, 0, null, 1));
                _columnsStickerPackList.put("sticker_pack_description", new TableInfo.Column("sticker_pack_description", "TEXT", false, 0, null, 1));
                _columnsStickerPackList.put("is_local_pack", new TableInfo.Column("is_local_pack", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPackList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerPackList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickerPackList = new TableInfo("sticker_pack_list", _columnsStickerPackList, _foreignKeysStickerPackList, _indicesStickerPackList);
                final TableInfo _existingStickerPackList = TableInfo.read(db, "sticker_pack_list");
                if (!_infoStickerPackList.equals(_existingStickerPackList)) {
                    return new RoomOpenHelper.ValidationResult(false, "sticker_pack_list(com.yandex.messaging.internal.storage.stickers.StickerPackEntity).\n"
                            + " Expected:\n" + _infoStickerPackList + "\n"
                            + " Found:\n" + _existingStickerPackList);
                }
                // Expected sticker_panel_sticker_view shape: sticker_item_position is the key, and
                // sticker_header, sticker_text and sticker_id are nullable.
                final HashMap<String, TableInfo.Column> _columnsStickerPanelStickerView = new HashMap<String, TableInfo.Column>(7);
                _columnsStickerPanelStickerView.put("sticker_item_position", new TableInfo.Column("sticker_item_position", "INTEGER", true, 1, null, 1));
                _columnsStickerPanelStickerView.put("sticker_pack_id", new TableInfo.Column("sticker_pack_id", "TEXT", true, 0, null, 1));
                _columnsStickerPanelStickerView.put("sticker_original_pack_id", new TableInfo.Column("sticker_original_pack_id", "TEXT", true, 0, null, 1));
                _columnsStickerPanelStickerView.put("sticker_pack_position", new TableInfo.Column("sticker_pack_position", "INTEGER", true, 0, null, 1));
                _columnsStickerPanelStickerView.put("sticker_header", new TableInfo.Column("sticker_header", "TEXT", false, 0, null, 1));
                _columnsStickerPanelStickerView.put("sticker_text", new TableInfo.Column("sticker_text", "TEXT", false, 0, null, 1));
                _columnsStickerPanelStickerView.put("sticker_id", new TableInfo.Column("sticker_id", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPanelStickerView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerPanelStickerView = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickerPanelStickerView = new TableInfo("sticker_panel_sticker_view", _columnsStickerPanelStickerView, _foreignKeysStickerPanelStickerView, _indicesStickerPanelStickerView);
                final TableInfo _existingStickerPanelStickerView = TableInfo.read(db, "sticker_panel_sticker_view");
                if (!_infoStickerPanelStickerView.equals(_existingStickerPanelStickerView)) {
                    return new RoomOpenHelper.ValidationResult(false, "sticker_panel_sticker_view(com.yandex.messaging.internal.storage.stickers.StickerViewEntity).\n"
                            + " Expected:\n" + _infoStickerPanelStickerView + "\n"
                            + " Found:\n" + _existingStickerPanelStickerView);
                }
                // Expected sticker_panel_pack_view shape. Only sticker_pack_description is
                // nullable, so cover id and title must be present for every row.
                final HashMap<String, TableInfo.Column> _columnsStickerPanelPackView = new HashMap<String, TableInfo.Column>(6);
                _columnsStickerPanelPackView.put("sticker_item_position", new TableInfo.Column("sticker_item_position", "INTEGER", true, 1, null, 1));
                _columnsStickerPanelPackView.put("sticker_pack_cover_id", new TableInfo.Column("sticker_pack_cover_id", "TEXT", true, 0, null, 1));
                _columnsStickerPanelPackView.put("sticker_pack_title", new TableInfo.Column("sticker_pack_title", "TEXT", true, 0, null, 1));
                _columnsStickerPanelPackView.put("sticker_pack_id", new TableInfo.Column("sticker_pack_id", "TEXT", true, 0, null, 1));
                _columnsStickerPanelPackView.put("sticker_pack_description", new TableInfo.Column("sticker_pack_description", "TEXT", false, 0, null, 1));
                _columnsStickerPanelPackView.put("sticker_item_position_in_panel", new TableInfo.Column("sticker_item_position_in_panel", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPanelPackView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerPanelPackView = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickerPanelPackView = new TableInfo("sticker_panel_pack_view", _columnsStickerPanelPackView, _foreignKeysStickerPanelPackView, _indicesStickerPanelPackView);
                final TableInfo _existingStickerPanelPackView = TableInfo.read(db, "sticker_panel_pack_view");
                if (!_infoStickerPanelPackView.equals(_existingStickerPanelPackView)) {
                    return new RoomOpenHelper.ValidationResult(false, "sticker_panel_pack_view(com.yandex.messaging.internal.storage.stickers.StickerPackViewEntity).\n"
                            + " Expected:\n" + _infoStickerPanelPackView + "\n"
                            + " Found:\n" + _existingStickerPanelPackView);
                }
                // Expected user_roles shape: an INTEGER key and three required INTEGERs.
                final HashMap<String, TableInfo.Column> _columnsUserRoles = new HashMap<String, TableInfo.Column>(4);
                _columnsUserRoles.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsUserRoles.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsUserRoles.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
                _columnsUserRoles.put("rights", new TableInfo.Column("rights", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserRoles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserRoles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserRoles = new TableInfo("user_roles", _columnsUserRoles, _foreignKeysUserRoles, _indicesUserRoles);
                final TableInfo _existingUserRoles = TableInfo.read(db, "user_roles");
                if (!_infoUserRoles.equals(_existingUserRoles)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_roles(com.yandex.messaging.internal.storage.chats.ChatRoleEntity).\n"
                            + " Expected:\n" + _infoUserRoles + "\n"
                            + " Found:\n" + _existingUserRoles);
                }
                // Expected chat_notifications shape: an INTEGER key and a required timestamp.
                final HashMap<String, TableInfo.Column> _columnsChatNotifications = new HashMap<String, TableInfo.Column>(2);
                _columnsChatNotifications.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatNotifications.put("last_shown_message_timestamp", new TableInfo.Column("last_shown_message_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatNotifications = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatNotifications = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatNotifications = new TableInfo("chat_notifications", _columnsChatNotifications, _foreignKeysChatNotifications, _indicesChatNotifications);
                final TableInfo _existingChatNotifications = TableInfo.read(db, "chat_notifications");
                if (!_infoChatNotifications.equals(_existingChatNotifications)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_notifications(com.yandex.messaging.internal.storage.chats.ChatNotificationsEntity).\n"
                            + " Expected:\n" + _infoChatNotifications + "\n"
                            + " Found:\n" + _existingChatNotifications);
                }
                // Expected local_contacts shape, with the non-unique phone-id index and the unique
                // sid index.
                final HashMap<String, TableInfo.Column> _columnsLocalContacts = new HashMap<String, TableInfo.Column>(10);
                _columnsLocalContacts.put("locals_upload_id", new TableInfo.Column("locals_upload_id", "TEXT", true, 1, null, 1));
                _columnsLocalContacts.put("locals_system_id", new TableInfo.Column("locals_system_id", "INTEGER", true, 0, null, 1));
                _columnsLocalContacts.put("locals_sid", new TableInfo.Column("locals_sid", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("locals_display_name", new TableInfo.Column("locals_display_name", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("locals_phone", new TableInfo.Column("locals_phone", "TEXT", true, 0, null, 1));
                _columnsLocalContacts.put("locals_phone_id", new TableInfo.Column("locals_phone_id", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("locals_last_time_contacted", new TableInfo.Column("locals_last_time_contacted", "INTEGER", true, 0, null, 1));
                _columnsLocalContacts.put("locals_dirty", new TableInfo.Column("locals_dirty", "INTEGER", true, 0, null, 1));
                _columnsLocalContacts.put("locals_deleted", new TableInfo.Column("locals_deleted", "INTEGER", true, 0, null, 1));
                _columnsLocalContacts.put("locals_lookup_id", new TableInfo.Column("locals_lookup_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalContacts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalContacts = new HashSet<TableInfo.Index>(2);
                _indicesLocalContacts.add(new TableInfo.Index("idx_local_contacts_phone_id", false, Arrays.asList("locals_phone_id"), Arrays.asList("ASC")));
                _indicesLocalContacts.add(new TableInfo.Index("idx_local_contacts_sid", true, Arrays.asList("locals_sid"), Arrays.asList("ASC")));
                final TableInfo _infoLocalContacts = new TableInfo("local_contacts", _columnsLocalContacts, _foreignKeysLocalContacts, _indicesLocalContacts);
                final TableInfo _existingLocalContacts = TableInfo.read(db, "local_contacts");
                if (!_infoLocalContacts.equals(_existingLocalContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_contacts(com.yandex.messaging.internal.storage.contacts.LocalContactEntity).\n"
                            + " Expected:\n" + _infoLocalContacts + "\n"
                            + " Found:\n" + _existingLocalContacts);
                }
                // Expected pending_message_to_chat_request shape. message_order is the key,
                // several attachment and payload columns are nullable, and two columns carry
                // defaults.
                final HashMap<String, TableInfo.Column> _columnsPendingMessageToChatRequest = new HashMap<String, TableInfo.Column>(16);
                _columnsPendingMessageToChatRequest.put("message_order", new TableInfo.Column("message_order", "INTEGER", true, 1, null, 1));
                _columnsPendingMessageToChatRequest.put("message_chat_request_id", new TableInfo.Column("message_chat_request_id", "TEXT", true, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_internal_id", new TableInfo.Column("message_internal_id", "INTEGER", true, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_time", new TableInfo.Column("message_time", "REAL", true, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_data", new TableInfo.Column("message_data", "TEXT", true, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_attachment_uri", new TableInfo.Column("message_attachment_uri", "TEXT", false, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_attachment_uris", new TableInfo.Column("message_attachment_uris", "TEXT", false, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_existing_attachments", new TableInfo.Column("message_existing_attachments", "TEXT", false, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_voice_file_uri", new TableInfo.Column("message_voice_file_uri", "TEXT", false, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_payload", new TableInfo.Column("message_payload", "TEXT", false, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_mentioned_guids", new TableInfo.Column("message_mentioned_guids", "TEXT", false, 0, null, 1));
                // Default "0" must match DEFAULT 0 on message_is_paused. A migration that added
                // the column without that default would fail here.
                _columnsPendingMessageToChatRequest.put("message_is_paused", new TableInfo.Column("message_is_paused", "INTEGER", true, 0, "0", 1));
                _columnsPendingMessageToChatRequest.put("chat_source", new TableInfo.Column("chat_source", "TEXT", true, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_forwards", new TableInfo.Column("message_forwards", "TEXT", false, 0, null, 1));
                // Default "0" for is_starred, compared the same way as message_is_paused.
                _columnsPendingMessageToChatRequest.put("is_starred", new TableInfo.Column("is_starred", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingMessageToChatRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingMessageToChatRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPendingMessageToChatRequest = new TableInfo("pending_message_to_chat_request", _columnsPendingMessageToChatRequest, _foreignKeysPendingMessageToChatRequest, _indicesPendingMessageToChatRequest);
                final TableInfo _existingPendingMessageToChatRequest = TableInfo.read(db, "pending_message_to_chat_request");
                if (!_infoPendingMessageToChatRequest.equals(_existingPendingMessageToChatRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_message_to_chat_request(com.yandex.messaging.internal.storage.pending.PendingMessageEntity).\n"
                            + " Expected:\n" + _infoPendingMessageToChatRequest + "\n"
                            + " Found:\n" + _existingPendingMessageToChatRequest);
                }
                // Expected pending_chat_requests shape: both columns are required TEXT, and the id
                // is the key.
                final HashMap<String, TableInfo.Column> _columnsPendingChatRequests = new HashMap<String, TableInfo.Column>(2);
                _columnsPendingChatRequests.put("chat_request_id", new TableInfo.Column("chat_request_id", "TEXT", true, 1, null, 1));
                _columnsPendingChatRequests.put("chat_request_json", new TableInfo.Column("chat_request_json", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingChatRequests = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingChatRequests = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPendingChatRequests = new TableInfo("pending_chat_requests", _columnsPendingChatRequests, _foreignKeysPendingChatRequests, _indicesPendingChatRequests);
                final TableInfo _existingPendingChatRequests = TableInfo.read(db, "pending_chat_requests");
                if (!_infoPendingChatRequests.equals(_existingPendingChatRequests)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_chat_requests(com.yandex.messaging.internal.storage.pending.PendingChatRequestEntity).\n"
                            + " Expected:\n" + _infoPendingChatRequests + "\n"
                            + " Found:\n" + _existingPendingChatRequests);
                }
                // Expected last_message_view shape: unique_marker is the key, and chat_id is
                // required.
                final HashMap<String, TableInfo.Column> _columnsLastMessageView = new HashMap<String, TableInfo.Column>(2);
                _columnsLastMessageView.put("unique_marker", new TableInfo.Column("unique_marker", "INTEGER", true, 1, null, 1));
                _columnsLastMessageView.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastMessageView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastMessageView = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastMessageView = new TableInfo("last_message_view", _columnsLastMessageView, _foreignKeysLastMessageView, _indicesLastMessageView);
                final TableInfo _existingLastMessageView = TableInfo.read(db, "last_message_view");
                if (!_infoLastMessageView.equals(_existingLastMessageView)) {
                    return new RoomOpenHelper.ValidationResult(false, "last_message_view(com.yandex.messaging.internal.storage.messages.LastMessageViewEntity).\n"
                            + " Expected:\n" + _infoLastMessageView + "\n"
                            + " Found:\n" + _existingLastMessageView);
                }
                // Expected cache_timeline_versions shape: an INTEGER key and a required version.
                final HashMap<String, TableInfo.Column> _columnsCacheTimelineVersions = new HashMap<String, TableInfo.Column>(2);
                _columnsCacheTimelineVersions.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsCacheTimelineVersions.put("timeline_version", new TableInfo.Column("timeline_version", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTimelineVersions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTimelineVersions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTimelineVersions = new TableInfo("cache_timeline_versions", _columnsCacheTimelineVersions, _foreignKeysCacheTimelineVersions, _indicesCacheTimelineVersions);
                final TableInfo _existingCacheTimelineVersions = TableInfo.read(db, "cache_timeline_versions");
                if (!_infoCacheTimelineVersions.equals(_existingCacheTimelineVersions)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_timeline_versions(com.yandex.messaging.internal.storage.versions.CacheTimelineVersionsEntity).\n"
                            + " Expected:\n" + _infoCacheTimelineVersions + "\n"
                            + " Found:\n" + _existingCacheTimelineVersions);
                }
                // Expected chat_muting shape. version is nullable, and the chat_muting_chat_id
                // index must exist under that name.
                final HashMap<String, TableInfo.Column> _columnsChatMuting = new HashMap<String, TableInfo.Column>(4);
                _columnsChatMuting.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsChatMuting.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, null, 1));
                _columnsChatMuting.put("mute_mentions", new TableInfo.Column("mute_mentions", "INTEGER", true, 0, null, 1));
                _columnsChatMuting.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMuting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMuting = new HashSet<TableInfo.Index>(1);
                _indicesChatMuting.add(new TableInfo.Index("chat_muting_chat_id", false, Arrays.asList("chat_id"), Arrays.asList("ASC")));
                final TableInfo _infoChatMuting = new TableInfo("chat_muting", _columnsChatMuting, _foreignKeysChatMuting, _indicesChatMuting);
                final TableInfo _existingChatMuting = TableInfo.read(db, "chat_muting");
                if (!_infoChatMuting.equals(_existingChatMuting)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_muting(com.yandex.messaging.internal.storage.bucket.ChatMutingsEntity).\n"
                            + " Expected:\n" + _infoChatMuting + "\n"
                            + " Found:\n" + _existingChatMuting);
                }
                // Expected cache_chat_edit_history_timestamps shape: an INTEGER key and two
                // required timestamps.
                final HashMap<String, TableInfo.Column> _columnsCacheChatEditHistoryTimestamps = new HashMap<String, TableInfo.Column>(3);
                _columnsCacheChatEditHistoryTimestamps.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsCacheChatEditHistoryTimestamps.put("edit_history_server_max_timestamp", new TableInfo.Column("edit_history_server_max_timestamp", "INTEGER", true, 0, null, 1));
                _columnsCacheChatEditHistoryTimestamps.put("edit_history_client_max_timestamp", new TableInfo.Column("edit_history_client_max_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheChatEditHistoryTimestamps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheChatEditHistoryTimestamps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheChatEditHistoryTimestamps = new TableInfo("cache_chat_edit_history_timestamps", _columnsCacheChatEditHistoryTimestamps, _foreignKeysCacheChatEditHistoryTimestamps, _indicesCacheChatEditHistoryTimestamps);
                final TableInfo _existingCacheChatEditHistoryTimestamps = TableInfo.read(db, "cache_chat_edit_history_timestamps");
                if (!_infoCacheChatEditHistoryTimestamps.equals(_existingCacheChatEditHistoryTimestamps)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_chat_edit_history_timestamps(com.yandex.messaging.internal.storage.chats.ChatEditHistoryTimestampsEntity).\n"
                            + " Expected:\n" + _infoCacheChatEditHistoryTimestamps + "\n"
                            + " Found:\n" + _existingCacheChatEditHistoryTimestamps);
                }
                // Expected hidden_namespaces shape: a single INTEGER column that is also the key.
                final HashMap<String, TableInfo.Column> _columnsHiddenNamespaces = new HashMap<String, TableInfo.Column>(1);
                _columnsHiddenNamespaces.put("namespace", new TableInfo.Column("namespace", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHiddenNamespaces = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHiddenNamespaces = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHiddenNamespaces = new TableInfo("hidden_namespaces", _columnsHiddenNamespaces, _foreignKeysHiddenNamespaces, _indicesHiddenNamespaces);
                final TableInfo _existingHiddenNamespaces = TableInfo.read(db, "hidden_namespaces");
                if (!_infoHiddenNamespaces.equals(_existingHiddenNamespaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "hidden_namespaces(com.yandex.messaging.internal.storage.namespaces.HiddenNamespacesEntity).\n"
                            + " Expected:\n" + _infoHiddenNamespaces + "\n"
                            + " Found:\n" + _existingHiddenNamespaces);
                }
                // Expected no_phone_namespaces shape, the same single-column key as
                // hidden_namespaces.
                final HashMap<String, TableInfo.Column> _columnsNoPhoneNamespaces = new HashMap<String, TableInfo.Column>(1);
                _columnsNoPhoneNamespaces.put("namespace", new TableInfo.Column("namespace", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoPhoneNamespaces = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoPhoneNamespaces = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoPhoneNamespaces = new TableInfo("no_phone_namespaces", _columnsNoPhoneNamespaces, _foreignKeysNoPhoneNamespaces, _indicesNoPhoneNamespaces);
                final TableInfo _existingNoPhoneNamespaces = TableInfo.read(db, "no_phone_namespaces");
                if (!_infoNoPhoneNamespaces.equals(_existingNoPhoneNamespaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "no_phone_namespaces(com.yandex.messaging.internal.storage.namespaces.NoPhoneNamespacesEntity).\n"
                            + " Expected:\n" + _infoNoPhoneNamespaces + "\n"
                            + " Found:\n" + _existingNoPhoneNamespaces);
                }
                // Expected stable_chat_internal_id shape: the TEXT id key and a required
                // internal_id.
                final HashMap<String, TableInfo.Column> _columnsStableChatInternalId = new HashMap<String, TableInfo.Column>(2);
                _columnsStableChatInternalId.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsStableChatInternalId.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStableChatInternalId = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStableChatInternalId = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStableChatInternalId = new TableInfo("stable_chat_internal_id", _columnsStableChatInternalId, _foreignKeysStableChatInternalId, _indicesStableChatInternalId);
                final TableInfo _existingStableChatInternalId = TableInfo.read(db, "stable_chat_internal_id");
                if (!_infoStableChatInternalId.equals(_existingStableChatInternalId)) {
                    return new RoomOpenHelper.ValidationResult(false, "stable_chat_internal_id(com.yandex.messaging.internal.storage.internalid.StableChatInternalIdEntity).\n"
                            + " Expected:\n" + _infoStableChatInternalId + "\n"
                            + " Found:\n" + _existingStableChatInternalId);
                }
                // Expected internal_id shape. row_id is nullable as a rowid alias, and
                // next_internal_id is required.
                final HashMap<String, TableInfo.Column> _columnsInternalId = new HashMap<String, TableInfo.Column>(2);
                _columnsInternalId.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsInternalId.put("next_internal_id", new TableInfo.Column("next_internal_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInternalId = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInternalId = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInternalId = new TableInfo("internal_id", _columnsInternalId, _foreignKeysInternalId, _indicesInternalId);
                final TableInfo _existingInternalId = TableInfo.read(db, "internal_id");
                if (!_infoInternalId.equals(_existingInternalId)) {
                    return new RoomOpenHelper.ValidationResult(false, "internal_id(com.yandex.messaging.internal.storage.internalid.InternalIdEntity).\n"
                            + " Expected:\n" + _infoInternalId + "\n"
                            + " Found:\n" + _existingInternalId);
                }
                // Expected pending_poll_votes shape. message_timestamp alone carries key position
                // 1, and the unique (message_timestamp, chat_id) index is listed separately.
                final HashMap<String, TableInfo.Column> _columnsPendingPollVotes = new HashMap<String, TableInfo.Column>(6);
                _columnsPendingPollVotes.put("message_timestamp", new TableInfo.Column("message_timestamp", "INTEGER", true, 1, null, 1));
                _columnsPendingPollVotes.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                _columnsPendingPollVotes.put("choices", new TableInfo.Column("choices", "INTEGER", true, 0, null, 1));
                _columnsPendingPollVotes.put("operation_type", new TableInfo.Column("operation_type", "INTEGER", true, 0, null, 1));
                _columnsPendingPollVotes.put("forward_message_timestamp", new TableInfo.Column("forward_message_timestamp", "INTEGER", false, 0, null, 1));
                _columnsPendingPollVotes.put("forward_chat_id", new TableInfo.Column("forward_chat_id", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingPollVotes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingPollVotes = new HashSet<TableInfo.Index>(1);
                _indicesPendingPollVotes.add(new TableInfo.Index("message_timestamp_chat_id_unique", true, Arrays.asList("message_timestamp", "chat_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoPendingPollVotes = new TableInfo("pending_poll_votes", _columnsPendingPollVotes, _foreignKeysPendingPollVotes, _indicesPendingPollVotes);
                final TableInfo _existingPendingPollVotes = TableInfo.read(db, "pending_poll_votes");
                if (!_infoPendingPollVotes.equals(_existingPendingPollVotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_poll_votes(com.yandex.messaging.internal.storage.poll.PendingPollVoteEntity).\n"
                            + " Expected:\n" + _infoPendingPollVotes + "\n"
                            + " Found:\n" + _existingPendingPollVotes);
                }
                // Expected personal_mentions shape: the AUTOINCREMENT row_id key, the unique
                // (chat_id, message_timestamp) index and the single-column is_thread index.
                final HashMap<String, TableInfo.Column> _columnsPersonalMentions = new HashMap<String, TableInfo.Column>(4);
                _columnsPersonalMentions.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1));
                _columnsPersonalMentions.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                _columnsPersonalMentions.put("message_timestamp", new TableInfo.Column("message_timestamp", "INTEGER", true, 0, null, 1));
                _columnsPersonalMentions.put("is_thread", new TableInfo.Column("is_thread", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalMentions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPersonalMentions = new HashSet<TableInfo.Index>(2);
                _indicesPersonalMentions.add(new TableInfo.Index("chat_id_message_timestamp_unique", true, Arrays.asList("chat_id", "message_timestamp"), Arrays.asList("ASC", "ASC")));
                _indicesPersonalMentions.add(new TableInfo.Index("chat_id_is_thread", false, Arrays.asList("is_thread"), Arrays.asList("ASC")));
                final TableInfo _infoPersonalMentions = new TableInfo("personal_mentions", _columnsPersonalMentions, _foreignKeysPersonalMentions, _indicesPersonalMentions);
                final TableInfo _existingPersonalMentions = TableInfo.read(db, "personal_mentions");
                if (!_infoPersonalMentions.equals(_existingPersonalMentions)) {
                    return new RoomOpenHelper.ValidationResult(false, "personal_mentions(com.yandex.messaging.internal.storage.personal.PersonalMentionsEntity).\n"
                            + " Expected:\n" + _infoPersonalMentions + "\n"
                            + " Found:\n" + _existingPersonalMentions);
                }
                // Expected organizations shape: an INTEGER key with required name,
                // registration_status and is_public.
                final HashMap<String, TableInfo.Column> _columnsOrganizations = new HashMap<String, TableInfo.Column>(4);
                _columnsOrganizations.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 1, null, 1));
                _columnsOrganizations.put("organization_name", new TableInfo.Column("organization_name", "TEXT", true, 0, null, 1));
                _columnsOrganizations.put("registration_status", new TableInfo.Column("registration_status", "TEXT", true, 0, null, 1));
                _columnsOrganizations.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrganizations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrganizations = new TableInfo("organizations", _columnsOrganizations, _foreignKeysOrganizations, _indicesOrganizations);
                final TableInfo _existingOrganizations = TableInfo.read(db, "organizations");
                if (!_infoOrganizations.equals(_existingOrganizations)) {
                    return new RoomOpenHelper.ValidationResult(false, "organizations(com.yandex.messaging.internal.storage.personal.PersonalOrganizationEntity).\n"
                            + " Expected:\n" + _infoOrganizations + "\n"
                            + " Found:\n" + _existingOrganizations);
                }
                // Expected user_employee shape. user_id has key position 1 and organization_id
                // position 2, plus the separate organization_id index.
                final HashMap<String, TableInfo.Column> _columnsUserEmployee = new HashMap<String, TableInfo.Column>(4);
                _columnsUserEmployee.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsUserEmployee.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 2, null, 1));
                _columnsUserEmployee.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0, null, 1));
                _columnsUserEmployee.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserEmployee = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserEmployee = new HashSet<TableInfo.Index>(1);
                _indicesUserEmployee.add(new TableInfo.Index("index_user_employee_organization_id", false, Arrays.asList("organization_id"), Arrays.asList("ASC")));
                final TableInfo _infoUserEmployee = new TableInfo("user_employee", _columnsUserEmployee, _foreignKeysUserEmployee, _indicesUserEmployee);
                final TableInfo _existingUserEmployee = TableInfo.read(db, "user_employee");
                if (!_infoUserEmployee.equals(_existingUserEmployee)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_employee(com.yandex.messaging.internal.storage.users.UserEmployeeEntity).\n"
                            + " Expected:\n" + _infoUserEmployee + "\n"
                            + " Found:\n" + _existingUserEmployee);
                }
                // Expected chat_organization_cross_ref shape: both columns form the key, in
                // positions 1 and 2, and the organization_id index is listed separately.
                final HashMap<String, TableInfo.Column> _columnsChatOrganizationCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsChatOrganizationCrossRef.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatOrganizationCrossRef.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatOrganizationCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatOrganizationCrossRef = new HashSet<TableInfo.Index>(1);
                _indicesChatOrganizationCrossRef.add(new TableInfo.Index("index_chat_organization_cross_ref_organization_id", false, Arrays.asList("organization_id"), Arrays.asList("ASC")));
                final TableInfo _infoChatOrganizationCrossRef = new TableInfo("chat_organization_cross_ref", _columnsChatOrganizationCrossRef, _foreignKeysChatOrganizationCrossRef, _indicesChatOrganizationCrossRef);
                final TableInfo _existingChatOrganizationCrossRef = TableInfo.read(db, "chat_organization_cross_ref");
                if (!_infoChatOrganizationCrossRef.equals(_existingChatOrganizationCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_organization_cross_ref(com.yandex.messaging.internal.storage.chats.ChatOrganizationCrossRefEntity).\n"
                            + " Expected:\n" + _infoChatOrganizationCrossRef + "\n"
                            + " Found:\n" + _existingChatOrganizationCrossRef);
                }
                // Expected user_contact_table shape, with the non-unique (user_id,
                // organization_id) index.
                final HashMap<String, TableInfo.Column> _columnsUserContactTable = new HashMap<String, TableInfo.Column>(5);
                _columnsUserContactTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsUserContactTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsUserContactTable.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 0, null, 1));
                _columnsUserContactTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsUserContactTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserContactTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserContactTable = new HashSet<TableInfo.Index>(1);
                _indicesUserContactTable.add(new TableInfo.Index("index_user_contact_table_user_id_organization_id", false, Arrays.asList("user_id", "organization_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoUserContactTable = new TableInfo("user_contact_table", _columnsUserContactTable, _foreignKeysUserContactTable, _indicesUserContactTable);
                final TableInfo _existingUserContactTable = TableInfo.read(db, "user_contact_table");
                if (!_infoUserContactTable.equals(_existingUserContactTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_contact_table(com.yandex.messaging.internal.storage.users.UserContactEntity).\n"
                            + " Expected:\n" + _infoUserContactTable + "\n"
                            + " Found:\n" + _existingUserContactTable);
                }
                // Expected threads_view shape: one unique index on thread_id and three non-unique
                // ones, including the DESC sort_time index.
                final HashMap<String, TableInfo.Column> _columnsThreadsView = new HashMap<String, TableInfo.Column>(9);
                _columnsThreadsView.put("thread_internal_id", new TableInfo.Column("thread_internal_id", "INTEGER", true, 1, null, 1));
                _columnsThreadsView.put("thread_id", new TableInfo.Column("thread_id", "TEXT", true, 0, null, 1));
                _columnsThreadsView.put("unseen", new TableInfo.Column("unseen", "INTEGER", true, 0, null, 1));
                _columnsThreadsView.put("first_unseen_row", new TableInfo.Column("first_unseen_row", "INTEGER", false, 0, null, 1));
                _columnsThreadsView.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, null, 1));
                _columnsThreadsView.put("is_member", new TableInfo.Column("is_member", "INTEGER", true, 0, null, 1));
                _columnsThreadsView.put("sort_time", new TableInfo.Column("sort_time", "INTEGER", true, 0, null, 1));
                _columnsThreadsView.put("parent_internal_id", new TableInfo.Column("parent_internal_id", "INTEGER", true, 0, null, 1));
                _columnsThreadsView.put("parent_message_timestamp", new TableInfo.Column("parent_message_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysThreadsView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesThreadsView = new HashSet<TableInfo.Index>(4);
                _indicesThreadsView.add(new TableInfo.Index("index_threads_view_thread_id", true, Arrays.asList("thread_id"), Arrays.asList("ASC")));
                _indicesThreadsView.add(new TableInfo.Index("index_threads_view_sort_time", false, Arrays.asList("sort_time"), Arrays.asList("DESC")));
                _indicesThreadsView.add(new TableInfo.Index("index_threads_view_is_hidden", false, Arrays.asList("is_hidden"), Arrays.asList("ASC")));
                _indicesThreadsView.add(new TableInfo.Index("index_threads_view_parent_internal_id_parent_message_timestamp", false, Arrays.asList("parent_internal_id", "parent_message_timestamp"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoThreadsView = new TableInfo("threads_view", _columnsThreadsView, _foreignKeysThreadsView, _indicesThreadsView);
                final TableInfo _existingThreadsView = TableInfo.read(db, "threads_view");
                if (!_infoThreadsView.equals(_existingThreadsView)) {
                    return new RoomOpenHelper.ValidationResult(false, "threads_view(com.yandex.messaging.internal.storage.chats.ThreadViewEntity).\n"
                            + " Expected:\n" + _infoThreadsView + "\n"
                            + " Found:\n" + _existingThreadsView);
                }
                // Expected threads_messages_view shape. The key column named rowid is nullable
                // with position 1, as for the other rowid aliases.
                final HashMap<String, TableInfo.Column> _columnsThreadsMessagesView = new HashMap<String, TableInfo.Column>(3);
                _columnsThreadsMessagesView.put("rowid", new TableInfo.Column("rowid", "INTEGER", false, 1, null, 1));
                _columnsThreadsMessagesView.put("messages_view_history_id", new TableInfo.Column("messages_view_history_id", "INTEGER", true, 0, null, 1));
                _columnsThreadsMessagesView.put("thread_internal_id", new TableInfo.Column("thread_internal_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysThreadsMessagesView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesThreadsMessagesView = new HashSet<TableInfo.Index>(1);
                _indicesThreadsMessagesView.add(new TableInfo.Index("index_threads_messages_view_thread_internal_id", false, Arrays.asList("thread_internal_id"), Arrays.asList("ASC")));
                final TableInfo _infoThreadsMessagesView = new TableInfo("threads_messages_view", _columnsThreadsMessagesView, _foreignKeysThreadsMessagesView, _indicesThreadsMessagesView);
                final TableInfo _existingThreadsMessagesView = TableInfo.read(db, "threads_messages_view");
                if (!_infoThreadsMessagesView.equals(_existingThreadsMessagesView)) {
                    return new RoomOpenHelper.ValidationResult(false, "threads_messages_view(com.yandex.messaging.internal.storage.chats.ThreadMessagesViewEntity).\n"
                            + " Expected:\n" + _infoThreadsMessagesView + "\n"
                            + " Found:\n" + _existingThreadsMessagesView);
                }
                // Expected message_translations shape, with the non-unique three-column index in
                // ASC order.
                final HashMap<String, TableInfo.Column> _columnsMessageTranslations = new HashMap<String, TableInfo.Column>(7);
                _columnsMessageTranslations.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsMessageTranslations.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 0, null, 1));
                _columnsMessageTranslations.put("message_history_id", new TableInfo.Column("message_history_id", "INTEGER", true, 0, null, 1));
                _columnsMessageTranslations.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsMessageTranslations.put("original_lang", new TableInfo.Column("original_lang", "TEXT", true, 0, null, 1));
                _columnsMessageTranslations.put("translated_lang", new TableInfo.Column("translated_lang", "TEXT", true, 0, null, 1));
                _columnsMessageTranslations.put("translated_text", new TableInfo.Column("translated_text", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTranslations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageTranslations = new HashSet<TableInfo.Index>(1);
                _indicesMessageTranslations.add(new TableInfo.Index("index_message_translations_chat_internal_id_message_history_id_version", false, Arrays.asList("chat_internal_id", "message_history_id", "version"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoMessageTranslations = new TableInfo("message_translations", _columnsMessageTranslations, _foreignKeysMessageTranslations, _indicesMessageTranslations);
                final TableInfo _existingMessageTranslations = TableInfo.read(db, "message_translations");
                if (!_infoMessageTranslations.equals(_existingMessageTranslations)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_translations(com.yandex.messaging.internal.storage.translations.MessageTranslationsEntity).\n"
                            + " Expected:\n" + _infoMessageTranslations + "\n"
                            + " Found:\n" + _existingMessageTranslations);
                }
                // Expected chat_translations shape: an INTEGER key and a nullable
                // translation_lang.
                final HashMap<String, TableInfo.Column> _columnsChatTranslations = new HashMap<String, TableInfo.Column>(2);
                _columnsChatTranslations.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatTranslations.put("translation_lang", new TableInfo.Column("translation_lang", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatTranslations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatTranslations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatTranslations = new TableInfo("chat_translations", _columnsChatTranslations, _foreignKeysChatTranslations, _indicesChatTranslations);
                final TableInfo _existingChatTranslations = TableInfo.read(db, "chat_translations");
                if (!_infoChatTranslations.equals(_existingChatTranslations)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_translations(com.yandex.messaging.internal.storage.translations.ChatTranslationsEntity).\n"
                            + " Expected:\n" + _infoChatTranslations + "\n"
                            + " Found:\n" + _existingChatTranslations);
                }
                // Expected chat_miniapp shape: a TEXT key and a nullable miniapp_url.
                final HashMap<String, TableInfo.Column> _columnsChatMiniapp = new HashMap<String, TableInfo.Column>(2);
                _columnsChatMiniapp.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsChatMiniapp.put("miniapp_url", new TableInfo.Column("miniapp_url", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMiniapp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMiniapp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMiniapp = new TableInfo("chat_miniapp", _columnsChatMiniapp, _foreignKeysChatMiniapp, _indicesChatMiniapp);
                final TableInfo _existingChatMiniapp = TableInfo.read(db, "chat_miniapp");
                if (!_infoChatMiniapp.equals(_existingChatMiniapp)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_miniapp(com.yandex.messaging.internal.storage.ChatMiniappEntity).\n"
                            + " Expected:\n" + _infoChatMiniapp + "\n"
                            + " Found:\n" + _existingChatMiniapp);
                }
                // Expected statuses shape. The column name notificationMode must match its
                // camel-cased spelling exactly, and guid has the unique status_unique_guid index.
                final HashMap<String, TableInfo.Column> _columnsStatuses = new HashMap<String, TableInfo.Column>(5);
                _columnsStatuses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStatuses.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
                _columnsStatuses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsStatuses.put("availability", new TableInfo.Column("availability", "INTEGER", true, 0, null, 1));
                _columnsStatuses.put("notificationMode", new TableInfo.Column("notificationMode", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatuses = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatuses = new HashSet<TableInfo.Index>(1);
                _indicesStatuses.add(new TableInfo.Index("status_unique_guid", true, Arrays.asList("guid"), Arrays.asList("ASC")));
                final TableInfo _infoStatuses = new TableInfo("statuses", _columnsStatuses, _foreignKeysStatuses, _indicesStatuses);
                final TableInfo _existingStatuses = TableInfo.read(db, "statuses");
                if (!_infoStatuses.equals(_existingStatuses)) {
                    return new RoomOpenHelper.ValidationResult(false, "statuses(com.yandex.messaging.internal.storage.users.UserStatusEntity).\n"
                            + " Expected:\n" + _infoStatuses + "\n"
                            + " Found:\n" + _existingStatuses);
                }
                // Reached only when every table above matched its expected shape, so the open can
                // go on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "82a54165da64af7fa0f90cd680215516", "bfc7f805f6fd88980063910d59d8f227");
        // A null name in the configuration gives an in-memory database. The callback is the
        // RoomOpenHelper, so creation, migration, validation and opening all pass through the
        // delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory from the builder decides which SQLite implementation actually backs the
        // helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * No automatic migrations are declared, so an upgrade from a lower version relies on
     * migrations given to the builder or on the destructive path through dropAllTables.
     */
    @Override
    public List getAutoMigrations(Map autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * No automatic migration specs are needed, which matches the empty list from
     * getAutoMigrations.
     */
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs, so Room can check
     * at build time that the converter instances those DAOs rely on were supplied. Each key here
     * matches the type of one DAO field above.
     */
    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ProfileDao's converters are taken from ProgressPropertiesConverter, the same class
        // getProfileInfoDao instantiates for that interface.
        _typeConvertersMap.put(ProfileDao.class, ProgressPropertiesConverter.getRequiredConverters());
        _typeConvertersMap.put(MessagesDao.class, MessagesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatsDao.class, ChatsDaoImpl.getRequiredConverters());
        // Keyed by BookActionsListener.class with StickersDaoImpl's converters, matching the type
        // and implementation of the stickersDao field.
        _typeConvertersMap.put(BookActionsListener.class, StickersDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StickerPacksDao.class, StickerPacksDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatMetadataDao.class, ChatMetadataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatPreferencesDao.class, ChatPreferencesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UsersDao.class, UsersDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ThreadsDao.class, ThreadsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MembersDao.class, MembersDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AdminsDao.class, AdminsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PendingMessagesDao.class, PendingMessagesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserRolesDao.class, UserRolesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatViewDao.class, ChatViewDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatNotificationsDao.class, ChatNotificationsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PollVotesDao.class, PollVotesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MessagesViewDao.class, MessagesViewDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PinnedMessagesDao.class, PinnedMessagesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UnseenDao.class, UnseenDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TranslationsDao.class, TranslationsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SharingDao.class, SharingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PinnedChatsDao.class, PinnedChatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ParticipantsCountDao.class, ParticipantsCountDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LastMessageViewDao.class, LastMessageViewDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PersonalMentionsDao.class, PersonalMentionsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ThreadMessagesDao.class, ThreadMessagesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatInternalIdDao.class, ChatInternalIdDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BucketDao.class, BucketDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RestrictionsDao.class, RestrictionsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BucketVersionDao.class, BucketVersionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatMutingDao.class, ChatMutingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatOrganizationDao.class, ChatOrganizationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserEmployeeDao.class, UserEmployeeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OrganizationsDao.class, OrganizationsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatEditHistoryDao.class, ChatEditHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CacheTimelineDao.class, CacheTimelineDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PendingChatRequestsDao.class, PendingChatRequestsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MessageTranslationsDao.class, MessageTranslationsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PersonalUserInfoDao.class, PersonalUserInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HiddenNamespacesDao.class, HiddenNamespacesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserMetadataDao.class, UserMetadataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserContactDao.class, UserContactDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalContactsDao.class, LocalContactsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RemoteContactsDao.class, RemoteContactsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LastSeenDao.class, LastSeenDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PrivacyDao.class, PrivacyDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StatusDao.class, StatusDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(InternalIdDao.class, InternalIdDaoImpl.getRequiredConverters());
        // StableIdDao and its implementation come from this class's package, as for the
        // stableIdDao field.
        _typeConvertersMap.put(StableIdDao.class, StableIdDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UsersToTalkDao.class, UsersToTalkDaoImpl.getRequiredConverters());
        // CacheSettings maps to CacheSettingsImpl's converters, matching getHiddenChatsDao.
        _typeConvertersMap.put(CacheSettings.class, CacheSettingsImpl.getRequiredConverters());
        // StatsProvider maps to StatsProviderImpl's converters, matching getStatsProvider.
        _typeConvertersMap.put(StatsProvider.class, StatsProviderImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Empties every table listed here in one transaction, then checkpoints the write-ahead log
     * and, when possible, compacts the file. The schema and room_master_table are kept, so the
     * database stays valid for later opens.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        // Getting the writable database may open the file, and opening runs the create, migrate
        // and validate steps first if they have not run yet.
        final SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through the database's own transaction methods keeps the invalidation tracker
            // informed, so observers of these tables learn of the deletes once the transaction
            // ends.
            super.beginTransaction();
            // DELETE FROM removes rows but keeps each AUTOINCREMENT counter. After a clear,
            // members.sort_order and the other AUTOINCREMENT keys continue above their old highest
            // values instead of restarting.
            writableDatabase.execSQL("DELETE FROM `members`");
            writableDatabase.execSQL("DELETE FROM `chats_view`");
            writableDatabase.execSQL("DELETE FROM `admins`");
            writableDatabase.execSQL("DELETE FROM `revisions`");
            writableDatabase.execSQL("DELETE FROM `users_to_talk`");
            writableDatabase.execSQL("DELETE FROM `messages`");
            writableDatabase.execSQL("DELETE FROM `messages_view`");
            writableDatabase.execSQL("DELETE FROM `chats`");
            writableDatabase.execSQL("DELETE FROM `users`");
            writableDatabase.execSQL("DELETE FROM `objects_to_share`");
            writableDatabase.execSQL("DELETE FROM `pinned_chats`");
            writableDatabase.execSQL("DELETE FROM `participants_count`");
            writableDatabase.execSQL("DELETE FROM `pinned_messages`");
            writableDatabase.execSQL("DELETE FROM `saved_messages_view`");
            writableDatabase.execSQL("DELETE FROM `unseen_view`");
            writableDatabase.execSQL("DELETE FROM `privacy`");
            writableDatabase.execSQL("DELETE FROM `local_hidden_private_chats_bucket`");
            writableDatabase.execSQL("DELETE FROM `user_sticker_packs`");
            writableDatabase.execSQL("DELETE FROM `restrictions`");
            writableDatabase.execSQL("DELETE FROM `personal_user_info`");
            writableDatabase.execSQL("DELETE FROM `chat_metadata`");
            writableDatabase.execSQL("DELETE FROM `user_metadata`");
            writableDatabase.execSQL("DELETE FROM `bucket_version`");
            writableDatabase.execSQL("DELETE FROM `remote_contacts`");
            writableDatabase.execSQL("DELETE FROM `chat_preferences`");
            writableDatabase.execSQL("DELETE FROM `message_moderation_user_choice`");
            writableDatabase.execSQL("DELETE FROM `persistent_queue`");
            writableDatabase.execSQL("DELETE FROM `sticker_user_packs`");
            writableDatabase.execSQL("DELETE FROM `sticker_list`");
            writableDatabase.execSQL("DELETE FROM `sticker_pack_list`");
            writableDatabase.execSQL("DELETE FROM `sticker_panel_sticker_view`");
            writableDatabase.execSQL("DELETE FROM `sticker_panel_pack_view`");
            writableDatabase.execSQL("DELETE FROM `user_roles`");
            writableDatabase.execSQL("DELETE FROM `chat_notifications`");
            writableDatabase.execSQL("DELETE FROM `local_contacts`");
            writableDatabase.execSQL("DELETE FROM `pending_message_to_chat_request`");
            writableDatabase.execSQL("DELETE FROM `pending_chat_requests`");
            writableDatabase.execSQL("DELETE FROM `last_message_view`");
            writableDatabase.execSQL("DELETE FROM `cache_timeline_versions`");
            writableDatabase.execSQL("DELETE FROM `chat_muting`");
            writableDatabase.execSQL("DELETE FROM `cache_chat_edit_history_timestamps`");
            writableDatabase.execSQL("DELETE FROM `hidden_namespaces`");
            writableDatabase.execSQL("DELETE FROM `no_phone_namespaces`");
            writableDatabase.execSQL("DELETE FROM `stable_chat_internal_id`");
            writableDatabase.execSQL("DELETE FROM `internal_id`");
            writableDatabase.execSQL("DELETE FROM `pending_poll_votes`");
            writableDatabase.execSQL("DELETE FROM `personal_mentions`");
            writableDatabase.execSQL("DELETE FROM `organizations`");
            writableDatabase.execSQL("DELETE FROM `user_employee`");
            writableDatabase.execSQL("DELETE FROM `chat_organization_cross_ref`");
            writableDatabase.execSQL("DELETE FROM `user_contact_table`");
            writableDatabase.execSQL("DELETE FROM `threads_view`");
            writableDatabase.execSQL("DELETE FROM `threads_messages_view`");
            writableDatabase.execSQL("DELETE FROM `message_translations`");
            writableDatabase.execSQL("DELETE FROM `chat_translations`");
            writableDatabase.execSQL("DELETE FROM `chat_miniapp`");
            writableDatabase.execSQL("DELETE FROM `statuses`");
            // Only reached if every DELETE succeeded. If one throws, this is skipped,
            // endTransaction rolls everything back, and no table is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction whether or not the deletes succeeded. Any exception still
            // propagates after the rest of the finally block runs.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file, so the cleared
            // state is written there before VACUUM rebuilds it. The cursor is closed at once
            // because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction. If the caller had an outer
            // transaction open, the endTransaction above only ended the inner one, this stays
            // true, and the compaction is skipped.
            if (!writableDatabase.inTransaction()) {
                // Rebuilds the file without free pages, so the space freed by the deletes is
                // returned and not only marked reusable.
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds StatsProviderImpl at most once per database and stores it in sharedChatsDao. Every
     * DAO getter below follows the same double-checked locking on its own volatile field.
     */
    @Override
    public StatsProvider getStatsProvider() {
        // Fast path without a lock. Once the field is set it never goes back to null, so later
        // calls return here.
        if (sharedChatsDao != null) {
            return sharedChatsDao;
        } else {
            // Locks on the database object itself, so all DAO getters share one lock and the first
            // creation of any DAO waits for another in progress.
            synchronized (this) {
                // Checked again inside the lock. If two threads both saw null, the second to enter
                // finds the first one's instance and does not build another.
                if (sharedChatsDao == null) {
                    sharedChatsDao = new StatsProviderImpl(this);
                }
                // Returned inside the lock, so a caller never gets null even on the call that
                // built the instance.
                return sharedChatsDao;
            }
        }
    }

    /**
     * Returns the one ProgressPropertiesConverter for this database as a ProfileDao, building it
     * on the first call.
     */
    @Override
    public ProfileDao getProfileInfoDao() {
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized (this) {
                if (profileDao == null) {
                    profileDao = new ProgressPropertiesConverter(this);
                }
                return profileDao;
            }
        }
    }

    /**
     * Returns the single MessagesDaoImpl stored in messagesDao.
     */
    @Override
    public MessagesDao getMessagesDao() {
        if (messagesDao != null) {
            return messagesDao;
        } else {
            synchronized (this) {
                if (messagesDao == null) {
                    messagesDao = new MessagesDaoImpl(this);
                }
                return messagesDao;
            }
        }
    }

    /**
     * Returns the single ChatsDaoImpl stored in chatsDao.
     */
    @Override
    public ChatsDao getChatsDao() {
        if (chatsDao != null) {
            return chatsDao;
        } else {
            synchronized (this) {
                if (chatsDao == null) {
                    chatsDao = new ChatsDaoImpl(this);
                }
                return chatsDao;
            }
        }
    }

    /**
     * Returns the single ChatPreferencesDaoImpl stored in chatPreferencesDao.
     */
    @Override
    public ChatPreferencesDao getChatPreferencesDao() {
        if (chatPreferencesDao != null) {
            return chatPreferencesDao;
        } else {
            synchronized (this) {
                if (chatPreferencesDao == null) {
                    chatPreferencesDao = new ChatPreferencesDaoImpl(this);
                }
                return chatPreferencesDao;
            }
        }
    }

    /**
     * Returns StickersDaoImpl as a BookActionsListener, built once and held in stickersDao.
     */
    @Override
    public BookActionsListener getStickersDao() {
        if (stickersDao != null) {
            return stickersDao;
        } else {
            synchronized (this) {
                if (stickersDao == null) {
                    stickersDao = new StickersDaoImpl(this);
                }
                return stickersDao;
            }
        }
    }

    /**
     * Returns the single StickerPacksDaoImpl stored in stickerPacksDao.
     */
    @Override
    public StickerPacksDao getStickerPacksDao() {
        if (stickerPacksDao != null) {
            return stickerPacksDao;
        } else {
            synchronized (this) {
                if (stickerPacksDao == null) {
                    stickerPacksDao = new StickerPacksDaoImpl(this);
                }
                return stickerPacksDao;
            }
        }
    }

    /**
     * Returns the single UsersToTalkDaoImpl stored in usersToTalkDao.
     */
    @Override
    public UsersToTalkDao getUsersToTalkDao() {
        if (usersToTalkDao != null) {
            return usersToTalkDao;
        } else {
            synchronized (this) {
                if (usersToTalkDao == null) {
                    usersToTalkDao = new UsersToTalkDaoImpl(this);
                }
                return usersToTalkDao;
            }
        }
    }

    /**
     * Returns the single UserMetadataDaoImpl stored in userMetadataDao.
     */
    @Override
    public UserMetadataDao getUserMetadataDao() {
        if (userMetadataDao != null) {
            return userMetadataDao;
        } else {
            synchronized (this) {
                if (userMetadataDao == null) {
                    userMetadataDao = new UserMetadataDaoImpl(this);
                }
                return userMetadataDao;
            }
        }
    }

    /**
     * Returns the single UsersDaoImpl stored in usersDao.
     */
    @Override
    public UsersDao getUsersDao() {
        if (usersDao != null) {
            return usersDao;
        } else {
            synchronized (this) {
                if (usersDao == null) {
                    usersDao = new UsersDaoImpl(this);
                }
                return usersDao;
            }
        }
    }

    /**
     * Returns the single ThreadsDaoImpl stored in threadsDao.
     */
    @Override
    public ThreadsDao getThreadsDao() {
        if (threadsDao != null) {
            return threadsDao;
        } else {
            synchronized (this) {
                if (threadsDao == null) {
                    threadsDao = new ThreadsDaoImpl(this);
                }
                return threadsDao;
            }
        }
    }

    /**
     * Returns the single MembersDaoImpl stored in membersDao.
     */
    @Override
    public MembersDao getMembersDao() {
        if (membersDao != null) {
            return membersDao;
        } else {
            synchronized (this) {
                if (membersDao == null) {
                    membersDao = new MembersDaoImpl(this);
                }
                return membersDao;
            }
        }
    }

    /**
     * Returns the single AdminsDaoImpl stored in adminsDao.
     */
    @Override
    public AdminsDao getAdminsDao() {
        if (adminsDao != null) {
            return adminsDao;
        } else {
            synchronized (this) {
                if (adminsDao == null) {
                    adminsDao = new AdminsDaoImpl(this);
                }
                return adminsDao;
            }
        }
    }

    /**
     * Returns the single PendingMessagesDaoImpl stored in pendingMessagesDao.
     */
    @Override
    public PendingMessagesDao getPendingMessagesDao() {
        if (pendingMessagesDao != null) {
            return pendingMessagesDao;
        } else {
            synchronized (this) {
                if (pendingMessagesDao == null) {
                    pendingMessagesDao = new PendingMessagesDaoImpl(this);
                }
                return pendingMessagesDao;
            }
        }
    }

    /**
     * Returns the single ChatMetadataDaoImpl stored in chatMetadataDao.
     */
    @Override
    public ChatMetadataDao getChatMetadataDao() {
        if (chatMetadataDao != null) {
            return chatMetadataDao;
        } else {
            synchronized (this) {
                if (chatMetadataDao == null) {
                    chatMetadataDao = new ChatMetadataDaoImpl(this);
                }
                return chatMetadataDao;
            }
        }
    }

    /**
     * Returns the single UserRolesDaoImpl stored in userRolesDao.
     */
    @Override
    public UserRolesDao getUserRolesDao() {
        if (userRolesDao != null) {
            return userRolesDao;
        } else {
            synchronized (this) {
                if (userRolesDao == null) {
                    userRolesDao = new UserRolesDaoImpl(this);
                }
                return userRolesDao;
            }
        }
    }

    /**
     * Returns the single ChatViewDaoImpl stored in chatViewDao.
     */
    @Override
    public ChatViewDao getChatViewDao() {
        if (chatViewDao != null) {
            return chatViewDao;
        } else {
            synchronized (this) {
                if (chatViewDao == null) {
                    chatViewDao = new ChatViewDaoImpl(this);
                }
                return chatViewDao;
            }
        }
    }

    /**
     * Returns the single ChatNotificationsDaoImpl stored in chatNotificationsDao.
     */
    @Override
    public ChatNotificationsDao getChatNotificationsDao() {
        if (chatNotificationsDao != null) {
            return chatNotificationsDao;
        } else {
            synchronized (this) {
                if (chatNotificationsDao == null) {
                    chatNotificationsDao = new ChatNotificationsDaoImpl(this);
                }
                return chatNotificationsDao;
            }
        }
    }

    /**
     * Returns the single PollVotesDaoImpl stored in pollVotesDao.
     */
    @Override
    public PollVotesDao getPollVotesDao() {
        if (pollVotesDao != null) {
            return pollVotesDao;
        } else {
            synchronized (this) {
                if (pollVotesDao == null) {
                    pollVotesDao = new PollVotesDaoImpl(this);
                }
                return pollVotesDao;
            }
        }
    }

    /**
     * Returns the single MessagesViewDaoImpl stored in messagesViewDao.
     */
    @Override
    public MessagesViewDao getMessagesViewDao() {
        if (messagesViewDao != null) {
            return messagesViewDao;
        } else {
            synchronized (this) {
                if (messagesViewDao == null) {
                    messagesViewDao = new MessagesViewDaoImpl(this);
                }
                return messagesViewDao;
            }
        }
    }

    /**
     * Returns the single PinnedMessagesDaoImpl stored in pinnedMessagesDao.
     */
    @Override
    public PinnedMessagesDao getPinnedMessagesDao() {
        if (pinnedMessagesDao != null) {
            return pinnedMessagesDao;
        } else {
            synchronized (this) {
                if (pinnedMessagesDao == null) {
                    pinnedMessagesDao = new PinnedMessagesDaoImpl(this);
                }
                return pinnedMessagesDao;
            }
        }
    }

    /**
     * Returns the single UnseenDaoImpl stored in unseenDao.
     */
    @Override
    public UnseenDao getUnseenDao() {
        if (unseenDao != null) {
            return unseenDao;
        } else {
            synchronized (this) {
                if (unseenDao == null) {
                    unseenDao = new UnseenDaoImpl(this);
                }
                return unseenDao;
            }
        }
    }

    /**
     * Returns the single TranslationsDaoImpl stored in translationsDao.
     */
    @Override
    public TranslationsDao getTranslationsDao() {
        if (translationsDao != null) {
            return translationsDao;
        } else {
            synchronized (this) {
                if (translationsDao == null) {
                    translationsDao = new TranslationsDaoImpl(this);
                }
                return translationsDao;
            }
        }
    }

    /**
     * Returns the single SharingDaoImpl stored in sharingDao.
     */
    @Override
    public SharingDao getSharingDao() {
        if (sharingDao != null) {
            return sharingDao;
        } else {
            synchronized (this) {
                if (sharingDao == null) {
                    sharingDao = new SharingDaoImpl(this);
                }
                return sharingDao;
            }
        }
    }

    /**
     * Returns the single PinnedChatsDaoImpl stored in pinnedChatsDao.
     */
    @Override
    public PinnedChatsDao getPinnedChatsDao() {
        if (pinnedChatsDao != null) {
            return pinnedChatsDao;
        } else {
            synchronized (this) {
                if (pinnedChatsDao == null) {
                    pinnedChatsDao = new PinnedChatsDaoImpl(this);
                }
                return pinnedChatsDao;
            }
        }
    }

    /**
     * Returns the single ParticipantsCountDaoImpl stored in participantsCountDao.
     */
    @Override
    public ParticipantsCountDao getParticipantsCountDao() {
        if (participantsCountDao != null) {
            return participantsCountDao;
        } else {
            synchronized (this) {
                if (participantsCountDao == null) {
                    participantsCountDao = new ParticipantsCountDaoImpl(this);
                }
                return participantsCountDao;
            }
        }
    }

    /**
     * Returns the single LastMessageViewDaoImpl stored in lastMessageViewDao.
     */
    @Override
    public LastMessageViewDao getLastMessageViewDao() {
        if (lastMessageViewDao != null) {
            return lastMessageViewDao;
        } else {
            synchronized (this) {
                if (lastMessageViewDao == null) {
                    lastMessageViewDao = new LastMessageViewDaoImpl(this);
                }
                return lastMessageViewDao;
            }
        }
    }

    /**
     * Returns the single PersonalMentionsDaoImpl stored in personalMentionsDao.
     */
    @Override
    public PersonalMentionsDao getPersonalMentionsDao() {
        if (personalMentionsDao != null) {
            return personalMentionsDao;
        } else {
            synchronized (this) {
                if (personalMentionsDao == null) {
                    personalMentionsDao = new PersonalMentionsDaoImpl(this);
                }
                return personalMentionsDao;
            }
        }
    }

    /**
     * Returns the single ThreadMessagesDaoImpl stored in threadMessagesDao.
     */
    @Override
    public ThreadMessagesDao getThreadMessagesDao() {
        if (threadMessagesDao != null) {
            return threadMessagesDao;
        } else {
            synchronized (this) {
                if (threadMessagesDao == null) {
                    threadMessagesDao = new ThreadMessagesDaoImpl(this);
                }
                return threadMessagesDao;
            }
        }
    }

    /**
     * Returns the single ChatInternalIdDaoImpl stored in chatInternalIdDao.
     */
    @Override
    public ChatInternalIdDao getChatInternalIdDao() {
        if (chatInternalIdDao != null) {
            return chatInternalIdDao;
        } else {
            synchronized (this) {
                if (chatInternalIdDao == null) {
                    chatInternalIdDao = new ChatInternalIdDaoImpl(this);
                }
                return chatInternalIdDao;
            }
        }
    }

    /**
     * Returns the single BucketDaoImpl stored in bucketDao.
     */
    @Override
    public BucketDao getBucketDao() {
        if (bucketDao != null) {
            return bucketDao;
        } else {
            synchronized (this) {
                if (bucketDao == null) {
                    bucketDao = new BucketDaoImpl(this);
                }
                return bucketDao;
            }
        }
    }

    /**
     * Returns the single RestrictionsDaoImpl stored in restrictionsDao.
     */
    @Override
    public RestrictionsDao getRestrictionsDao() {
        if (restrictionsDao != null) {
            return restrictionsDao;
        } else {
            synchronized (this) {
                if (restrictionsDao == null) {
                    restrictionsDao = new RestrictionsDaoImpl(this);
                }
                return restrictionsDao;
            }
        }
    }

    /**
     * Returns the single BucketVersionDaoImpl stored in bucketVersionDao.
     */
    @Override
    public BucketVersionDao getBucketVersionDao() {
        if (bucketVersionDao != null) {
            return bucketVersionDao;
        } else {
            synchronized (this) {
                if (bucketVersionDao == null) {
                    bucketVersionDao = new BucketVersionDaoImpl(this);
                }
                return bucketVersionDao;
            }
        }
    }

    /**
     * Returns the single ChatMutingDaoImpl stored in chatMutingDao.
     */
    @Override
    public ChatMutingDao getChatMutingDao() {
        if (chatMutingDao != null) {
            return chatMutingDao;
        } else {
            synchronized (this) {
                if (chatMutingDao == null) {
                    chatMutingDao = new ChatMutingDaoImpl(this);
                }
                return chatMutingDao;
            }
        }
    }

    /**
     * Returns the single ChatOrganizationDaoImpl stored in chatOrganizationDao.
     */
    @Override
    public ChatOrganizationDao getChatOrganizationDao() {
        if (chatOrganizationDao != null) {
            return chatOrganizationDao;
        } else {
            synchronized (this) {
                if (chatOrganizationDao == null) {
                    chatOrganizationDao = new ChatOrganizationDaoImpl(this);
                }
                return chatOrganizationDao;
            }
        }
    }

    /**
     * Returns the single UserEmployeeDaoImpl stored in userEmployeeDao.
     */
    @Override
    public UserEmployeeDao getUserEmployeeDao() {
        if (userEmployeeDao != null) {
            return userEmployeeDao;
        } else {
            synchronized (this) {
                if (userEmployeeDao == null) {
                    userEmployeeDao = new UserEmployeeDaoImpl(this);
                }
                return userEmployeeDao;
            }
        }
    }

    /**
     * Returns the single OrganizationsDaoImpl stored in organizationsDao.
     */
    @Override
    public OrganizationsDao getOrganizationsDao() {
        if (organizationsDao != null) {
            return organizationsDao;
        } else {
            synchronized (this) {
                if (organizationsDao == null) {
                    organizationsDao = new OrganizationsDaoImpl(this);
                }
                return organizationsDao;
            }
        }
    }

    /**
     * Returns the single ChatEditHistoryDaoImpl stored in chatEditHistoryDao.
     */
    @Override
    public ChatEditHistoryDao getChatEditHistoryDao() {
        if (chatEditHistoryDao != null) {
            return chatEditHistoryDao;
        } else {
            synchronized (this) {
                if (chatEditHistoryDao == null) {
                    chatEditHistoryDao = new ChatEditHistoryDaoImpl(this);
                }
                return chatEditHistoryDao;
            }
        }
    }

    /**
     * Returns the single CacheTimelineDaoImpl stored in cacheTimelineDao.
     */
    @Override
    public CacheTimelineDao getCacheTimelineDao() {
        if (cacheTimelineDao != null) {
            return cacheTimelineDao;
        } else {
            synchronized (this) {
                if (cacheTimelineDao == null) {
                    cacheTimelineDao = new CacheTimelineDaoImpl(this);
                }
                return cacheTimelineDao;
            }
        }
    }

    /**
     * Returns the single PendingChatRequestsDaoImpl stored in pendingChatRequestsDao.
     */
    @Override
    public PendingChatRequestsDao getPendingChatRequestsDao() {
        if (pendingChatRequestsDao != null) {
            return pendingChatRequestsDao;
        } else {
            synchronized (this) {
                if (pendingChatRequestsDao == null) {
                    pendingChatRequestsDao = new PendingChatRequestsDaoImpl(this);
                }
                return pendingChatRequestsDao;
            }
        }
    }

    /**
     * Returns the single MessageTranslationsDaoImpl stored in messageTranslationsDao.
     */
    @Override
    public MessageTranslationsDao getMessageTranslationsDao() {
        if (messageTranslationsDao != null) {
            return messageTranslationsDao;
        } else {
            synchronized (this) {
                if (messageTranslationsDao == null) {
                    messageTranslationsDao = new MessageTranslationsDaoImpl(this);
                }
                return messageTranslationsDao;
            }
        }
    }

    /**
     * Returns the single PersonalUserInfoDaoImpl stored in personalUserInfoDao.
     */
    @Override
    public PersonalUserInfoDao getPersonalUserInfoDao() {
        if (personalUserInfoDao != null) {
            return personalUserInfoDao;
        } else {
            synchronized (this) {
                if (personalUserInfoDao == null) {
                    personalUserInfoDao = new PersonalUserInfoDaoImpl(this);
                }
                return personalUserInfoDao;
            }
        }
    }

    /**
     * Returns the single HiddenNamespacesDaoImpl stored in hiddenNamespacesDao.
     */
    @Override
    public HiddenNamespacesDao getHiddenNamespacesDao() {
        if (hiddenNamespacesDao != null) {
            return hiddenNamespacesDao;
        } else {
            synchronized (this) {
                if (hiddenNamespacesDao == null) {
                    hiddenNamespacesDao = new HiddenNamespacesDaoImpl(this);
                }
                return hiddenNamespacesDao;
            }
        }
    }

    /**
     * Returns the single LocalContactsDaoImpl stored in localContactsDao.
     */
    @Override
    public LocalContactsDao getLocalContactsDao() {
        if (localContactsDao != null) {
            return localContactsDao;
        } else {
            synchronized (this) {
                if (localContactsDao == null) {
                    localContactsDao = new LocalContactsDaoImpl(this);
                }
                return localContactsDao;
            }
        }
    }

    /**
     * Returns the single UserContactDaoImpl stored in userContactDao.
     */
    @Override
    public UserContactDao getUserContactDao() {
        if (userContactDao != null) {
            return userContactDao;
        } else {
            synchronized (this) {
                if (userContactDao == null) {
                    userContactDao = new UserContactDaoImpl(this);
                }
                return userContactDao;
            }
        }
    }

    /**
     * Returns the single RemoteContactsDaoImpl stored in remoteContactsDao.
     */
    @Override
    public RemoteContactsDao getRemoteContactsDao() {
        if (remoteContactsDao != null) {
            return remoteContactsDao;
        } else {
            synchronized (this) {
                if (remoteContactsDao == null) {
                    remoteContactsDao = new RemoteContactsDaoImpl(this);
                }
                return remoteContactsDao;
            }
        }
    }

    /**
     * Returns the single LastSeenDaoImpl stored in lastSeenDao.
     */
    @Override
    public LastSeenDao getLastSeenDao() {
        if (lastSeenDao != null) {
            return lastSeenDao;
        } else {
            synchronized (this) {
                if (lastSeenDao == null) {
                    lastSeenDao = new LastSeenDaoImpl(this);
                }
                return lastSeenDao;
            }
        }
    }

    /**
     * Returns the single PrivacyDaoImpl stored in privacyDao.
     */
    @Override
    public PrivacyDao getPrivacyDao() {
        if (privacyDao != null) {
            return privacyDao;
        } else {
            synchronized (this) {
                if (privacyDao == null) {
                    privacyDao = new PrivacyDaoImpl(this);
                }
                return privacyDao;
            }
        }
    }

    /**
     * Returns the single StatusDaoImpl stored in statusDao.
     */
    @Override
    public StatusDao getStatusDao() {
        if (statusDao != null) {
            return statusDao;
        } else {
            synchronized (this) {
                if (statusDao == null) {
                    statusDao = new StatusDaoImpl(this);
                }
                return statusDao;
            }
        }
    }

    /**
     * Returns the single InternalIdDaoImpl stored in internalIdDao.
     */
    @Override
    public InternalIdDao getInternalIdDao() {
        if (internalIdDao != null) {
            return internalIdDao;
        } else {
            synchronized (this) {
                if (internalIdDao == null) {
                    internalIdDao = new InternalIdDaoImpl(this);
                }
                return internalIdDao;
            }
        }
    }

    /**
     * Returns the single StableIdDaoImpl stored in stableIdDao.
     */
    @Override
    public StableIdDao getStableIdDao() {
        if (stableIdDao != null) {
            return stableIdDao;
        } else {
            synchronized (this) {
                if (stableIdDao == null) {
                    stableIdDao = new StableIdDaoImpl(this);
                }
                return stableIdDao;
            }
        }
    }

    /**
     * Returns CacheSettingsImpl as a CacheSettings, built once and held in hiddenChatsDao despite
     * the getter's name.
     */
    @Override
    public CacheSettings getHiddenChatsDao() {
        if (hiddenChatsDao != null) {
            return hiddenChatsDao;
        } else {
            synchronized (this) {
                if (hiddenChatsDao == null) {
                    hiddenChatsDao = new CacheSettingsImpl(this);
                }
                return hiddenChatsDao;
            }
        }
    }

}
