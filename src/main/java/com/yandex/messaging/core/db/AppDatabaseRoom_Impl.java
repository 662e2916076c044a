/*
 * Implements the messenger's Room database. The open helper creates the schema: every table and
 * index, the chats_view view, and the master row holding the identity hash. After a migration it
 * compares the live layout of each table it lists, and of the view, with the expected layout, and
 * it can drop or empty the whole schema. The invalidation tracker names the observable tables and
 * maps chats_view to the tables it reads, so observers hear of writes. Each DAO accessor builds
 * its implementation once, on first use, under the instance lock, and returns that same instance
 * afterwards.
 */
package com.yandex.messaging.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.json.adapters.StringMapAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The messenger database's Room implementation, as Room generates it: the schema (its tables, indices and their
 * validation), the invalidation tracker and one instance of each DAO the database hands out.
 */
public final class AppDatabaseRoom_Impl extends AppDatabaseRoom {
    /**
     * The chat list's rows (chats_view), one a chat, computed from the stored chats: the name is the
     * chat's own or, for a private chat, its addressee's; unseen counts the messages of others after
     * the user's last seen sequence number; the sort time is the last message's timestamp
     * (microseconds), else the chat's creation time. Threads are not in it (threads_view holds them).
     */
    static final String CHATS_VIEW_SQL = "CREATE VIEW `chats_view` AS SELECT chats.chat_internal_id AS chat_internal_id, chats.chat_id AS chat_id, NULL AS url, (SELECT COUNT(*) FROM messages_view WHERE messages_view.chat_internal_id = chats.chat_internal_id AND messages_view.message_sequence_number > chats.owner_last_seen_sequence_number AND messages_view.author NOT IN (SELECT user_id FROM personal_user_info)) AS unseen, chats.addressee_id AS addressee_id, users.average_response_time AS average_response_time, NULL AS first_unseen_row, chats.flags AS flags, COALESCE(user_roles.rights, 0) AS rights, COALESCE(chat_muting.mute, 0) AS mute, COALESCE(chat_muting.mute_mentions, 0) AS mute_mentions, (chats.addressee_id IS NOT NULL OR user_roles.chat_internal_id IS NOT NULL) AS is_member, COALESCE(participants_count.count, 0) AS members_count, COALESCE(restrictions.blacklisted, 0) AS is_blocked, 0 AS is_subscriber, COALESCE(participants_count.count, 0) AS participants_count, (chats.addressee_id IS NOT NULL) AS can_call, 0 AS is_admin, 0 AS is_phone_required_for_write, chats.current_profile_id AS current_profile_id, chats.is_transient AS is_transient, MAX(COALESCE(chats.last_timestamp, 0), CAST(chats.create_time * 1000000 AS INTEGER)) AS sort_time, COALESCE(chats.name, users.display_name, '') AS display_name, (pinned_chats.chat_id IS NOT NULL) AS is_pinned, (chats.is_transient != 0 OR local_hidden_private_chats_bucket.user_id IS NOT NULL) AS is_hidden, COALESCE(chats.min_message_timestamp, 0) AS min_message_timestamp, chats.last_seq_no AS last_seq_no, chats.last_timestamp AS last_timestamp, chats.has_guests AS has_guests FROM chats LEFT JOIN users ON users.user_id = chats.addressee_id LEFT JOIN user_roles ON user_roles.chat_internal_id = chats.chat_internal_id LEFT JOIN chat_muting ON chat_muting.chat_id = chats.chat_id LEFT JOIN participants_count ON participants_count.chat_internal_id = chats.chat_internal_id LEFT JOIN restrictions ON restrictions.user_id = chats.addressee_id LEFT JOIN pinned_chats ON pinned_chats.chat_id = chats.chat_id LEFT JOIN local_hidden_private_chats_bucket ON local_hidden_private_chats_bucket.user_id = chats.addressee_id WHERE chats.parent_internal_id IS NULL";

    /**
     * Every DAO field below starts null and is set once by its getter. Being volatile, a field
     * read by the getter's unlocked null check shows an instance only after that instance is fully
     * constructed, so no thread receives a half-built DAO.
     */
    private volatile storage.internalid.ChatInternalIdStorage _internalIdStore;

    private volatile com.yandex.messaging.core.db.chats.ChatHistoryDao _chatHistoryDao;

    /**
     * Declared as ChatIndex; its getter fills it with a UserRolesDao.
     */
    private volatile com.yandex.messaging.core.db.chats.ChatIndex _chatIdsDao;

    private volatile com.yandex.messaging.core.db.chats.ChatInfoDao _chatInfoDao;

    private volatile com.yandex.messaging.core.db.users.UserMetadataStore _userMetadataStore;

    private volatile com.yandex.messaging.core.db.bucket.PrivacyBucketStorage _privacyBucketStorage;

    private volatile com.yandex.messaging.core.db.chats.ChatSummaryDao _chatSummaryDao;

    private volatile app.outgoing.PendingMessageDaoBase _pendingMessageDaoBase;

    /**
     * Declared as MessageDao; its getter fills it with a MessageDaoImpl.
     */
    private volatile com.yandex.messaging.core.db.messages.MessageDao _archivedMessagesStore;

    private volatile com.yandex.messaging.core.db.pinned.PinnedMessagesDao _pinnedMessagesStore;

    /**
     * Declared as MembersDao; its getter fills it with a MembersDaoImpl.
     */
    private volatile com.yandex.messaging.core.db.members.MembersDao _userRelationsStore;

    private volatile storage.internalid.InternalIdDao _internalIdDao;

    private volatile com.yandex.messaging.core.db.translations.TranslationsDao _translationsDao;

    private volatile app.cynelor.RevisionStore _revisionStore;

    private volatile com.yandex.messaging.core.db.messages.MessagesDao _messagesDao;

    private volatile com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage _restrictionsBucketStorage;

    private volatile com.yandex.messaging.core.db.pinned.PinnedChatsDao _pinnedChatsDao;

    private volatile com.yandex.messaging.core.db.users.UserDao _userDao;

    private volatile storage.StorageEntriesDao _storageEntriesDao;

    private volatile com.yandex.messaging.core.db.personal.PersonalInfoDao _personalInfoDao;

    private volatile com.yandex.messaging.core.db.users.UserContactDaoBase _userContactDao;

    private volatile com.yandex.messaging.core.db.miniapp.ChatMiniappDao _miniappDao;

    private volatile com.yandex.messaging.core.db.poll.PendingPollVoteDao _pendingPollVoteDao;

    private volatile com.yandex.messaging.core.db.share.SharingDao _sharingDao;

    private volatile com.yandex.messaging.core.db.users.UserAvatarsDao _userAvatarsDao;

    private volatile moderation.storage.ChatLastReadStore _chatLastReadStore;

    private volatile com.yandex.messaging.core.db.bucket.BucketVersionDao _bucketVersionDao;

    /**
     * Declared as PersonalDao; its getter fills it with a PersonalMentionsDaoImpl.
     */
    private volatile com.yandex.messaging.core.db.personal.PersonalDao _personalDao;

    private volatile storage.StorageDao _storageDao;

    private volatile com.yandex.messaging.core.db.chats.ChatMetadataDao _chatMetadataDao;

    private volatile com.yandex.messaging.core.db.stickers.StickerDao _stickerDao;

    private volatile com.yandex.messaging.core.db.users.UsersDao _usersDao;

    private volatile com.yandex.messaging.core.db.translations.ChatTranslationsDao _chatTranslationsDao;

    private volatile com.yandex.messaging.core.db.chats.ChatEventsDao _chatEventsDao;

    private volatile com.yandex.messaging.core.db.userstotalk.UsersToTalkDao _usersToTalkDao;

    private volatile com.yandex.messaging.core.db.contacts.PhoneContactsQuery _phoneContactsQuery;

    private volatile com.yandex.messaging.core.db.members.AdminDao _adminDao;

    private volatile com.yandex.messaging.core.db.chats.ChatNotificationsDao _chatNotificationsDao;

    private volatile com.yandex.messaging.core.db.members.MemberRightsDao _memberRightsDao;

    private volatile com.yandex.messaging.core.db.folders.FilterChatsDao _filterChatsDao;

    private volatile com.yandex.messaging.core.db.users.CustomStatusDao _customStatusDao;

    private volatile com.yandex.messaging.core.db.bucket.ChatMutingsDao _chatMutingsDao;

    private volatile com.yandex.messaging.core.db.personal.PersonalStorage _personalStorage;

    private volatile com.yandex.messaging.core.db.folders.FolderDao _folderDao;

    private volatile com.yandex.messaging.core.db.bucket.UserStickerPacksDao _userStickerPacksDao;

    private volatile com.yandex.messaging.core.db.personal.PersonalPreferencesDao _personalSettingsDao;

    private volatile com.yandex.messaging.core.db.chats.ChatOrganizationDaoBase _chatOrganizationDao;

    private volatile com.yandex.messaging.core.db.versions.VersionsDao _versionsDao;

    private volatile threads.ThreadsDao _threadsDao;

    private volatile com.yandex.messaging.core.db.chats.ChatMessagesDao _chatMessagesDao;

    private volatile lastread.LastReadEntriesDao _lastReadEntriesDao;

    /**
     * Declared as UserVersionsStore; its getter fills it with a HiddenPrivateChatsDao.
     */
    private volatile com.yandex.messaging.core.db.bucket.UserVersionsStore _userVersionsStore;

    private volatile com.yandex.messaging.core.db.participants.ParticipantsCountDao _participantsCountDao;

    private volatile com.yandex.messaging.core.db.stickers.StickerUserPackDao _stickerUserPackDao;

    private volatile com.yandex.messaging.core.db.contacts.RemoteContactDao _remoteContactDao;

    private volatile com.yandex.messaging.core.db.chats.ChatsDao _chatsDao;

    private volatile com.yandex.messaging.core.db.chats.ChatsDao2 _chatsExtraDao;

    private volatile com.yandex.messaging.core.db.chats.ChatsStore _chatsStore;

    private volatile moderation.storage.ChatPreferenceSource _chatPreferenceSource;

    /**
     * Declared as EmployeeInfoDaoBase; its getter fills it with a UserEmployeeDao.
     */
    private volatile com.yandex.messaging.core.db.users.EmployeeInfoDaoBase _userRelationsDao;

    private volatile com.yandex.messaging.core.db.personal.PersonalDao2 _personalDaoBase;

    private volatile com.yandex.messaging.core.db.personal.PersonalOrganizationDao _organizationsDao;

    private volatile com.yandex.messaging.core.db.bucket.ChatBucketsDao _chatBucketsDao;

    private volatile com.yandex.messaging.core.db.messages.MessagesIndexDao _messagesIndexDao;

    private volatile com.yandex.messaging.core.db.personal.MentionsDao _mentionsDao;

    private volatile com.yandex.messaging.core.db.personal.PersonalChatsDao _personalChatsDao;

    private volatile com.yandex.messaging.core.db.chats.UnseenCountersDao _unseenCountersDao;

    private volatile com.yandex.messaging.core.db.users.UserStatusesDao _userStatusesDao;

    private volatile namespaces.NoPhoneNamespaceDao _noPhoneNamespacesDao;

    private volatile com.yandex.messaging.core.db.chats.EditHistoryTimestampsIndex _editHistoryDao;

    private volatile com.yandex.messaging.core.db.contacts.LocalContactsDao _localContactsDao;

    /**
     * Room calls this once, when the database object is built, and keeps the tracker for the
     * object's lifetime.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No table here has a full-text shadow table. chats_view is the one database view (the
        // other tables named "_view" are ordinary tables): observers of it are told of changes to
        // the tables it reads.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // Sized for the single view registered below.
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(1);
        // Maps the view to every table it reads. For example, a new row in messages_view can
        // change a chat's unseen count, and a new row in pinned_chats can change is_pinned, so an
        // observer of chats_view is woken by either write.
        _viewTables.put("chats_view", new HashSet<>(Arrays.asList("chats", "messages_view", "personal_user_info",
                "users", "user_roles", "chat_muting", "participants_count", "restrictions", "pinned_chats",
                "local_hidden_private_chats_bucket")));
        // The tables whose writes the tracker records. Only names listed here, or the view above,
        // can be observed; Room rejects an observer that names any other table. A new table must
        // be added to this list before code can watch it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "members",
                "admins", "revisions", "users_to_talk",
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
                "statuses", "custom_statuses", "member_rights", "storage", "personal_preferences", "chat_buckets", "unseen_counters", "filters", "chat_folders", "folder_filter_cross_ref", "filter_chats_cross_ref", "main_chat_folders");
    }

    /**
     * Builds the SQLite open helper. Its delegate creates, drops, validates and opens the schema,
     * and the identity and legacy hashes passed with it decide whether an existing file may be
     * opened.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 92 is the schema version. Raising it without a matching migration makes Room either
        // migrate or fall back to a destructive rebuild, depending on how the database was
        // configured.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(92) {
            // Runs on an empty file. Every statement uses IF NOT EXISTS except the view, so
            // rerunning the table statements on a file that already has the tables does not fail.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // sort_order is an AUTOINCREMENT rowid alias, so it grows with each insert and a
                // number freed by a deleted member is never handed out again. Rows read in
                // sort_order come back in insertion order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`sort_order` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `internal_chat_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `flags` INTEGER NOT NULL)");
                // Lets a chat's members be found by internal_chat_id without scanning the whole
                // table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `members_chat_id` ON `members` (`internal_chat_id`)");
                // Same shape as members, without flags; sort_order again keeps insertion order and
                // is never reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `admins` (`sort_order` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `internal_chat_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL)");
                // Finds a chat's admins by internal chat id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `admins_chat_id` ON `admins` (`internal_chat_id`)");
                // row_id is declared INTEGER and is the only primary-key column, so it aliases
                // SQLite's rowid: inserting null assigns the next rowid. The DEFAULT 0 columns
                // read as 0 for rows inserted without them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `revisions` (`row_id` INTEGER, `cache_owner` TEXT, `bootstrap_last_version` INTEGER NOT NULL DEFAULT 0, `last_message_timestamp` INTEGER NOT NULL, `last_thread_message_timestamp` INTEGER NOT NULL, `max_role_version` INTEGER NOT NULL, `workspace_version` INTEGER, `contacts_last_version` INTEGER NOT NULL DEFAULT 0, `max_history_version` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`row_id`))");
                // Keyed by the user and organization pair, so one user appears once per
                // organization (user A in organizations 0 and 5 gives two rows). shown_name sorts
                // under the UNICODE collation that Android's SQLite provides.
                db.execSQL("CREATE TABLE IF NOT EXISTS `users_to_talk` (`user_id` TEXT NOT NULL, `org_id` INTEGER NOT NULL, `shown_name` TEXT NOT NULL COLLATE UNICODE, `has_private_chat` INTEGER NOT NULL, `has_contact` INTEGER NOT NULL, `user_search_key` TEXT NOT NULL, `deleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`, `org_id`))");
                // Orders users by shown_name; the index uses the column's UNICODE collation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `users_to_talk_shown_name_order` ON `users_to_talk` (`shown_name`)");
                // Finds an organization's users without a table scan.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_to_talk_org_id` ON `users_to_talk` (`org_id`)");
                // One stored message per row. time is REAL, message_id may be null, and
                // message_version and data_type were added with a default and as nullable, so rows
                // inserted without them stay valid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`row_id` INTEGER, `chat_internal_id` INTEGER NOT NULL, `message_history_id` INTEGER NOT NULL, `message_sequence_number` INTEGER NOT NULL, `message_prev_history_id` INTEGER NOT NULL, `msg_internal_id` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `message_id` TEXT, `time` REAL NOT NULL, `author` TEXT NOT NULL, `data` TEXT, `custom_payload` TEXT, `reply_data` TEXT, `edit_time` INTEGER NOT NULL, `views_count` INTEGER NOT NULL, `forwards_count` INTEGER NOT NULL, `notification_meta` TEXT, `message_version` INTEGER NOT NULL DEFAULT 0, `data_type` INTEGER, `original_message_chat_id` TEXT, PRIMARY KEY(`row_id`))");
                // Unique over chat, message id and history id. SQLite treats nulls as distinct in
                // a unique index, so two rows of the same chat and history id both with null
                // message_id do not collide here; the next index still keeps them apart.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_internal_id_message_id_message_history_id_unique` ON `messages` (`chat_internal_id`, `message_id`, `message_history_id`)");
                // One row per history id within a chat; the index keeps each chat's history ids in
                // descending order.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_chat_internal_id_message_history_id` ON `messages` (`chat_internal_id` ASC, `message_history_id` DESC)");
                // A table, not a view, holding messages with their chat_id text beside the
                // internal id, plus forwarded, thread and translation columns that may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages_view` (`row_id` INTEGER, `chat_internal_id` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `message_history_id` INTEGER NOT NULL, `message_sequence_number` INTEGER NOT NULL, `message_previous_history_id` INTEGER NOT NULL, `msg_internal_id` INTEGER NOT NULL, `message_version` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `message_id` TEXT, `time` REAL NOT NULL, `author` TEXT NOT NULL, `data` TEXT, `data_type` INTEGER, `custom_payload` TEXT, `reply_data` TEXT, `forwarded_author_id` TEXT, `host_message_history_id` INTEGER, `views_count` INTEGER NOT NULL, `original_message_chat_id` TEXT, `original_message_history_id` INTEGER, `fake_guid` TEXT, `forwards_count` INTEGER NOT NULL, `notification_meta` TEXT, `thread_total_count` INTEGER, `original_lang` TEXT, `translated_lang` TEXT, `translated_text` TEXT, `original_reply_lang` TEXT, `translated_reply_text` TEXT, `translated_suggests` TEXT, `forced_translated_text` TEXT, `forced_translated_reply_text` TEXT, PRIMARY KEY(`row_id`))");
                // Same rule as in messages: one row per history id within a chat, descending
                // within the chat.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_view_chat_internal_id_message_history_id` ON `messages_view` (`chat_internal_id` ASC, `message_history_id` DESC)");
                // chat_internal_id is an INTEGER primary key (a rowid alias) given by the caller.
                // parent_internal_id is null for top-level chats and set for threads; chats_view
                // keeps only rows where it is null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chat_internal_id` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `create_time` REAL NOT NULL, `addressee_id` TEXT, `name` TEXT, `avatar_id` TEXT, `seen_marker` INTEGER, `owner_last_seen_sequence_number` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `other_seen_marker` INTEGER, `version` INTEGER NOT NULL, `invite_hash` TEXT, `description` TEXT, `alias` TEXT, `current_profile_id` TEXT, `is_transient` INTEGER NOT NULL, `min_message_timestamp` INTEGER, `parent_internal_id` INTEGER, `parent_message_timestamp` INTEGER, `last_timestamp` INTEGER, `last_seq_no` INTEGER, `owner_seen_marker_version` INTEGER NOT NULL DEFAULT 0, `full_info_version` INTEGER NOT NULL DEFAULT 0, `partner_id` TEXT, `has_guests` INTEGER NOT NULL DEFAULT 0, `replies_count` INTEGER, `has_unsads` INTEGER NOT NULL DEFAULT 0, `pinned_message_id` INTEGER, PRIMARY KEY(`chat_internal_id`))");
                // At most one row per chat_id string.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_unique_id` ON `chats` (`chat_id`)");
                // At most one chat per addressee. Chats without an addressee all hold null, and
                // nulls never collide in a unique index, so any number of them may exist.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chats_addressee_id` ON `chats` (`addressee_id`)");
                // Not unique: a lookup by invite hash may match several chats.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chats_invite_hash` ON `chats` (`invite_hash`)");
                // Finds a parent chat's threads by the parent's internal id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chats_parent_internal_id` ON `chats` (`parent_internal_id`)");
                // user_id is a TEXT primary key, so it is not a rowid alias. deleted and is_fake
                // default to 0 for rows inserted without them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `avatar_url` TEXT, `website` TEXT, `average_response_time` INTEGER, `shown_name` TEXT NOT NULL, `nickname` TEXT, `department` TEXT, `position` TEXT, `user_reduced_version` INTEGER, `version` INTEGER, `phone_id` TEXT, `contact_id` INTEGER, `lookup_id` TEXT, `user_search_key` TEXT NOT NULL, `email` TEXT, `phone` TEXT, `work_phone` TEXT, `robot` INTEGER NOT NULL, `cannot_be_blocked` INTEGER NOT NULL, `is_support_bot` INTEGER NOT NULL, `is_contact` INTEGER NOT NULL, `disable_privates` INTEGER NOT NULL, `deleted` INTEGER NOT NULL DEFAULT 0, `is_fake` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`))");
                // org_id defaults to 0 and sort_time to -1. A row saved without a time therefore
                // sorts after every row that has a time under the descending index below; for
                // example, times 5 and -1 come out as 5 then -1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `objects_to_share` (`row_id` INTEGER, `chat_id` TEXT, `user_id` TEXT, `org_id` INTEGER NOT NULL DEFAULT 0, `display_name` TEXT, `sort_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`row_id`))");
                // One row per chat within an organization. Rows that name a user instead have a
                // null chat_id, and nulls never collide here.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_objects_to_share_chat_id_org_id` ON `objects_to_share` (`chat_id`, `org_id`)");
                // One row per user within an organization; rows for chats hold a null user_id and
                // never collide here.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_objects_to_share_user_id_org_id` ON `objects_to_share` (`user_id`, `org_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_objects_to_share_chat_id` ON `objects_to_share` (`chat_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_objects_to_share_user_id` ON `objects_to_share` (`user_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_objects_to_share_org_id` ON `objects_to_share` (`org_id`)");
                // Newest first by sort_time; rows with equal times are ordered by display_name
                // ascending.
                db.execSQL("CREATE INDEX IF NOT EXISTS `objects_to_share_sort_time_name` ON `objects_to_share` (`sort_time` DESC, `display_name` ASC)");
                // One row per pinned chat. chats_view marks a chat pinned when a row for its id
                // exists here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pinned_chats` (`chat_id` TEXT NOT NULL, `chats_order` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                // Lets pinned chats be read in chats_order.
                db.execSQL("CREATE INDEX IF NOT EXISTS `pinned_chat_order` ON `pinned_chats` (`chats_order`)");
                // One member count per chat. chats_view reads it with COALESCE, so a chat with no
                // row shows a count of 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `participants_count` (`chat_internal_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // One pinned-message row per chat, keyed by internal chat id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pinned_messages` (`chat_internal_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `last_action_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // Lets rows be found or ordered by last_action_timestamp.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pinned_messages_last_action_timestamp` ON `pinned_messages` (`last_action_timestamp`)");
                // A table keyed by chat; the unique index below lets no two rows share a
                // unique_marker value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_messages_view` (`chat_internal_id` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `unique_marker` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // Rejects a second row with the same unique_marker.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_saved_messages_view_unique_marker` ON `saved_messages_view` (`unique_marker`)");
                // row_id is a rowid alias. threads_mention_show defaults to 0 for rows inserted
                // without it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `unseen_view` (`row_id` INTEGER, `unseen` INTEGER NOT NULL, `unseen_show` INTEGER NOT NULL, `threads_unseen_show` INTEGER NOT NULL, `threads_mention_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`row_id`))");
                // One integer value per field name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `privacy` (`field_name` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`field_name`))");
                // One row per user. chats_view marks a private chat hidden when its addressee has
                // a row here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_hidden_private_chats_bucket` (`user_id` TEXT NOT NULL, `hide_timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // The position is the key and the pack id is unique, so each position holds one
                // pack and each pack appears at only one position.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_sticker_packs` (`user_sticker_pack_order` INTEGER NOT NULL, `user_sticker_pack_id` TEXT NOT NULL, PRIMARY KEY(`user_sticker_pack_order`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_sticker_packs_user_sticker_pack_id` ON `user_sticker_packs` (`user_sticker_pack_id`)");
                // One row per user. chats_view reads blacklisted as is_blocked, and a user with no
                // row reads as 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `restrictions` (`user_id` TEXT NOT NULL, `blacklisted` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // row_id is NOT NULL here, unlike the nullable row_id keys elsewhere. chats_view
                // leaves messages by any user_id stored here out of its unseen count.
                db.execSQL("CREATE TABLE IF NOT EXISTS `personal_user_info` (`row_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `avatar_url` TEXT, `display_name` TEXT NOT NULL, `nickname` TEXT, `phone` TEXT, `registration_status` TEXT NOT NULL, `is_empty` INTEGER NOT NULL, `is_corporate` INTEGER NOT NULL, `is_onboarded` INTEGER NOT NULL, `needs_migration_onboarding` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`row_id`))");
                // One metadata row per chat; the BLOB columns hold encoded values that SQLite
                // stores as they are.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_metadata` (`chat_internal_id` INTEGER NOT NULL, `chatbar` BLOB, `calls_settings` BLOB, `complain_action` BLOB, `miniapp_url` TEXT, `view_importants_list` INTEGER, `allow_unsafe_miniapp` INTEGER, PRIMARY KEY(`chat_internal_id`))");
                // The same metadata keyed by user guid, without the miniapp columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_metadata` (`user_guid` TEXT NOT NULL, `chatbar` BLOB, `calls_settings` BLOB, `complain_action` BLOB, `view_importants_list` INTEGER, PRIMARY KEY(`user_guid`))");
                // One version per bucket name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bucket_version` (`bucket_name` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`bucket_name`))");
                // Both the user id and the phone id are unique, so each matches at most one remote
                // contact row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_contacts` (`row_id` INTEGER, `remotes_user_id` TEXT NOT NULL, `remotes_phone_id` TEXT NOT NULL, `remotes_deleted` INTEGER NOT NULL, `remotes_contact_name` TEXT, PRIMARY KEY(`row_id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `remotes_user_id_index` ON `remote_contacts` (`remotes_user_id`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `remotes_phone_id_index` ON `remote_contacts` (`remotes_phone_id`)");
                // One preferences row per chat id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_preferences` (`chat_id` TEXT NOT NULL, `not_spam` INTEGER NOT NULL, `approved_by_me` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                // Keyed by chat and message timestamp, so each message keeps a single stored
                // choice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_moderation_user_choice` (`chat_id` TEXT NOT NULL, `message_timestamp` INTEGER NOT NULL, `choice` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `message_timestamp`))");
                // order_value is AUTOINCREMENT and gives the queue its order. prefix and key are
                // unique together, so an INSERT OR REPLACE on an existing key deletes the old row
                // and inserts a new one with a higher order_value, moving it to the back.
                db.execSQL("CREATE TABLE IF NOT EXISTS `persistent_queue` (`order_value` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prefix` TEXT NOT NULL, `key` TEXT NOT NULL, `value` BLOB NOT NULL)");
                // Enforces one queue entry per prefix and key.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_persistent_queue_prefix_key` ON `persistent_queue` (`prefix`, `key`)");
                // Same layout as user_sticker_packs under its own column names: one pack per
                // position and each pack at only one position.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_user_packs` (`sticker_user_pack_order` INTEGER NOT NULL, `sticker_user_pack_id` TEXT NOT NULL, PRIMARY KEY(`sticker_user_pack_order`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sticker_user_packs_sticker_user_pack_id` ON `sticker_user_packs` (`sticker_user_pack_id`)");
                // Keyed by sticker and pack, so one sticker may sit in several packs. sticker_text
                // uses the UNICODE collation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_list` (`sticker_id` TEXT NOT NULL, `sticker_pack_id` TEXT NOT NULL, `sticker_original_pack_id` TEXT NOT NULL, `sticker_text` TEXT COLLATE UNICODE, `sticker_position` INTEGER NOT NULL, `sticker_added_timestamp` INTEGER, PRIMARY KEY(`sticker_id`, `sticker_pack_id`))");
                // row_id is the rowid alias. The pack id has no unique index here, so rows are
                // told apart by row_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_pack_list` (`row_id` INTEGER, `sticker_pack_id` TEXT NOT NULL, `sticker_pack_cover_id` TEXT, `sticker_pack_title` TEXT NOT NULL, `sticker_pack_description` TEXT, `is_local_pack` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // One row per panel position.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_panel_sticker_view` (`sticker_item_position` INTEGER NOT NULL, `sticker_pack_id` TEXT NOT NULL, `sticker_original_pack_id` TEXT NOT NULL, `sticker_pack_position` INTEGER NOT NULL, `sticker_header` TEXT, `sticker_text` TEXT, `sticker_id` TEXT, PRIMARY KEY(`sticker_item_position`))");
                // One row per panel position, holding a pack header's fields.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_panel_pack_view` (`sticker_item_position` INTEGER NOT NULL, `sticker_pack_cover_id` TEXT NOT NULL, `sticker_pack_title` TEXT NOT NULL, `sticker_pack_id` TEXT NOT NULL, `sticker_pack_description` TEXT, `sticker_item_position_in_panel` INTEGER NOT NULL, PRIMARY KEY(`sticker_item_position`))");
                // One role row per chat. chats_view treats a group chat as joined only when a row
                // exists here; rights is read with COALESCE to 0 for chats without a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_roles` (`chat_internal_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `role` INTEGER NOT NULL, `rights` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // One row per chat holding the timestamp of the last message shown in a
                // notification.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_notifications` (`chat_internal_id` INTEGER NOT NULL, `last_shown_message_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // Keyed by upload id. locals_uploaded defaults to 0 for rows inserted without it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_contacts` (`locals_upload_id` TEXT NOT NULL, `locals_system_id` INTEGER NOT NULL, `locals_sid` TEXT, `locals_display_name` TEXT, `locals_phone` TEXT NOT NULL, `locals_phone_id` TEXT, `locals_last_time_contacted` INTEGER NOT NULL, `locals_dirty` INTEGER NOT NULL, `locals_deleted` INTEGER NOT NULL, `locals_lookup_id` TEXT NOT NULL, `locals_uploaded` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`locals_upload_id`))");
                // Not unique: several local contacts may share one phone id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_local_contacts_phone_id` ON `local_contacts` (`locals_phone_id`)");
                // Unique, but locals_sid may be null, and nulls never collide, so contacts without
                // a sid are all allowed.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_local_contacts_sid` ON `local_contacts` (`locals_sid`)");
                // message_order is AUTOINCREMENT, so queued messages keep the order they were
                // added in and a sent message's number is not reused. The flag columns default to
                // 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_message_to_chat_request` (`message_order` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_chat_request_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `message_internal_id` INTEGER NOT NULL, `message_time` REAL NOT NULL, `message_data` TEXT NOT NULL, `message_attachment_uri` TEXT, `message_attachment_uris` TEXT, `message_existing_attachments` TEXT, `message_voice_file_uri` TEXT, `message_payload` TEXT, `message_mentioned_guids` TEXT, `message_is_paused` INTEGER NOT NULL DEFAULT 0, `chat_source` TEXT NOT NULL, `message_forwards` TEXT, `is_starred` INTEGER NOT NULL DEFAULT 0, `message_force_as_file` INTEGER NOT NULL DEFAULT 0, `forced_translation` TEXT, `is_silent` INTEGER NOT NULL DEFAULT 0, `auto_translate` INTEGER NOT NULL DEFAULT 0)");
                // One stored request per request id, kept as JSON text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_chat_requests` (`chat_request_id` TEXT NOT NULL, `chat_request_json` TEXT NOT NULL, PRIMARY KEY(`chat_request_id`))");
                // Keyed by unique_marker, one chat id per marker.
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_message_view` (`unique_marker` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, PRIMARY KEY(`unique_marker`))");
                // One timeline version per chat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_timeline_versions` (`chat_internal_id` INTEGER NOT NULL, `timeline_version` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // One muting row per chat id. chats_view reads mute and mute_mentions with
                // COALESCE, so an unmuted chat with no row reads as 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_muting` (`chat_id` TEXT NOT NULL, `mute` INTEGER NOT NULL, `mute_mentions` INTEGER NOT NULL, `version` INTEGER, PRIMARY KEY(`chat_id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `chat_muting_chat_id` ON `chat_muting` (`chat_id`)");
                // One pair of edit-history timestamps, server and client, per chat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_chat_edit_history_timestamps` (`chat_internal_id` INTEGER NOT NULL, `edit_history_server_max_timestamp` INTEGER NOT NULL, `edit_history_client_max_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`))");
                // A row's presence marks its namespace; the key allows each namespace only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hidden_namespaces` (`namespace` INTEGER NOT NULL, PRIMARY KEY(`namespace`))");
                // Same shape as hidden_namespaces, for its own set of namespaces.
                db.execSQL("CREATE TABLE IF NOT EXISTS `no_phone_namespaces` (`namespace` INTEGER NOT NULL, PRIMARY KEY(`namespace`))");
                // Maps a text id to a stable internal id, one row per text id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stable_chat_internal_id` (`id` TEXT NOT NULL, `internal_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // row_id is the rowid alias; next_internal_id holds the counter value the row
                // keeps.
                db.execSQL("CREATE TABLE IF NOT EXISTS `internal_id` (`row_id` INTEGER, `next_internal_id` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // The primary key is the message timestamp alone; chat_id and the forward columns
                // sit beside it, and the forward columns may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_poll_votes` (`message_timestamp` INTEGER NOT NULL, `chat_id` TEXT NOT NULL, `choices` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL, `forward_message_timestamp` INTEGER, `forward_chat_id` TEXT, PRIMARY KEY(`message_timestamp`))");
                // Unique over timestamp and chat id.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `message_timestamp_chat_id_unique` ON `pending_poll_votes` (`message_timestamp`, `chat_id`)");
                // row_id is AUTOINCREMENT. is_thread tells thread mentions from chat mentions.
                db.execSQL("CREATE TABLE IF NOT EXISTS `personal_mentions` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `message_timestamp` INTEGER NOT NULL, `is_thread` INTEGER NOT NULL)");
                // Rejects a second mention row for the same message in the same chat.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `chat_id_message_timestamp_unique` ON `personal_mentions` (`chat_id`, `message_timestamp`)");
                // Indexes only is_thread, for reading thread or non-thread mentions.
                db.execSQL("CREATE INDEX IF NOT EXISTS `chat_id_is_thread` ON `personal_mentions` (`is_thread`)");
                // One row per organization. is_guest, organization_rights and disabled default to
                // 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `organizations` (`organization_id` INTEGER NOT NULL, `organization_name` TEXT NOT NULL, `registration_status` TEXT NOT NULL, `is_public` INTEGER NOT NULL, `is_guest` INTEGER NOT NULL DEFAULT 0, `organization_rights` INTEGER NOT NULL DEFAULT 0, `disabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`organization_id`))");
                // Keyed by user and organization, so one user has one employee row per
                // organization.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_employee` (`user_id` TEXT NOT NULL, `organization_id` INTEGER NOT NULL, `department_name` TEXT, `position` TEXT, `organization_name` TEXT, `is_guest` INTEGER NOT NULL DEFAULT 0, `deleted` INTEGER NOT NULL DEFAULT 0, `guest_organization_name` TEXT, `display_name` TEXT, PRIMARY KEY(`user_id`, `organization_id`))");
                // Lets an organization's employees be listed without a scan; the key alone leads
                // with user_id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_employee_organization_id` ON `user_employee` (`organization_id`)");
                // A many-to-many link: the same chat may belong to several organizations and the
                // same organization to many chats.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_organization_cross_ref` (`chat_internal_id` INTEGER NOT NULL, `organization_id` INTEGER NOT NULL, PRIMARY KEY(`chat_internal_id`, `organization_id`))");
                // The key leads with chat_internal_id, so this index serves lookups that start
                // from the organization.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_organization_cross_ref_organization_id` ON `chat_organization_cross_ref` (`organization_id`)");
                // One row per contact value. row_id is the rowid alias; is_legal defaults to 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_contact_table` (`row_id` INTEGER, `user_id` TEXT NOT NULL, `organization_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `is_legal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`row_id`))");
                // Finds a user's contacts within one organization.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_contact_table_user_id_organization_id` ON `user_contact_table` (`user_id`, `organization_id`)");
                // A table of thread rows keyed by internal id, with the parent chat and the parent
                // message timestamp stored beside them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `threads_view` (`thread_internal_id` INTEGER NOT NULL, `thread_id` TEXT NOT NULL, `unseen` INTEGER NOT NULL, `first_unseen_row` INTEGER, `is_hidden` INTEGER NOT NULL, `is_member` INTEGER NOT NULL, `sort_time` INTEGER NOT NULL, `parent_internal_id` INTEGER NOT NULL, `parent_message_timestamp` INTEGER NOT NULL, PRIMARY KEY(`thread_internal_id`))");
                // One row per thread id string.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_threads_view_thread_id` ON `threads_view` (`thread_id`)");
                // Serves reading threads newest first by sort_time.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_view_sort_time` ON `threads_view` (`sort_time` DESC)");
                // Lets hidden or visible threads be selected by index.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_view_is_hidden` ON `threads_view` (`is_hidden`)");
                // Finds the threads of a parent chat, ordered by parent message timestamp.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_view_parent_internal_id_parent_message_timestamp` ON `threads_view` (`parent_internal_id`, `parent_message_timestamp`)");
                // The column named rowid is the INTEGER primary key, so it aliases SQLite's own
                // rowid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `threads_messages_view` (`rowid` INTEGER, `messages_view_history_id` INTEGER NOT NULL, `thread_internal_id` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
                // Lists a thread's message rows by thread internal id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_messages_view_thread_internal_id` ON `threads_messages_view` (`thread_internal_id`)");
                // row_id is the rowid alias. translated_suggests may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_translations` (`row_id` INTEGER, `chat_internal_id` INTEGER NOT NULL, `message_history_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `original_lang` TEXT NOT NULL, `translated_lang` TEXT NOT NULL, `translated_text` TEXT NOT NULL, `translated_suggests` TEXT, PRIMARY KEY(`row_id`))");
                // Not unique: a lookup by chat, history id and version may return several rows.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_translations_chat_internal_id_message_history_id_version` ON `message_translations` (`chat_internal_id`, `message_history_id`, `version`)");
                // One row per chat; a null translation_lang is allowed.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_translations` (`chat_internal_id` INTEGER NOT NULL, `translation_lang` TEXT, PRIMARY KEY(`chat_internal_id`))");
                // One miniapp URL per chat id; it may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_miniapp` (`chat_id` TEXT NOT NULL, `miniapp_url` TEXT, PRIMARY KEY(`chat_id`))");
                // id is AUTOINCREMENT. notificationMode keeps its camel-case column name, which
                // queries must use as written.
                db.execSQL("CREATE TABLE IF NOT EXISTS `statuses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `availability` INTEGER NOT NULL, `notificationMode` INTEGER NOT NULL, `duration` INTEGER, `custom_text` TEXT, `custom_emoji` TEXT, `custom_icon` TEXT, `locales` TEXT)");
                // id is AUTOINCREMENT, so deleted statuses' ids are never reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_statuses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `emoji` TEXT NOT NULL, `availability` INTEGER NOT NULL, `notificationMode` INTEGER NOT NULL, `icon_name` TEXT)");
                // Keyed by chat and user: one rights value per member of a chat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `member_rights` (`internal_chat_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `rights` INTEGER NOT NULL, PRIMARY KEY(`internal_chat_id`, `user_id`))");
                // Keyed by prefix and key, each holding one BLOB value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `storage` (`prefix` TEXT NOT NULL, `key` TEXT NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`prefix`, `key`))");
                // One preferences row per row_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `personal_preferences` (`row_id` INTEGER NOT NULL, `veltevan_auto_status` INTEGER NOT NULL, `veltevan_auto_status_notifications` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // One sync id per chat id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_buckets` (`chat_id` TEXT NOT NULL, `sync_id` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                // One row of totals per row_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `unseen_counters` (`row_id` INTEGER NOT NULL, `total` INTEGER NOT NULL, `threads` INTEGER NOT NULL, PRIMARY KEY(`row_id`))");
                // chat_types and namespaces default to the text '[]', an empty list, for rows
                // inserted without them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`filter_id` TEXT NOT NULL, `chat_types` TEXT NOT NULL DEFAULT '[]', `namespaces` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`filter_id`))");
                // Keyed by folder id and organization, so the same folder id may exist in several
                // organizations. The chat lists default to '[]'.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_folders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `organization_id` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `folder_icon` INTEGER NOT NULL, `included_chats` TEXT NOT NULL DEFAULT '[]', `excluded_chats` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`id`, `organization_id`))");
                // Deleting a folder or a filter deletes its link rows. Changing a folder's id or
                // organization carries over to the links, while changing the id of a filter that
                // still has links is refused (RESTRICT). These rules hold only with foreign keys
                // on, which onOpen sets.
                db.execSQL("CREATE TABLE IF NOT EXISTS `folder_filter_cross_ref` (`folder_id` TEXT NOT NULL, `organization_id` INTEGER NOT NULL, `filter_id` TEXT NOT NULL, `inclusive` INTEGER NOT NULL, PRIMARY KEY(`folder_id`, `organization_id`, `filter_id`), FOREIGN KEY(`folder_id`, `organization_id`) REFERENCES `chat_folders`(`id`, `organization_id`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`filter_id`) REFERENCES `filters`(`filter_id`) ON UPDATE RESTRICT ON DELETE CASCADE)");
                // Deleting a filter deletes its chat rows, and changing its id updates them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `filter_chats_cross_ref` (`filter_id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, PRIMARY KEY(`filter_id`, `chat_id`), FOREIGN KEY(`filter_id`) REFERENCES `filters`(`filter_id`) ON UPDATE CASCADE ON DELETE CASCADE)");
                // One row per organization holding its excluded folders, '[]' by default.
                db.execSQL("CREATE TABLE IF NOT EXISTS `main_chat_folders` (`organization_id` INTEGER NOT NULL, `excluded_folders` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`organization_id`))");
                // Indexes the child side of the filter foreign key, so deleting a filter does not
                // scan every link row.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_folder_filter_cross_ref_filter_id` ON `folder_filter_cross_ref` (`filter_id`)");
                // Allows at most one status per user guid; it is built after statuses exists.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `status_unique_guid` ON `statuses` (`guid`)");
                // The chat list's view over the tables above.
                db.execSQL(CHATS_VIEW_SQL);
                // Room's own table holding the schema's identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the identity hash handed to the open helper
                // below. On later opens that helper reads it back and refuses a file whose hash
                // matches neither the identity hash nor the legacy hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0f7c3e2a41d9e86c1f04b7a3d2e915')");
            }

            // Runs when Room rebuilds a database destructively; createAllTables follows it.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The folder tables' cross references cascade when their folders and filters go,
                // so drop order is free. DROP IF EXISTS lets this run on a partially created file.
                db.execSQL("DROP TABLE IF EXISTS `members`");
                // chats_view is a view, and DROP TABLE does not remove a view, so it needs DROP
                // VIEW.
                db.execSQL("DROP VIEW IF EXISTS `chats_view`");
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
                db.execSQL("DROP TABLE IF EXISTS `custom_statuses`");
                db.execSQL("DROP TABLE IF EXISTS `member_rights`");
                db.execSQL("DROP TABLE IF EXISTS `storage`");
                db.execSQL("DROP TABLE IF EXISTS `personal_preferences`");
                db.execSQL("DROP TABLE IF EXISTS `chat_buckets`");
                db.execSQL("DROP TABLE IF EXISTS `unseen_counters`");
                db.execSQL("DROP TABLE IF EXISTS `filters`");
                db.execSQL("DROP TABLE IF EXISTS `chat_folders`");
                db.execSQL("DROP TABLE IF EXISTS `folder_filter_cross_ref`");
                db.execSQL("DROP TABLE IF EXISTS `filter_chats_cross_ref`");
                db.execSQL("DROP TABLE IF EXISTS `main_chat_folders`");
                // mCallbacks is null when the builder was given no callbacks.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        // Each callback is told after every table is gone, so it sees an empty
                        // schema.
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            // Called after the tables are created on a new file; it only passes the event to the
            // builder's callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            // Runs on each open, after creation or migration.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Set before anything else, so the invalidation tracker and the callbacks below
                // work on this connection.
                mDatabase = db;
                // The folder tables declare foreign keys; SQLite enforces them (and their cascades)
                // only when this is on for the connection.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Readies the invalidation tracker on this connection before any callback runs, so
                // writes made in a callback's onOpen are already tracked.
                internalInitInvalidationTracker(db);
                // Callbacks come last and find the connection fully set up.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Nothing needs doing before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            // Removes Room's full-text sync triggers that migrations may have left behind.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Room runs this after migrations. The first table or view whose live layout differs
            // from the expected one ends the check with a failed result, which stops the open with
            // an error carrying the message built here.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, position in the primary key (0 when
                // not part of it), default and source. Types are compared by SQLite affinity.
                final HashMap<String, TableInfo.Column> _columnsMembers = new HashMap<String, TableInfo.Column>(4);
                // sort_order is position 1 of the key and NOT NULL, as an AUTOINCREMENT column is
                // declared.
                _columnsMembers.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 1, null, 1));
                _columnsMembers.put("internal_chat_id", new TableInfo.Column("internal_chat_id", "INTEGER", true, 0, null, 1));
                _columnsMembers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsMembers.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                // members declares no foreign keys, so the expected set is empty and the live one
                // must be empty too.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMembers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMembers = new HashSet<TableInfo.Index>(1);
                // Index arguments are name, unique flag, columns and their sort orders; all of
                // them must match the live index.
                _indicesMembers.add(new TableInfo.Index("members_chat_id", false, Arrays.asList("internal_chat_id"), Arrays.asList("ASC")));
                final TableInfo _infoMembers = new TableInfo("members", _columnsMembers, _foreignKeysMembers, _indicesMembers);
                // Reads the table's actual columns, foreign keys and indices from the open file.
                final TableInfo _existingMembers = TableInfo.read(db, "members");
                if (!_infoMembers.equals(_existingMembers)) {
                    // The message names the table and its entity class and prints both layouts.
                    return new RoomOpenHelper.ValidationResult(false, "members(com.yandex.messaging.core.db.members.MemberEntity).\n"
                            + " Expected:\n" + _infoMembers + "\n"
                            + " Found:\n" + _existingMembers);
                }
                // A view is checked by its stored SQL text. CHATS_VIEW_SQL must match the text
                // SQLite saved for chats_view, so rewording the constant without rebuilding the
                // view fails this check.
                final ViewInfo _infoChatsView = new ViewInfo("chats_view", CHATS_VIEW_SQL);
                final ViewInfo _existingChatsView = ViewInfo.read(db, "chats_view");
                if (!_infoChatsView.equals(_existingChatsView)) {
                    return new RoomOpenHelper.ValidationResult(false, "chats_view(com.yandex.messaging.core.db.chats.ChatViewEntity).\n"
                            + " Expected:\n" + _infoChatsView + "\n"
                            + " Found:\n" + _existingChatsView);
                }
                // admins is checked like members: a key at position 1 plus one non-unique index.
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
                    return new RoomOpenHelper.ValidationResult(false, "admins(com.yandex.messaging.core.db.members.AdminEntity).\n"
                            + " Expected:\n" + _infoAdmins + "\n"
                            + " Found:\n" + _existingAdmins);
                }
                // The capacity of 7 is only a sizing hint; the map grows to hold the nine columns
                // put into it, and the order of the puts does not matter.
                final HashMap<String, TableInfo.Column> _columnsRevisions = new HashMap<String, TableInfo.Column>(7);
                _columnsRevisions.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsRevisions.put("cache_owner", new TableInfo.Column("cache_owner", "TEXT", false, 0, null, 1));
                // An expected default must agree with the column's DEFAULT in the file, here
                // DEFAULT 0 from the CREATE statement.
                _columnsRevisions.put("bootstrap_last_version", new TableInfo.Column("bootstrap_last_version", "INTEGER", true, 0, "0", 1));
                _columnsRevisions.put("last_message_timestamp", new TableInfo.Column("last_message_timestamp", "INTEGER", true, 0, null, 1));
                _columnsRevisions.put("last_thread_message_timestamp", new TableInfo.Column("last_thread_message_timestamp", "INTEGER", true, 0, null, 1));
                _columnsRevisions.put("max_role_version", new TableInfo.Column("max_role_version", "INTEGER", true, 0, null, 1));
                _columnsRevisions.put("workspace_version", new TableInfo.Column("workspace_version", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRevisions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRevisions = new HashSet<TableInfo.Index>(0);
                _columnsRevisions.put("contacts_last_version", new TableInfo.Column("contacts_last_version", "INTEGER", true, 0, "0", 1));
                _columnsRevisions.put("max_history_version", new TableInfo.Column("max_history_version", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoRevisions = new TableInfo("revisions", _columnsRevisions, _foreignKeysRevisions, _indicesRevisions);
                final TableInfo _existingRevisions = TableInfo.read(db, "revisions");
                if (!_infoRevisions.equals(_existingRevisions)) {
                    return new RoomOpenHelper.ValidationResult(false, "revisions(com.yandex.messaging.core.db.revisions.RevisionsEntity).\n"
                            + " Expected:\n" + _infoRevisions + "\n"
                            + " Found:\n" + _existingRevisions);
                }
                // Two key columns, so positions 1 and 2 follow the PRIMARY KEY clause's order.
                final HashMap<String, TableInfo.Column> _columnsUsersToTalk = new HashMap<String, TableInfo.Column>(6);
                _columnsUsersToTalk.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsUsersToTalk.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 2, null, 1));
                // TableInfo keeps no collation, so the column's UNICODE collation is not part of
                // this comparison.
                _columnsUsersToTalk.put("shown_name", new TableInfo.Column("shown_name", "TEXT", true, 0, null, 1));
                _columnsUsersToTalk.put("has_private_chat", new TableInfo.Column("has_private_chat", "INTEGER", true, 0, null, 1));
                _columnsUsersToTalk.put("has_contact", new TableInfo.Column("has_contact", "INTEGER", true, 0, null, 1));
                _columnsUsersToTalk.put("user_search_key", new TableInfo.Column("user_search_key", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsersToTalk = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsersToTalk = new HashSet<TableInfo.Index>(2);
                _indicesUsersToTalk.add(new TableInfo.Index("users_to_talk_shown_name_order", false, Arrays.asList("shown_name"), Arrays.asList("ASC")));
                _indicesUsersToTalk.add(new TableInfo.Index("index_users_to_talk_org_id", false, Arrays.asList("org_id"), Arrays.asList("ASC")));
                // deleted carries default "0", matching its DEFAULT 0.
                _columnsUsersToTalk.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoUsersToTalk = new TableInfo("users_to_talk", _columnsUsersToTalk, _foreignKeysUsersToTalk, _indicesUsersToTalk);
                final TableInfo _existingUsersToTalk = TableInfo.read(db, "users_to_talk");
                if (!_infoUsersToTalk.equals(_existingUsersToTalk)) {
                    return new RoomOpenHelper.ValidationResult(false, "users_to_talk(com.yandex.messaging.core.db.userstotalk.UsersToTalkEntity).\n"
                            + " Expected:\n" + _infoUsersToTalk + "\n"
                            + " Found:\n" + _existingUsersToTalk);
                }
                // messages is checked with its two unique indices and with the three later columns
                // whose defaults or nullability allowed them to be added.
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
                // row_id is nullable and key position 1, matching the plain INTEGER declaration.
                _columnsMessages.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsMessages.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_history_id", new TableInfo.Column("message_history_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_sequence_number", new TableInfo.Column("message_sequence_number", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_prev_history_id", new TableInfo.Column("message_prev_history_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("msg_internal_id", new TableInfo.Column("msg_internal_id", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, 1));
                // time must keep REAL affinity.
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
                // The unique flag is compared too; a non-unique index of the same name and columns
                // would fail.
                _indicesMessages.add(new TableInfo.Index("chat_internal_id_message_id_message_history_id_unique", true, Arrays.asList("chat_internal_id", "message_id", "message_history_id"), Arrays.asList("ASC", "ASC", "ASC")));
                // The sort orders are compared, so history id must stay descending.
                _indicesMessages.add(new TableInfo.Index("index_messages_chat_internal_id_message_history_id", true, Arrays.asList("chat_internal_id", "message_history_id"), Arrays.asList("ASC", "DESC")));
                // message_version default "0" matches DEFAULT 0 in the table.
                _columnsMessages.put("message_version", new TableInfo.Column("message_version", "INTEGER", true, 0, "0", 1));
                _columnsMessages.put("data_type", new TableInfo.Column("data_type", "INTEGER", false, 0, null, 1));
                _columnsMessages.put("original_message_chat_id", new TableInfo.Column("original_message_chat_id", "TEXT", false, 0, null, 1));
                final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                final TableInfo _existingMessages = TableInfo.read(db, "messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.yandex.messaging.core.db.messages.MessagesEntity).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // The capacity hint is 30; the map ends up holding 33 columns.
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
                // Unique, with history id descending, as created.
                _indicesMessagesView.add(new TableInfo.Index("index_messages_view_chat_internal_id_message_history_id", true, Arrays.asList("chat_internal_id", "message_history_id"), Arrays.asList("ASC", "DESC")));
                _columnsMessagesView.put("translated_suggests", new TableInfo.Column("translated_suggests", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("forced_translated_text", new TableInfo.Column("forced_translated_text", "TEXT", false, 0, null, 1));
                _columnsMessagesView.put("forced_translated_reply_text", new TableInfo.Column("forced_translated_reply_text", "TEXT", false, 0, null, 1));
                final TableInfo _infoMessagesView = new TableInfo("messages_view", _columnsMessagesView, _foreignKeysMessagesView, _indicesMessagesView);
                final TableInfo _existingMessagesView = TableInfo.read(db, "messages_view");
                if (!_infoMessagesView.equals(_existingMessagesView)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages_view(com.yandex.messaging.core.db.messages.MessagesViewEntity).\n"
                            + " Expected:\n" + _infoMessagesView + "\n"
                            + " Found:\n" + _existingMessagesView);
                }
                // chats keeps a caller-given INTEGER key at position 1 and four indices, two of
                // them unique.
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
                // Unique on chat_id.
                _indicesChats.add(new TableInfo.Index("chat_unique_id", true, Arrays.asList("chat_id"), Arrays.asList("ASC")));
                // Unique on the nullable addressee_id.
                _indicesChats.add(new TableInfo.Index("index_chats_addressee_id", true, Arrays.asList("addressee_id"), Arrays.asList("ASC")));
                _indicesChats.add(new TableInfo.Index("index_chats_invite_hash", false, Arrays.asList("invite_hash"), Arrays.asList("ASC")));
                _indicesChats.add(new TableInfo.Index("index_chats_parent_internal_id", false, Arrays.asList("parent_internal_id"), Arrays.asList("ASC")));
                // These columns carry defaults ("0") or are nullable, matching how the table
                // declares them.
                _columnsChats.put("owner_seen_marker_version", new TableInfo.Column("owner_seen_marker_version", "INTEGER", true, 0, "0", 1));
                _columnsChats.put("full_info_version", new TableInfo.Column("full_info_version", "INTEGER", true, 0, "0", 1));
                _columnsChats.put("partner_id", new TableInfo.Column("partner_id", "TEXT", false, 0, null, 1));
                _columnsChats.put("has_guests", new TableInfo.Column("has_guests", "INTEGER", true, 0, "0", 1));
                _columnsChats.put("replies_count", new TableInfo.Column("replies_count", "INTEGER", false, 0, null, 1));
                _columnsChats.put("has_unsads", new TableInfo.Column("has_unsads", "INTEGER", true, 0, "0", 1));
                _columnsChats.put("pinned_message_id", new TableInfo.Column("pinned_message_id", "INTEGER", false, 0, null, 1));
                final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                final TableInfo _existingChats = TableInfo.read(db, "chats");
                if (!_infoChats.equals(_existingChats)) {
                    return new RoomOpenHelper.ValidationResult(false, "chats(com.yandex.messaging.core.db.chats.ChatEntity).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                // users has a TEXT key and no indices to compare.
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
                // deleted and is_fake must keep their DEFAULT 0.
                _columnsUsers.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
                _columnsUsers.put("is_fake", new TableInfo.Column("is_fake", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final TableInfo _existingUsers = TableInfo.read(db, "users");
                if (!_infoUsers.equals(_existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "users(com.yandex.messaging.core.db.users.UserEntity).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                // objects_to_share is checked with six indices, two of them unique.
                final HashMap<String, TableInfo.Column> _columnsObjectsToShare = new HashMap<String, TableInfo.Column>(6);
                _columnsObjectsToShare.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsObjectsToShare.put("chat_id", new TableInfo.Column("chat_id", "TEXT", false, 0, null, 1));
                _columnsObjectsToShare.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                // org_id default "0".
                _columnsObjectsToShare.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 0, "0", 1));
                _columnsObjectsToShare.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                // sort_time default "-1" is compared as text with the table's DEFAULT -1.
                _columnsObjectsToShare.put("sort_time", new TableInfo.Column("sort_time", "INTEGER", true, 0, "-1", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysObjectsToShare = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesObjectsToShare = new HashSet<TableInfo.Index>(6);
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_chat_id_org_id", true, Arrays.asList("chat_id", "org_id"), Arrays.asList("ASC", "ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_user_id_org_id", true, Arrays.asList("user_id", "org_id"), Arrays.asList("ASC", "ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_chat_id", false, Arrays.asList("chat_id"), Arrays.asList("ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
                _indicesObjectsToShare.add(new TableInfo.Index("index_objects_to_share_org_id", false, Arrays.asList("org_id"), Arrays.asList("ASC")));
                // Orders DESC then ASC, as the index declares them.
                _indicesObjectsToShare.add(new TableInfo.Index("objects_to_share_sort_time_name", false, Arrays.asList("sort_time", "display_name"), Arrays.asList("DESC", "ASC")));
                final TableInfo _infoObjectsToShare = new TableInfo("objects_to_share", _columnsObjectsToShare, _foreignKeysObjectsToShare, _indicesObjectsToShare);
                final TableInfo _existingObjectsToShare = TableInfo.read(db, "objects_to_share");
                if (!_infoObjectsToShare.equals(_existingObjectsToShare)) {
                    return new RoomOpenHelper.ValidationResult(false, "objects_to_share(com.yandex.messaging.core.db.share.SharingEntity).\n"
                            + " Expected:\n" + _infoObjectsToShare + "\n"
                            + " Found:\n" + _existingObjectsToShare);
                }
                // pinned_chats: a TEXT key and one non-unique index on chats_order.
                final HashMap<String, TableInfo.Column> _columnsPinnedChats = new HashMap<String, TableInfo.Column>(2);
                _columnsPinnedChats.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsPinnedChats.put("chats_order", new TableInfo.Column("chats_order", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPinnedChats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPinnedChats = new HashSet<TableInfo.Index>(1);
                _indicesPinnedChats.add(new TableInfo.Index("pinned_chat_order", false, Arrays.asList("chats_order"), Arrays.asList("ASC")));
                final TableInfo _infoPinnedChats = new TableInfo("pinned_chats", _columnsPinnedChats, _foreignKeysPinnedChats, _indicesPinnedChats);
                final TableInfo _existingPinnedChats = TableInfo.read(db, "pinned_chats");
                if (!_infoPinnedChats.equals(_existingPinnedChats)) {
                    return new RoomOpenHelper.ValidationResult(false, "pinned_chats(com.yandex.messaging.core.db.pinned.PinnedChatsEntity).\n"
                            + " Expected:\n" + _infoPinnedChats + "\n"
                            + " Found:\n" + _existingPinnedChats);
                }
                // participants_count: a key and a count, no indices.
                final HashMap<String, TableInfo.Column> _columnsParticipantsCount = new HashMap<String, TableInfo.Column>(2);
                _columnsParticipantsCount.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsParticipantsCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantsCount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParticipantsCount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParticipantsCount = new TableInfo("participants_count", _columnsParticipantsCount, _foreignKeysParticipantsCount, _indicesParticipantsCount);
                final TableInfo _existingParticipantsCount = TableInfo.read(db, "participants_count");
                if (!_infoParticipantsCount.equals(_existingParticipantsCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "participants_count(com.yandex.messaging.core.db.participants.ParticipantsCountEntity).\n"
                            + " Expected:\n" + _infoParticipantsCount + "\n"
                            + " Found:\n" + _existingParticipantsCount);
                }
                // pinned_messages: a key column and one index on last_action_timestamp.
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
                    return new RoomOpenHelper.ValidationResult(false, "pinned_messages(com.yandex.messaging.core.db.pinned.PinnedMessagesEntity).\n"
                            + " Expected:\n" + _infoPinnedMessages + "\n"
                            + " Found:\n" + _existingPinnedMessages);
                }
                // saved_messages_view: a key plus a unique index on unique_marker.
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
                    return new RoomOpenHelper.ValidationResult(false, "saved_messages_view(com.yandex.messaging.core.db.chats.SavedMessagesEntity).\n"
                            + " Expected:\n" + _infoSavedMessagesView + "\n"
                            + " Found:\n" + _existingSavedMessagesView);
                }
                // unseen_view: nullable row_id key; threads_mention_show default "0".
                final HashMap<String, TableInfo.Column> _columnsUnseenView = new HashMap<String, TableInfo.Column>(5);
                _columnsUnseenView.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsUnseenView.put("unseen", new TableInfo.Column("unseen", "INTEGER", true, 0, null, 1));
                _columnsUnseenView.put("unseen_show", new TableInfo.Column("unseen_show", "INTEGER", true, 0, null, 1));
                _columnsUnseenView.put("threads_unseen_show", new TableInfo.Column("threads_unseen_show", "INTEGER", true, 0, null, 1));
                _columnsUnseenView.put("threads_mention_show", new TableInfo.Column("threads_mention_show", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUnseenView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUnseenView = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUnseenView = new TableInfo("unseen_view", _columnsUnseenView, _foreignKeysUnseenView, _indicesUnseenView);
                final TableInfo _existingUnseenView = TableInfo.read(db, "unseen_view");
                if (!_infoUnseenView.equals(_existingUnseenView)) {
                    return new RoomOpenHelper.ValidationResult(false, "unseen_view(com.yandex.messaging.core.db.unseen.UnseenViewEntity).\n"
                            + " Expected:\n" + _infoUnseenView + "\n"
                            + " Found:\n" + _existingUnseenView);
                }
                // privacy: a TEXT key and an integer value.
                final HashMap<String, TableInfo.Column> _columnsPrivacy = new HashMap<String, TableInfo.Column>(2);
                _columnsPrivacy.put("field_name", new TableInfo.Column("field_name", "TEXT", true, 1, null, 1));
                _columnsPrivacy.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrivacy = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrivacy = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrivacy = new TableInfo("privacy", _columnsPrivacy, _foreignKeysPrivacy, _indicesPrivacy);
                final TableInfo _existingPrivacy = TableInfo.read(db, "privacy");
                if (!_infoPrivacy.equals(_existingPrivacy)) {
                    return new RoomOpenHelper.ValidationResult(false, "privacy(com.yandex.messaging.core.db.bucket.PrivacyEntity).\n"
                            + " Expected:\n" + _infoPrivacy + "\n"
                            + " Found:\n" + _existingPrivacy);
                }
                // local_hidden_private_chats_bucket: a TEXT key and a timestamp.
                final HashMap<String, TableInfo.Column> _columnsLocalHiddenPrivateChatsBucket = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalHiddenPrivateChatsBucket.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsLocalHiddenPrivateChatsBucket.put("hide_timestamp", new TableInfo.Column("hide_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalHiddenPrivateChatsBucket = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalHiddenPrivateChatsBucket = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalHiddenPrivateChatsBucket = new TableInfo("local_hidden_private_chats_bucket", _columnsLocalHiddenPrivateChatsBucket, _foreignKeysLocalHiddenPrivateChatsBucket, _indicesLocalHiddenPrivateChatsBucket);
                final TableInfo _existingLocalHiddenPrivateChatsBucket = TableInfo.read(db, "local_hidden_private_chats_bucket");
                if (!_infoLocalHiddenPrivateChatsBucket.equals(_existingLocalHiddenPrivateChatsBucket)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_hidden_private_chats_bucket(com.yandex.messaging.core.db.bucket.HiddenPrivateChatsEntity).\n"
                            + " Expected:\n" + _infoLocalHiddenPrivateChatsBucket + "\n"
                            + " Found:\n" + _existingLocalHiddenPrivateChatsBucket);
                }
                // user_sticker_packs: an order key and a unique pack id.
                final HashMap<String, TableInfo.Column> _columnsUserStickerPacks = new HashMap<String, TableInfo.Column>(2);
                _columnsUserStickerPacks.put("user_sticker_pack_order", new TableInfo.Column("user_sticker_pack_order", "INTEGER", true, 1, null, 1));
                _columnsUserStickerPacks.put("user_sticker_pack_id", new TableInfo.Column("user_sticker_pack_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserStickerPacks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserStickerPacks = new HashSet<TableInfo.Index>(1);
                _indicesUserStickerPacks.add(new TableInfo.Index("index_user_sticker_packs_user_sticker_pack_id", true, Arrays.asList("user_sticker_pack_id"), Arrays.asList("ASC")));
                final TableInfo _infoUserStickerPacks = new TableInfo("user_sticker_packs", _columnsUserStickerPacks, _foreignKeysUserStickerPacks, _indicesUserStickerPacks);
                final TableInfo _existingUserStickerPacks = TableInfo.read(db, "user_sticker_packs");
                if (!_infoUserStickerPacks.equals(_existingUserStickerPacks)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_sticker_packs(com.yandex.messaging.core.db.bucket.StickerPackBucketEntity).\n"
                            + " Expected:\n" + _infoUserStickerPacks + "\n"
                            + " Found:\n" + _existingUserStickerPacks);
                }
                // restrictions: a TEXT key and the blacklisted value that chats_view reads.
                final HashMap<String, TableInfo.Column> _columnsRestrictions = new HashMap<String, TableInfo.Column>(2);
                _columnsRestrictions.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsRestrictions.put("blacklisted", new TableInfo.Column("blacklisted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRestrictions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRestrictions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRestrictions = new TableInfo("restrictions", _columnsRestrictions, _foreignKeysRestrictions, _indicesRestrictions);
                final TableInfo _existingRestrictions = TableInfo.read(db, "restrictions");
                if (!_infoRestrictions.equals(_existingRestrictions)) {
                    return new RoomOpenHelper.ValidationResult(false, "restrictions(com.yandex.messaging.core.db.bucket.RestrictionsEntity).\n"
                            + " Expected:\n" + _infoRestrictions + "\n"
                            + " Found:\n" + _existingRestrictions);
                }
                // personal_user_info: row_id is not-null here, so its flag is true.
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
                // needs_migration_onboarding default "0".
                _columnsPersonalUserInfo.put("needs_migration_onboarding", new TableInfo.Column("needs_migration_onboarding", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoPersonalUserInfo = new TableInfo("personal_user_info", _columnsPersonalUserInfo, _foreignKeysPersonalUserInfo, _indicesPersonalUserInfo);
                final TableInfo _existingPersonalUserInfo = TableInfo.read(db, "personal_user_info");
                if (!_infoPersonalUserInfo.equals(_existingPersonalUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "personal_user_info(com.yandex.messaging.core.db.personal.PersonalUserInfoEntity).\n"
                            + " Expected:\n" + _infoPersonalUserInfo + "\n"
                            + " Found:\n" + _existingPersonalUserInfo);
                }
                // chat_metadata: BLOB columns compare with BLOB affinity; allow_unsafe_miniapp is
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsChatMetadata = new HashMap<String, TableInfo.Column>(6);
                _columnsChatMetadata.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatMetadata.put("chatbar", new TableInfo.Column("chatbar", "BLOB", false, 0, null, 1));
                _columnsChatMetadata.put("calls_settings", new TableInfo.Column("calls_settings", "BLOB", false, 0, null, 1));
                _columnsChatMetadata.put("complain_action", new TableInfo.Column("complain_action", "BLOB", false, 0, null, 1));
                _columnsChatMetadata.put("miniapp_url", new TableInfo.Column("miniapp_url", "TEXT", false, 0, null, 1));
                _columnsChatMetadata.put("view_importants_list", new TableInfo.Column("view_importants_list", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMetadata = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMetadata = new HashSet<TableInfo.Index>(0);
                _columnsChatMetadata.put("allow_unsafe_miniapp", new TableInfo.Column("allow_unsafe_miniapp", "INTEGER", false, 0, null, 1));
                final TableInfo _infoChatMetadata = new TableInfo("chat_metadata", _columnsChatMetadata, _foreignKeysChatMetadata, _indicesChatMetadata);
                final TableInfo _existingChatMetadata = TableInfo.read(db, "chat_metadata");
                if (!_infoChatMetadata.equals(_existingChatMetadata)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_metadata(com.yandex.messaging.core.db.chats.ChatMetadataEntity).\n"
                            + " Expected:\n" + _infoChatMetadata + "\n"
                            + " Found:\n" + _existingChatMetadata);
                }
                // user_metadata: keyed by user_guid, with the same BLOB columns.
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
                    return new RoomOpenHelper.ValidationResult(false, "user_metadata(com.yandex.messaging.core.db.users.UserMetadataEntity).\n"
                            + " Expected:\n" + _infoUserMetadata + "\n"
                            + " Found:\n" + _existingUserMetadata);
                }
                // bucket_version: a name key and a version.
                final HashMap<String, TableInfo.Column> _columnsBucketVersion = new HashMap<String, TableInfo.Column>(2);
                _columnsBucketVersion.put("bucket_name", new TableInfo.Column("bucket_name", "TEXT", true, 1, null, 1));
                _columnsBucketVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBucketVersion = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBucketVersion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBucketVersion = new TableInfo("bucket_version", _columnsBucketVersion, _foreignKeysBucketVersion, _indicesBucketVersion);
                final TableInfo _existingBucketVersion = TableInfo.read(db, "bucket_version");
                if (!_infoBucketVersion.equals(_existingBucketVersion)) {
                    return new RoomOpenHelper.ValidationResult(false, "bucket_version(com.yandex.messaging.core.db.bucket.BucketVersionEntity).\n"
                            + " Expected:\n" + _infoBucketVersion + "\n"
                            + " Found:\n" + _existingBucketVersion);
                }
                // remote_contacts: two unique single-column indices.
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
                    return new RoomOpenHelper.ValidationResult(false, "remote_contacts(com.yandex.messaging.core.db.contacts.RemoteContactEntity).\n"
                            + " Expected:\n" + _infoRemoteContacts + "\n"
                            + " Found:\n" + _existingRemoteContacts);
                }
                // chat_preferences: a chat key and two integer flags.
                final HashMap<String, TableInfo.Column> _columnsChatPreferences = new HashMap<String, TableInfo.Column>(3);
                _columnsChatPreferences.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsChatPreferences.put("not_spam", new TableInfo.Column("not_spam", "INTEGER", true, 0, null, 1));
                _columnsChatPreferences.put("approved_by_me", new TableInfo.Column("approved_by_me", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatPreferences = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatPreferences = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatPreferences = new TableInfo("chat_preferences", _columnsChatPreferences, _foreignKeysChatPreferences, _indicesChatPreferences);
                final TableInfo _existingChatPreferences = TableInfo.read(db, "chat_preferences");
                if (!_infoChatPreferences.equals(_existingChatPreferences)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_preferences(com.yandex.messaging.core.db.persistent.ChatPreferencesEntity).\n"
                            + " Expected:\n" + _infoChatPreferences + "\n"
                            + " Found:\n" + _existingChatPreferences);
                }
                // A two-column key: chat_id at position 1, message_timestamp at 2.
                final HashMap<String, TableInfo.Column> _columnsMessageModerationUserChoice = new HashMap<String, TableInfo.Column>(3);
                _columnsMessageModerationUserChoice.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsMessageModerationUserChoice.put("message_timestamp", new TableInfo.Column("message_timestamp", "INTEGER", true, 2, null, 1));
                _columnsMessageModerationUserChoice.put("choice", new TableInfo.Column("choice", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageModerationUserChoice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageModerationUserChoice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageModerationUserChoice = new TableInfo("message_moderation_user_choice", _columnsMessageModerationUserChoice, _foreignKeysMessageModerationUserChoice, _indicesMessageModerationUserChoice);
                final TableInfo _existingMessageModerationUserChoice = TableInfo.read(db, "message_moderation_user_choice");
                if (!_infoMessageModerationUserChoice.equals(_existingMessageModerationUserChoice)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_moderation_user_choice(com.yandex.messaging.core.db.persistent.MessageModerationUserChoiceEntity).\n"
                            + " Expected:\n" + _infoMessageModerationUserChoice + "\n"
                            + " Found:\n" + _existingMessageModerationUserChoice);
                }
                // persistent_queue: order_value is a not-null key at position 1.
                final HashMap<String, TableInfo.Column> _columnsPersistentQueue = new HashMap<String, TableInfo.Column>(4);
                _columnsPersistentQueue.put("order_value", new TableInfo.Column("order_value", "INTEGER", true, 1, null, 1));
                _columnsPersistentQueue.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, 1));
                _columnsPersistentQueue.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                _columnsPersistentQueue.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPersistentQueue = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPersistentQueue = new HashSet<TableInfo.Index>(1);
                // The prefix and key index must stay unique.
                _indicesPersistentQueue.add(new TableInfo.Index("index_persistent_queue_prefix_key", true, Arrays.asList("prefix", "key"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoPersistentQueue = new TableInfo("persistent_queue", _columnsPersistentQueue, _foreignKeysPersistentQueue, _indicesPersistentQueue);
                final TableInfo _existingPersistentQueue = TableInfo.read(db, "persistent_queue");
                if (!_infoPersistentQueue.equals(_existingPersistentQueue)) {
                    return new RoomOpenHelper.ValidationResult(false, "persistent_queue(com.yandex.messaging.core.db.persistentqueue.PersistentQueueEntity).\n"
                            + " Expected:\n" + _infoPersistentQueue + "\n"
                            + " Found:\n" + _existingPersistentQueue);
                }
                // sticker_user_packs is checked like user_sticker_packs.
                final HashMap<String, TableInfo.Column> _columnsStickerUserPacks = new HashMap<String, TableInfo.Column>(2);
                _columnsStickerUserPacks.put("sticker_user_pack_order", new TableInfo.Column("sticker_user_pack_order", "INTEGER", true, 1, null, 1));
                _columnsStickerUserPacks.put("sticker_user_pack_id", new TableInfo.Column("sticker_user_pack_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerUserPacks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerUserPacks = new HashSet<TableInfo.Index>(1);
                _indicesStickerUserPacks.add(new TableInfo.Index("index_sticker_user_packs_sticker_user_pack_id", true, Arrays.asList("sticker_user_pack_id"), Arrays.asList("ASC")));
                final TableInfo _infoStickerUserPacks = new TableInfo("sticker_user_packs", _columnsStickerUserPacks, _foreignKeysStickerUserPacks, _indicesStickerUserPacks);
                final TableInfo _existingStickerUserPacks = TableInfo.read(db, "sticker_user_packs");
                if (!_infoStickerUserPacks.equals(_existingStickerUserPacks)) {
                    return new RoomOpenHelper.ValidationResult(false, "sticker_user_packs(com.yandex.messaging.core.db.stickers.StickerUserPackEntity).\n"
                            + " Expected:\n" + _infoStickerUserPacks + "\n"
                            + " Found:\n" + _existingStickerUserPacks);
                }
                // A two-column key: sticker id at position 1, pack id at 2.
                final HashMap<String, TableInfo.Column> _columnsStickerList = new HashMap<String, TableInfo.Column>(6);
                _columnsStickerList.put("sticker_id", new TableInfo.Column("sticker_id", "TEXT", true, 1, null, 1));
                _columnsStickerList.put("sticker_pack_id", new TableInfo.Column("sticker_pack_id", "TEXT", true, 2, null, 1));
                _columnsStickerList.put("sticker_original_pack_id", new TableInfo.Column("sticker_original_pack_id", "TEXT", true, 0, null, 1));
                // sticker_text's collation is not compared.
                _columnsStickerList.put("sticker_text", new TableInfo.Column("sticker_text", "TEXT", false, 0, null, 1));
                _columnsStickerList.put("sticker_position", new TableInfo.Column("sticker_position", "INTEGER", true, 0, null, 1));
                _columnsStickerList.put("sticker_added_timestamp", new TableInfo.Column("sticker_added_timestamp", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickerList = new TableInfo("sticker_list", _columnsStickerList, _foreignKeysStickerList, _indicesStickerList);
                final TableInfo _existingStickerList = TableInfo.read(db, "sticker_list");
                if (!_infoStickerList.equals(_existingStickerList)) {
                    return new RoomOpenHelper.ValidationResult(false, "sticker_list(com.yandex.messaging.core.db.stickers.StickerEntity).\n"
                            + " Expected:\n" + _infoStickerList + "\n"
                            + " Found:\n" + _existingStickerList);
                }
                // sticker_pack_list: nullable row_id key and no indices.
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
                    return new RoomOpenHelper.ValidationResult(false, "sticker_pack_list(com.yandex.messaging.core.db.stickers.StickerPackEntity).\n"
                            + " Expected:\n" + _infoStickerPackList + "\n"
                            + " Found:\n" + _existingStickerPackList);
                }
                // sticker_panel_sticker_view: keyed by item position.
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
                    return new RoomOpenHelper.ValidationResult(false, "sticker_panel_sticker_view(com.yandex.messaging.core.db.stickers.StickerViewEntity).\n"
                            + " Expected:\n" + _infoStickerPanelStickerView + "\n"
                            + " Found:\n" + _existingStickerPanelStickerView);
                }
                // sticker_panel_pack_view: keyed by item position.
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
                    return new RoomOpenHelper.ValidationResult(false, "sticker_panel_pack_view(com.yandex.messaging.core.db.stickers.StickerPackViewEntity).\n"
                            + " Expected:\n" + _infoStickerPanelPackView + "\n"
                            + " Found:\n" + _existingStickerPanelPackView);
                }
                // user_roles: a key plus version, role and rights.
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
                    return new RoomOpenHelper.ValidationResult(false, "user_roles(com.yandex.messaging.core.db.chats.ChatRoleEntity).\n"
                            + " Expected:\n" + _infoUserRoles + "\n"
                            + " Found:\n" + _existingUserRoles);
                }
                // chat_notifications: a key and a timestamp.
                final HashMap<String, TableInfo.Column> _columnsChatNotifications = new HashMap<String, TableInfo.Column>(2);
                _columnsChatNotifications.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatNotifications.put("last_shown_message_timestamp", new TableInfo.Column("last_shown_message_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatNotifications = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatNotifications = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatNotifications = new TableInfo("chat_notifications", _columnsChatNotifications, _foreignKeysChatNotifications, _indicesChatNotifications);
                final TableInfo _existingChatNotifications = TableInfo.read(db, "chat_notifications");
                if (!_infoChatNotifications.equals(_existingChatNotifications)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_notifications(com.yandex.messaging.core.db.chats.ChatNotificationsEntity).\n"
                            + " Expected:\n" + _infoChatNotifications + "\n"
                            + " Found:\n" + _existingChatNotifications);
                }
                // local_contacts: one non-unique and one unique index.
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
                // The sid index must stay unique.
                _indicesLocalContacts.add(new TableInfo.Index("idx_local_contacts_sid", true, Arrays.asList("locals_sid"), Arrays.asList("ASC")));
                // locals_uploaded default "0".
                _columnsLocalContacts.put("locals_uploaded", new TableInfo.Column("locals_uploaded", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoLocalContacts = new TableInfo("local_contacts", _columnsLocalContacts, _foreignKeysLocalContacts, _indicesLocalContacts);
                final TableInfo _existingLocalContacts = TableInfo.read(db, "local_contacts");
                if (!_infoLocalContacts.equals(_existingLocalContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_contacts(com.yandex.messaging.core.db.contacts.LocalContactEntity).\n"
                            + " Expected:\n" + _infoLocalContacts + "\n"
                            + " Found:\n" + _existingLocalContacts);
                }
                // The capacity hint is 16; the map ends with twenty columns.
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
                // message_is_paused default "0".
                _columnsPendingMessageToChatRequest.put("message_is_paused", new TableInfo.Column("message_is_paused", "INTEGER", true, 0, "0", 1));
                _columnsPendingMessageToChatRequest.put("chat_source", new TableInfo.Column("chat_source", "TEXT", true, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("message_forwards", new TableInfo.Column("message_forwards", "TEXT", false, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("is_starred", new TableInfo.Column("is_starred", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingMessageToChatRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingMessageToChatRequest = new HashSet<TableInfo.Index>(0);
                // These later columns keep default "0" or stay nullable, matching the table.
                _columnsPendingMessageToChatRequest.put("message_force_as_file", new TableInfo.Column("message_force_as_file", "INTEGER", true, 0, "0", 1));
                _columnsPendingMessageToChatRequest.put("forced_translation", new TableInfo.Column("forced_translation", "TEXT", false, 0, null, 1));
                _columnsPendingMessageToChatRequest.put("is_silent", new TableInfo.Column("is_silent", "INTEGER", true, 0, "0", 1));
                _columnsPendingMessageToChatRequest.put("auto_translate", new TableInfo.Column("auto_translate", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoPendingMessageToChatRequest = new TableInfo("pending_message_to_chat_request", _columnsPendingMessageToChatRequest, _foreignKeysPendingMessageToChatRequest, _indicesPendingMessageToChatRequest);
                final TableInfo _existingPendingMessageToChatRequest = TableInfo.read(db, "pending_message_to_chat_request");
                if (!_infoPendingMessageToChatRequest.equals(_existingPendingMessageToChatRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_message_to_chat_request(com.yandex.messaging.core.db.pending.PendingMessageEntity).\n"
                            + " Expected:\n" + _infoPendingMessageToChatRequest + "\n"
                            + " Found:\n" + _existingPendingMessageToChatRequest);
                }
                // pending_chat_requests: a TEXT key and the JSON text.
                final HashMap<String, TableInfo.Column> _columnsPendingChatRequests = new HashMap<String, TableInfo.Column>(2);
                _columnsPendingChatRequests.put("chat_request_id", new TableInfo.Column("chat_request_id", "TEXT", true, 1, null, 1));
                _columnsPendingChatRequests.put("chat_request_json", new TableInfo.Column("chat_request_json", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingChatRequests = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingChatRequests = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPendingChatRequests = new TableInfo("pending_chat_requests", _columnsPendingChatRequests, _foreignKeysPendingChatRequests, _indicesPendingChatRequests);
                final TableInfo _existingPendingChatRequests = TableInfo.read(db, "pending_chat_requests");
                if (!_infoPendingChatRequests.equals(_existingPendingChatRequests)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_chat_requests(com.yandex.messaging.core.db.pending.PendingChatRequestEntity).\n"
                            + " Expected:\n" + _infoPendingChatRequests + "\n"
                            + " Found:\n" + _existingPendingChatRequests);
                }
                // last_message_view: keyed by unique_marker.
                final HashMap<String, TableInfo.Column> _columnsLastMessageView = new HashMap<String, TableInfo.Column>(2);
                _columnsLastMessageView.put("unique_marker", new TableInfo.Column("unique_marker", "INTEGER", true, 1, null, 1));
                _columnsLastMessageView.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastMessageView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastMessageView = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastMessageView = new TableInfo("last_message_view", _columnsLastMessageView, _foreignKeysLastMessageView, _indicesLastMessageView);
                final TableInfo _existingLastMessageView = TableInfo.read(db, "last_message_view");
                if (!_infoLastMessageView.equals(_existingLastMessageView)) {
                    return new RoomOpenHelper.ValidationResult(false, "last_message_view(com.yandex.messaging.core.db.messages.LastMessageViewEntity).\n"
                            + " Expected:\n" + _infoLastMessageView + "\n"
                            + " Found:\n" + _existingLastMessageView);
                }
                // cache_timeline_versions: one version per chat.
                final HashMap<String, TableInfo.Column> _columnsCacheTimelineVersions = new HashMap<String, TableInfo.Column>(2);
                _columnsCacheTimelineVersions.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsCacheTimelineVersions.put("timeline_version", new TableInfo.Column("timeline_version", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTimelineVersions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTimelineVersions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTimelineVersions = new TableInfo("cache_timeline_versions", _columnsCacheTimelineVersions, _foreignKeysCacheTimelineVersions, _indicesCacheTimelineVersions);
                final TableInfo _existingCacheTimelineVersions = TableInfo.read(db, "cache_timeline_versions");
                if (!_infoCacheTimelineVersions.equals(_existingCacheTimelineVersions)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_timeline_versions(com.yandex.messaging.core.db.versions.CacheTimelineVersionsEntity).\n"
                            + " Expected:\n" + _infoCacheTimelineVersions + "\n"
                            + " Found:\n" + _existingCacheTimelineVersions);
                }
                // chat_muting: a TEXT key, and the index on the same column is compared too.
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
                    return new RoomOpenHelper.ValidationResult(false, "chat_muting(com.yandex.messaging.core.db.bucket.ChatMutingsEntity).\n"
                            + " Expected:\n" + _infoChatMuting + "\n"
                            + " Found:\n" + _existingChatMuting);
                }
                // cache_chat_edit_history_timestamps: one row per chat.
                final HashMap<String, TableInfo.Column> _columnsCacheChatEditHistoryTimestamps = new HashMap<String, TableInfo.Column>(3);
                _columnsCacheChatEditHistoryTimestamps.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsCacheChatEditHistoryTimestamps.put("edit_history_server_max_timestamp", new TableInfo.Column("edit_history_server_max_timestamp", "INTEGER", true, 0, null, 1));
                _columnsCacheChatEditHistoryTimestamps.put("edit_history_client_max_timestamp", new TableInfo.Column("edit_history_client_max_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheChatEditHistoryTimestamps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheChatEditHistoryTimestamps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheChatEditHistoryTimestamps = new TableInfo("cache_chat_edit_history_timestamps", _columnsCacheChatEditHistoryTimestamps, _foreignKeysCacheChatEditHistoryTimestamps, _indicesCacheChatEditHistoryTimestamps);
                final TableInfo _existingCacheChatEditHistoryTimestamps = TableInfo.read(db, "cache_chat_edit_history_timestamps");
                if (!_infoCacheChatEditHistoryTimestamps.equals(_existingCacheChatEditHistoryTimestamps)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_chat_edit_history_timestamps(com.yandex.messaging.core.db.chats.ChatEditHistoryTimestampsEntity).\n"
                            + " Expected:\n" + _infoCacheChatEditHistoryTimestamps + "\n"
                            + " Found:\n" + _existingCacheChatEditHistoryTimestamps);
                }
                // hidden_namespaces: one key column.
                final HashMap<String, TableInfo.Column> _columnsHiddenNamespaces = new HashMap<String, TableInfo.Column>(1);
                _columnsHiddenNamespaces.put("namespace", new TableInfo.Column("namespace", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHiddenNamespaces = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHiddenNamespaces = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHiddenNamespaces = new TableInfo("hidden_namespaces", _columnsHiddenNamespaces, _foreignKeysHiddenNamespaces, _indicesHiddenNamespaces);
                final TableInfo _existingHiddenNamespaces = TableInfo.read(db, "hidden_namespaces");
                if (!_infoHiddenNamespaces.equals(_existingHiddenNamespaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "hidden_namespaces(com.yandex.messaging.core.db.namespaces.HiddenNamespacesEntity).\n"
                            + " Expected:\n" + _infoHiddenNamespaces + "\n"
                            + " Found:\n" + _existingHiddenNamespaces);
                }
                // no_phone_namespaces: one key column.
                final HashMap<String, TableInfo.Column> _columnsNoPhoneNamespaces = new HashMap<String, TableInfo.Column>(1);
                _columnsNoPhoneNamespaces.put("namespace", new TableInfo.Column("namespace", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoPhoneNamespaces = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoPhoneNamespaces = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoPhoneNamespaces = new TableInfo("no_phone_namespaces", _columnsNoPhoneNamespaces, _foreignKeysNoPhoneNamespaces, _indicesNoPhoneNamespaces);
                final TableInfo _existingNoPhoneNamespaces = TableInfo.read(db, "no_phone_namespaces");
                if (!_infoNoPhoneNamespaces.equals(_existingNoPhoneNamespaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "no_phone_namespaces(com.yandex.messaging.core.db.namespaces.NoPhoneNamespacesEntity).\n"
                            + " Expected:\n" + _infoNoPhoneNamespaces + "\n"
                            + " Found:\n" + _existingNoPhoneNamespaces);
                }
                // stable_chat_internal_id: a TEXT key.
                final HashMap<String, TableInfo.Column> _columnsStableChatInternalId = new HashMap<String, TableInfo.Column>(2);
                _columnsStableChatInternalId.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsStableChatInternalId.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStableChatInternalId = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStableChatInternalId = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStableChatInternalId = new TableInfo("stable_chat_internal_id", _columnsStableChatInternalId, _foreignKeysStableChatInternalId, _indicesStableChatInternalId);
                final TableInfo _existingStableChatInternalId = TableInfo.read(db, "stable_chat_internal_id");
                if (!_infoStableChatInternalId.equals(_existingStableChatInternalId)) {
                    return new RoomOpenHelper.ValidationResult(false, "stable_chat_internal_id(com.yandex.messaging.core.db.internalid.StableChatInternalIdEntity).\n"
                            + " Expected:\n" + _infoStableChatInternalId + "\n"
                            + " Found:\n" + _existingStableChatInternalId);
                }
                // internal_id: nullable row_id key.
                final HashMap<String, TableInfo.Column> _columnsInternalId = new HashMap<String, TableInfo.Column>(2);
                _columnsInternalId.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsInternalId.put("next_internal_id", new TableInfo.Column("next_internal_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInternalId = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInternalId = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInternalId = new TableInfo("internal_id", _columnsInternalId, _foreignKeysInternalId, _indicesInternalId);
                final TableInfo _existingInternalId = TableInfo.read(db, "internal_id");
                if (!_infoInternalId.equals(_existingInternalId)) {
                    return new RoomOpenHelper.ValidationResult(false, "internal_id(com.yandex.messaging.core.db.internalid.InternalIdEntity).\n"
                            + " Expected:\n" + _infoInternalId + "\n"
                            + " Found:\n" + _existingInternalId);
                }
                // pending_poll_votes: the key is the message timestamp, with a unique index on
                // timestamp and chat.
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
                    return new RoomOpenHelper.ValidationResult(false, "pending_poll_votes(com.yandex.messaging.core.db.poll.PendingPollVoteEntity).\n"
                            + " Expected:\n" + _infoPendingPollVotes + "\n"
                            + " Found:\n" + _existingPendingPollVotes);
                }
                // personal_mentions: the AUTOINCREMENT key is not-null at position 1.
                final HashMap<String, TableInfo.Column> _columnsPersonalMentions = new HashMap<String, TableInfo.Column>(4);
                _columnsPersonalMentions.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1));
                _columnsPersonalMentions.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
                _columnsPersonalMentions.put("message_timestamp", new TableInfo.Column("message_timestamp", "INTEGER", true, 0, null, 1));
                _columnsPersonalMentions.put("is_thread", new TableInfo.Column("is_thread", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalMentions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPersonalMentions = new HashSet<TableInfo.Index>(2);
                _indicesPersonalMentions.add(new TableInfo.Index("chat_id_message_timestamp_unique", true, Arrays.asList("chat_id", "message_timestamp"), Arrays.asList("ASC", "ASC")));
                // The index named chat_id_is_thread covers only is_thread, and is compared that
                // way.
                _indicesPersonalMentions.add(new TableInfo.Index("chat_id_is_thread", false, Arrays.asList("is_thread"), Arrays.asList("ASC")));
                final TableInfo _infoPersonalMentions = new TableInfo("personal_mentions", _columnsPersonalMentions, _foreignKeysPersonalMentions, _indicesPersonalMentions);
                final TableInfo _existingPersonalMentions = TableInfo.read(db, "personal_mentions");
                if (!_infoPersonalMentions.equals(_existingPersonalMentions)) {
                    return new RoomOpenHelper.ValidationResult(false, "personal_mentions(com.yandex.messaging.core.db.personal.PersonalMentionsEntity).\n"
                            + " Expected:\n" + _infoPersonalMentions + "\n"
                            + " Found:\n" + _existingPersonalMentions);
                }
                // organizations: the three defaulted columns are put after the index set; order
                // does not matter in the map.
                final HashMap<String, TableInfo.Column> _columnsOrganizations = new HashMap<String, TableInfo.Column>(4);
                _columnsOrganizations.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 1, null, 1));
                _columnsOrganizations.put("organization_name", new TableInfo.Column("organization_name", "TEXT", true, 0, null, 1));
                _columnsOrganizations.put("registration_status", new TableInfo.Column("registration_status", "TEXT", true, 0, null, 1));
                _columnsOrganizations.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrganizations = new HashSet<TableInfo.Index>(0);
                _columnsOrganizations.put("is_guest", new TableInfo.Column("is_guest", "INTEGER", true, 0, "0", 1));
                _columnsOrganizations.put("organization_rights", new TableInfo.Column("organization_rights", "INTEGER", true, 0, "0", 1));
                _columnsOrganizations.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoOrganizations = new TableInfo("organizations", _columnsOrganizations, _foreignKeysOrganizations, _indicesOrganizations);
                final TableInfo _existingOrganizations = TableInfo.read(db, "organizations");
                if (!_infoOrganizations.equals(_existingOrganizations)) {
                    return new RoomOpenHelper.ValidationResult(false, "organizations(com.yandex.messaging.core.db.personal.PersonalOrganizationEntity).\n"
                            + " Expected:\n" + _infoOrganizations + "\n"
                            + " Found:\n" + _existingOrganizations);
                }
                // user_employee: a two-column key, plus an index on organization_id.
                final HashMap<String, TableInfo.Column> _columnsUserEmployee = new HashMap<String, TableInfo.Column>(4);
                _columnsUserEmployee.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsUserEmployee.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 2, null, 1));
                _columnsUserEmployee.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0, null, 1));
                _columnsUserEmployee.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserEmployee = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserEmployee = new HashSet<TableInfo.Index>(1);
                _indicesUserEmployee.add(new TableInfo.Index("index_user_employee_organization_id", false, Arrays.asList("organization_id"), Arrays.asList("ASC")));
                _columnsUserEmployee.put("organization_name", new TableInfo.Column("organization_name", "TEXT", false, 0, null, 1));
                _columnsUserEmployee.put("is_guest", new TableInfo.Column("is_guest", "INTEGER", true, 0, "0", 1));
                _columnsUserEmployee.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
                _columnsUserEmployee.put("guest_organization_name", new TableInfo.Column("guest_organization_name", "TEXT", false, 0, null, 1));
                _columnsUserEmployee.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                final TableInfo _infoUserEmployee = new TableInfo("user_employee", _columnsUserEmployee, _foreignKeysUserEmployee, _indicesUserEmployee);
                final TableInfo _existingUserEmployee = TableInfo.read(db, "user_employee");
                if (!_infoUserEmployee.equals(_existingUserEmployee)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_employee(com.yandex.messaging.core.db.users.UserEmployeeEntity).\n"
                            + " Expected:\n" + _infoUserEmployee + "\n"
                            + " Found:\n" + _existingUserEmployee);
                }
                // chat_organization_cross_ref: a two-column key and an organization index.
                final HashMap<String, TableInfo.Column> _columnsChatOrganizationCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsChatOrganizationCrossRef.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatOrganizationCrossRef.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatOrganizationCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatOrganizationCrossRef = new HashSet<TableInfo.Index>(1);
                _indicesChatOrganizationCrossRef.add(new TableInfo.Index("index_chat_organization_cross_ref_organization_id", false, Arrays.asList("organization_id"), Arrays.asList("ASC")));
                final TableInfo _infoChatOrganizationCrossRef = new TableInfo("chat_organization_cross_ref", _columnsChatOrganizationCrossRef, _foreignKeysChatOrganizationCrossRef, _indicesChatOrganizationCrossRef);
                final TableInfo _existingChatOrganizationCrossRef = TableInfo.read(db, "chat_organization_cross_ref");
                if (!_infoChatOrganizationCrossRef.equals(_existingChatOrganizationCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_organization_cross_ref(com.yandex.messaging.core.db.chats.ChatOrganizationCrossRefEntity).\n"
                            + " Expected:\n" + _infoChatOrganizationCrossRef + "\n"
                            + " Found:\n" + _existingChatOrganizationCrossRef);
                }
                // user_contact_table: nullable row_id key and a two-column index.
                final HashMap<String, TableInfo.Column> _columnsUserContactTable = new HashMap<String, TableInfo.Column>(5);
                _columnsUserContactTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, 1));
                _columnsUserContactTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsUserContactTable.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 0, null, 1));
                _columnsUserContactTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsUserContactTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserContactTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserContactTable = new HashSet<TableInfo.Index>(1);
                _indicesUserContactTable.add(new TableInfo.Index("index_user_contact_table_user_id_organization_id", false, Arrays.asList("user_id", "organization_id"), Arrays.asList("ASC", "ASC")));
                // is_legal default "0".
                _columnsUserContactTable.put("is_legal", new TableInfo.Column("is_legal", "INTEGER", true, 0, "0", 1));
                final TableInfo _infoUserContactTable = new TableInfo("user_contact_table", _columnsUserContactTable, _foreignKeysUserContactTable, _indicesUserContactTable);
                final TableInfo _existingUserContactTable = TableInfo.read(db, "user_contact_table");
                if (!_infoUserContactTable.equals(_existingUserContactTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_contact_table(com.yandex.messaging.core.db.users.UserContactEntity).\n"
                            + " Expected:\n" + _infoUserContactTable + "\n"
                            + " Found:\n" + _existingUserContactTable);
                }
                // threads_view: four indices, one unique.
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
                // sort_time DESC, as created.
                _indicesThreadsView.add(new TableInfo.Index("index_threads_view_sort_time", false, Arrays.asList("sort_time"), Arrays.asList("DESC")));
                _indicesThreadsView.add(new TableInfo.Index("index_threads_view_is_hidden", false, Arrays.asList("is_hidden"), Arrays.asList("ASC")));
                _indicesThreadsView.add(new TableInfo.Index("index_threads_view_parent_internal_id_parent_message_timestamp", false, Arrays.asList("parent_internal_id", "parent_message_timestamp"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoThreadsView = new TableInfo("threads_view", _columnsThreadsView, _foreignKeysThreadsView, _indicesThreadsView);
                final TableInfo _existingThreadsView = TableInfo.read(db, "threads_view");
                if (!_infoThreadsView.equals(_existingThreadsView)) {
                    return new RoomOpenHelper.ValidationResult(false, "threads_view(com.yandex.messaging.core.db.chats.ThreadViewEntity).\n"
                            + " Expected:\n" + _infoThreadsView + "\n"
                            + " Found:\n" + _existingThreadsView);
                }
                // threads_messages_view: the rowid column is the key.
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
                    return new RoomOpenHelper.ValidationResult(false, "threads_messages_view(com.yandex.messaging.core.db.chats.ThreadMessagesViewEntity).\n"
                            + " Expected:\n" + _infoThreadsMessagesView + "\n"
                            + " Found:\n" + _existingThreadsMessagesView);
                }
                // message_translations: a non-unique three-column index.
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
                _columnsMessageTranslations.put("translated_suggests", new TableInfo.Column("translated_suggests", "TEXT", false, 0, null, 1));
                final TableInfo _infoMessageTranslations = new TableInfo("message_translations", _columnsMessageTranslations, _foreignKeysMessageTranslations, _indicesMessageTranslations);
                final TableInfo _existingMessageTranslations = TableInfo.read(db, "message_translations");
                if (!_infoMessageTranslations.equals(_existingMessageTranslations)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_translations(com.yandex.messaging.core.db.translations.MessageTranslationsEntity).\n"
                            + " Expected:\n" + _infoMessageTranslations + "\n"
                            + " Found:\n" + _existingMessageTranslations);
                }
                // chat_translations: a chat key and a nullable language.
                final HashMap<String, TableInfo.Column> _columnsChatTranslations = new HashMap<String, TableInfo.Column>(2);
                _columnsChatTranslations.put("chat_internal_id", new TableInfo.Column("chat_internal_id", "INTEGER", true, 1, null, 1));
                _columnsChatTranslations.put("translation_lang", new TableInfo.Column("translation_lang", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatTranslations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatTranslations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatTranslations = new TableInfo("chat_translations", _columnsChatTranslations, _foreignKeysChatTranslations, _indicesChatTranslations);
                final TableInfo _existingChatTranslations = TableInfo.read(db, "chat_translations");
                if (!_infoChatTranslations.equals(_existingChatTranslations)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_translations(com.yandex.messaging.core.db.translations.ChatTranslationsEntity).\n"
                            + " Expected:\n" + _infoChatTranslations + "\n"
                            + " Found:\n" + _existingChatTranslations);
                }
                // chat_miniapp: a TEXT key.
                final HashMap<String, TableInfo.Column> _columnsChatMiniapp = new HashMap<String, TableInfo.Column>(2);
                _columnsChatMiniapp.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, 1));
                _columnsChatMiniapp.put("miniapp_url", new TableInfo.Column("miniapp_url", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMiniapp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMiniapp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMiniapp = new TableInfo("chat_miniapp", _columnsChatMiniapp, _foreignKeysChatMiniapp, _indicesChatMiniapp);
                final TableInfo _existingChatMiniapp = TableInfo.read(db, "chat_miniapp");
                if (!_infoChatMiniapp.equals(_existingChatMiniapp)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_miniapp(com.yandex.messaging.core.db.ChatMiniappEntity).\n"
                            + " Expected:\n" + _infoChatMiniapp + "\n"
                            + " Found:\n" + _existingChatMiniapp);
                }
                // statuses: the AUTOINCREMENT id key and a unique guid index.
                final HashMap<String, TableInfo.Column> _columnsStatuses = new HashMap<String, TableInfo.Column>(5);
                _columnsStatuses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStatuses.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
                _columnsStatuses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsStatuses.put("availability", new TableInfo.Column("availability", "INTEGER", true, 0, null, 1));
                _columnsStatuses.put("notificationMode", new TableInfo.Column("notificationMode", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatuses = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatuses = new HashSet<TableInfo.Index>(1);
                _indicesStatuses.add(new TableInfo.Index("status_unique_guid", true, Arrays.asList("guid"), Arrays.asList("ASC")));
                _columnsStatuses.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                _columnsStatuses.put("custom_text", new TableInfo.Column("custom_text", "TEXT", false, 0, null, 1));
                _columnsStatuses.put("custom_emoji", new TableInfo.Column("custom_emoji", "TEXT", false, 0, null, 1));
                _columnsStatuses.put("custom_icon", new TableInfo.Column("custom_icon", "TEXT", false, 0, null, 1));
                _columnsStatuses.put("locales", new TableInfo.Column("locales", "TEXT", false, 0, null, 1));
                final TableInfo _infoStatuses = new TableInfo("statuses", _columnsStatuses, _foreignKeysStatuses, _indicesStatuses);
                final TableInfo _existingStatuses = TableInfo.read(db, "statuses");
                if (!_infoStatuses.equals(_existingStatuses)) {
                    return new RoomOpenHelper.ValidationResult(false, "statuses(com.yandex.messaging.core.db.users.UserStatusEntity).\n"
                            + " Expected:\n" + _infoStatuses + "\n"
                            + " Found:\n" + _existingStatuses);
                }
                // Every table and the view checked above matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b0f7c3e2a41d9e86c1f04b7a3d2e915", "bfc7f805f6fd88980063910d59d8f227");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * No automatic migrations are listed, so a version change relies on migrations given to the
     * builder, or on a destructive rebuild if the builder allows it.
     */
    @Override
    public List getAutoMigrations(Map autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * No auto-migration specs are required. Room rejects a spec passed to the builder that is not
     * listed here.
     */
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Empties every table in one transaction, then compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        super.assertNotMainThread();
        // Opens the database if it is not yet open, which may create or migrate it first.
        final SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All the deletes commit together, or none of them do.
            super.beginTransaction();
            // The folder tables' cross references point at their folders and filters, so they are
            // deleted before them; no other table declares a foreign key.
            writableDatabase.execSQL("DELETE FROM `members`");
            writableDatabase.execSQL("DELETE FROM `admins`");
            writableDatabase.execSQL("DELETE FROM `revisions`");
            writableDatabase.execSQL("DELETE FROM `users_to_talk`");
            writableDatabase.execSQL("DELETE FROM `messages`");
            // messages_view is a table, so it is emptied with DELETE. chats_view holds no rows of
            // its own and reads empty once its tables are.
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
            // The folder link tables go before chat_folders and filters, so no link row points at
            // a removed parent even mid-way.
            writableDatabase.execSQL("DELETE FROM `main_chat_folders`");
            writableDatabase.execSQL("DELETE FROM `filter_chats_cross_ref`");
            writableDatabase.execSQL("DELETE FROM `folder_filter_cross_ref`");
            writableDatabase.execSQL("DELETE FROM `chat_folders`");
            writableDatabase.execSQL("DELETE FROM `filters`");
            writableDatabase.execSQL("DELETE FROM `unseen_counters`");
            writableDatabase.execSQL("DELETE FROM `chat_buckets`");
            writableDatabase.execSQL("DELETE FROM `personal_preferences`");
            writableDatabase.execSQL("DELETE FROM `storage`");
            writableDatabase.execSQL("DELETE FROM `member_rights`");
            writableDatabase.execSQL("DELETE FROM `custom_statuses`");
            // Without this mark, endTransaction would roll every delete back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws, ending the transaction (as a rollback in that case).
            super.endTransaction();
            // Copies the write-ahead log into the main file; the result cursor is closed at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller already holds an outer one,
            // the file is left uncompacted.
            if (!writableDatabase.inTransaction()) {
                // Rebuilds the file so the pages freed by the deletes are released.
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Room reads this once, when the database is built.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type with the type converters its code needs; Room checks that every converter given to the
        // builder is required here and that each required one was given. The user statuses read a map (the
        // locales, as JSON), and the outgoing-message queue its rows' JSON columns and chat requests.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(com.yandex.messaging.core.db.users.UserStatusesDao.class,
                Collections.<Class<?>>singletonList(StringMapAdapter.class));
        _typeConvertersMap.put(app.outgoing.PendingMessageDaoBase.class, Arrays.<Class<?>>asList(
                app.json.adapters.MessageDataAdapter2.class, app.json.adapters.StringArrayAdapter.class,
                app.json.adapters.ExistingAttachmentArrayAdapter.class, app.json.adapters.CustomPayloadAdapter.class,
                app.json.adapters.ForwardMessageRefArrayAdapter.class, app.json.adapters.ChatRequestAdapter.class));
        return _typeConvertersMap;
    }

    /**
     * Every DAO getter uses the same once-only pattern. The first call creates the DAO under the
     * lock on this database, and later calls return that instance without locking.
     */
    @Override
    public storage.internalid.ChatInternalIdStorage getInternalIdStore() {
        // Fast path: once the field is set, no lock is taken.
        if (_internalIdStore != null) {
            return _internalIdStore;
        } else {
            // All getters lock the same object, so first creations run one at a time.
            synchronized (this) {
                // Checked again under the lock, because another thread may have created the DAO
                // while this one waited.
                if (_internalIdStore == null) {
                    // The DAO gets this database to run its queries on.
                    _internalIdStore = new storage.internalid.StableChatInternalIdDao(this);
                }
                return _internalIdStore;
            }
        }
    }

    /**
     * Same pattern. The instance is an anonymous subclass with no members of its own, so each call
     * runs code declared in ChatHistoryDao, and no database is passed to it.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatHistoryDao getChatHistoryDao() {
        if (_chatHistoryDao != null) {
            return _chatHistoryDao;
        } else {
            synchronized (this) {
                if (_chatHistoryDao == null) {
                    _chatHistoryDao = new com.yandex.messaging.core.db.chats.ChatHistoryDao() { };
                }
                return _chatHistoryDao;
            }
        }
    }

    /**
     * Same pattern; built as UserRolesDao over this database and returned as ChatIndex.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatIndex getChatIdsDao() {
        if (_chatIdsDao != null) {
            return _chatIdsDao;
        } else {
            synchronized (this) {
                if (_chatIdsDao == null) {
                    _chatIdsDao = new com.yandex.messaging.core.db.chats.UserRolesDao(this);
                }
                return _chatIdsDao;
            }
        }
    }

    /**
     * Same pattern; an anonymous ChatInfoDao with no members of its own and no database passed to
     * it.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatInfoDao getChatInfoDao() {
        if (_chatInfoDao != null) {
            return _chatInfoDao;
        } else {
            synchronized (this) {
                if (_chatInfoDao == null) {
                    _chatInfoDao = new com.yandex.messaging.core.db.chats.ChatInfoDao() { };
                }
                return _chatInfoDao;
            }
        }
    }

    /**
     * Same pattern; built as UserMetadataStoreImpl over this database.
     */
    @Override
    public com.yandex.messaging.core.db.users.UserMetadataStore getUserMetadataStore() {
        if (_userMetadataStore != null) {
            return _userMetadataStore;
        } else {
            synchronized (this) {
                if (_userMetadataStore == null) {
                    _userMetadataStore = new com.yandex.messaging.core.db.users.UserMetadataStoreImpl(this);
                }
                return _userMetadataStore;
            }
        }
    }

    /**
     * Same pattern; built as PrivacyDao and returned as PrivacyBucketStorage.
     */
    @Override
    public com.yandex.messaging.core.db.bucket.PrivacyBucketStorage getPrivacyBucketStorage() {
        if (_privacyBucketStorage != null) {
            return _privacyBucketStorage;
        } else {
            synchronized (this) {
                if (_privacyBucketStorage == null) {
                    _privacyBucketStorage = new com.yandex.messaging.core.db.bucket.PrivacyDao(this);
                }
                return _privacyBucketStorage;
            }
        }
    }

    /**
     * Same pattern; an anonymous ChatSummaryDao with no members of its own.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatSummaryDao getChatSummaryDao() {
        if (_chatSummaryDao != null) {
            return _chatSummaryDao;
        } else {
            synchronized (this) {
                if (_chatSummaryDao == null) {
                    _chatSummaryDao = new com.yandex.messaging.core.db.chats.ChatSummaryDao() { };
                }
                return _chatSummaryDao;
            }
        }
    }

    /**
     * Same pattern; built as PendingMessageDaoImpl. Its DAO type is the one that requires the JSON
     * adapters listed in getRequiredTypeConverters.
     */
    @Override
    public app.outgoing.PendingMessageDaoBase getPendingMessageDaoBase() {
        if (_pendingMessageDaoBase != null) {
            return _pendingMessageDaoBase;
        } else {
            synchronized (this) {
                if (_pendingMessageDaoBase == null) {
                    _pendingMessageDaoBase = new com.yandex.messaging.core.db.pending.PendingMessageDaoImpl(this);
                }
                return _pendingMessageDaoBase;
            }
        }
    }

    /**
     * Same pattern; built as MessageDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.messages.MessageDao getArchivedMessagesStore() {
        if (_archivedMessagesStore != null) {
            return _archivedMessagesStore;
        } else {
            synchronized (this) {
                if (_archivedMessagesStore == null) {
                    _archivedMessagesStore = new com.yandex.messaging.core.db.messages.MessageDaoImpl(this);
                }
                return _archivedMessagesStore;
            }
        }
    }

    /**
     * Same pattern; built as PinnedMessagesDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.pinned.PinnedMessagesDao getPinnedMessagesStore() {
        if (_pinnedMessagesStore != null) {
            return _pinnedMessagesStore;
        } else {
            synchronized (this) {
                if (_pinnedMessagesStore == null) {
                    _pinnedMessagesStore = new com.yandex.messaging.core.db.pinned.PinnedMessagesDaoImpl(this);
                }
                return _pinnedMessagesStore;
            }
        }
    }

    /**
     * Same pattern; built as MembersDaoImpl and returned under the name getUserRelationsStore.
     */
    @Override
    public com.yandex.messaging.core.db.members.MembersDao getUserRelationsStore() {
        if (_userRelationsStore != null) {
            return _userRelationsStore;
        } else {
            synchronized (this) {
                if (_userRelationsStore == null) {
                    _userRelationsStore = new com.yandex.messaging.core.db.members.MembersDaoImpl(this);
                }
                return _userRelationsStore;
            }
        }
    }

    /**
     * Same pattern; built as InternalIdDao itself, over this database.
     */
    @Override
    public storage.internalid.InternalIdDao getInternalIdDao() {
        if (_internalIdDao != null) {
            return _internalIdDao;
        } else {
            synchronized (this) {
                if (_internalIdDao == null) {
                    _internalIdDao = new storage.internalid.InternalIdDao(this);
                }
                return _internalIdDao;
            }
        }
    }

    /**
     * Same pattern; built as MessageTranslationsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.translations.TranslationsDao getTranslationsDao() {
        if (_translationsDao != null) {
            return _translationsDao;
        } else {
            synchronized (this) {
                if (_translationsDao == null) {
                    _translationsDao = new com.yandex.messaging.core.db.translations.MessageTranslationsDaoImpl(this);
                }
                return _translationsDao;
            }
        }
    }

    /**
     * Same pattern; built as RoomRevisionStore.
     */
    @Override
    public app.cynelor.RevisionStore getRevisionStore() {
        if (_revisionStore != null) {
            return _revisionStore;
        } else {
            synchronized (this) {
                if (_revisionStore == null) {
                    _revisionStore = new app.cynelor.RoomRevisionStore(this);
                }
                return _revisionStore;
            }
        }
    }

    /**
     * Same pattern; built as MessagesDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.messages.MessagesDao getMessagesDao() {
        if (_messagesDao != null) {
            return _messagesDao;
        } else {
            synchronized (this) {
                if (_messagesDao == null) {
                    _messagesDao = new com.yandex.messaging.core.db.messages.MessagesDaoImpl(this);
                }
                return _messagesDao;
            }
        }
    }

    /**
     * Same pattern; built as RestrictionsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage getRestrictionsBucketStorage() {
        if (_restrictionsBucketStorage != null) {
            return _restrictionsBucketStorage;
        } else {
            synchronized (this) {
                if (_restrictionsBucketStorage == null) {
                    _restrictionsBucketStorage = new com.yandex.messaging.core.db.bucket.RestrictionsDaoImpl(this);
                }
                return _restrictionsBucketStorage;
            }
        }
    }

    /**
     * Same pattern; built as PinnedChatsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.pinned.PinnedChatsDao getPinnedChatsDao() {
        if (_pinnedChatsDao != null) {
            return _pinnedChatsDao;
        } else {
            synchronized (this) {
                if (_pinnedChatsDao == null) {
                    _pinnedChatsDao = new com.yandex.messaging.core.db.pinned.PinnedChatsDaoImpl(this);
                }
                return _pinnedChatsDao;
            }
        }
    }

    /**
     * Same pattern; built as UserDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.users.UserDao getUserDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new com.yandex.messaging.core.db.users.UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * Same pattern; an anonymous StorageEntriesDao with no members of its own.
     */
    @Override
    public storage.StorageEntriesDao getStorageEntriesDao() {
        if (_storageEntriesDao != null) {
            return _storageEntriesDao;
        } else {
            synchronized (this) {
                if (_storageEntriesDao == null) {
                    _storageEntriesDao = new storage.StorageEntriesDao() { };
                }
                return _storageEntriesDao;
            }
        }
    }

    /**
     * Same pattern; built as PersonalUserInfoDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.personal.PersonalInfoDao getPersonalInfoDao() {
        if (_personalInfoDao != null) {
            return _personalInfoDao;
        } else {
            synchronized (this) {
                if (_personalInfoDao == null) {
                    _personalInfoDao = new com.yandex.messaging.core.db.personal.PersonalUserInfoDaoImpl(this);
                }
                return _personalInfoDao;
            }
        }
    }

    /**
     * Same pattern; built as UserContactDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.users.UserContactDaoBase getUserContactDao() {
        if (_userContactDao != null) {
            return _userContactDao;
        } else {
            synchronized (this) {
                if (_userContactDao == null) {
                    _userContactDao = new com.yandex.messaging.core.db.users.UserContactDaoImpl(this);
                }
                return _userContactDao;
            }
        }
    }

    @Override
    public sync.SyncCounters getSyncCounters() {
        throw new UnsupportedOperationException("SyncCounters: the sync counters stand in no table of the schema, and nothing writes them");
    }

    /**
     * Same pattern; built as ChatMiniappDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.miniapp.ChatMiniappDao getMiniappDao() {
        if (_miniappDao != null) {
            return _miniappDao;
        } else {
            synchronized (this) {
                if (_miniappDao == null) {
                    _miniappDao = new com.yandex.messaging.core.db.miniapp.ChatMiniappDaoImpl(this);
                }
                return _miniappDao;
            }
        }
    }

    /**
     * Same pattern; built as PendingPollVoteDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.poll.PendingPollVoteDao getPendingPollVoteDao() {
        if (_pendingPollVoteDao != null) {
            return _pendingPollVoteDao;
        } else {
            synchronized (this) {
                if (_pendingPollVoteDao == null) {
                    _pendingPollVoteDao = new com.yandex.messaging.core.db.poll.PendingPollVoteDaoImpl(this);
                }
                return _pendingPollVoteDao;
            }
        }
    }

    /**
     * Same pattern; built as SharingDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.share.SharingDao getSharingDao() {
        if (_sharingDao != null) {
            return _sharingDao;
        } else {
            synchronized (this) {
                if (_sharingDao == null) {
                    _sharingDao = new com.yandex.messaging.core.db.share.SharingDaoImpl(this);
                }
                return _sharingDao;
            }
        }
    }

    /**
     * Same pattern; an anonymous UserAvatarsDao with no members of its own.
     */
    @Override
    public com.yandex.messaging.core.db.users.UserAvatarsDao getUserAvatarsDao() {
        if (_userAvatarsDao != null) {
            return _userAvatarsDao;
        } else {
            synchronized (this) {
                if (_userAvatarsDao == null) {
                    _userAvatarsDao = new com.yandex.messaging.core.db.users.UserAvatarsDao() { };
                }
                return _userAvatarsDao;
            }
        }
    }

    /**
     * Same pattern; built as ModerationChoiceDao and returned as ChatLastReadStore.
     */
    @Override
    public moderation.storage.ChatLastReadStore getChatLastReadStore() {
        if (_chatLastReadStore != null) {
            return _chatLastReadStore;
        } else {
            synchronized (this) {
                if (_chatLastReadStore == null) {
                    _chatLastReadStore = new moderation.storage.ModerationChoiceDao(this);
                }
                return _chatLastReadStore;
            }
        }
    }

    /**
     * Same pattern; built as BucketVersionDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.bucket.BucketVersionDao getBucketVersionDao() {
        if (_bucketVersionDao != null) {
            return _bucketVersionDao;
        } else {
            synchronized (this) {
                if (_bucketVersionDao == null) {
                    _bucketVersionDao = new com.yandex.messaging.core.db.bucket.BucketVersionDaoImpl(this);
                }
                return _bucketVersionDao;
            }
        }
    }

    /**
     * Same pattern; built as PersonalMentionsDaoImpl and returned as PersonalDao.
     */
    @Override
    public com.yandex.messaging.core.db.personal.PersonalDao getPersonalDao() {
        if (_personalDao != null) {
            return _personalDao;
        } else {
            synchronized (this) {
                if (_personalDao == null) {
                    _personalDao = new com.yandex.messaging.core.db.personal.PersonalMentionsDaoImpl(this);
                }
                return _personalDao;
            }
        }
    }

    /**
     * Same pattern; built as StorageDaoImpl.
     */
    @Override
    public storage.StorageDao getStorageDao() {
        if (_storageDao != null) {
            return _storageDao;
        } else {
            synchronized (this) {
                if (_storageDao == null) {
                    _storageDao = new storage.StorageDaoImpl(this);
                }
                return _storageDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatMetadataDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatMetadataDao getChatMetadataDao() {
        if (_chatMetadataDao != null) {
            return _chatMetadataDao;
        } else {
            synchronized (this) {
                if (_chatMetadataDao == null) {
                    _chatMetadataDao = new com.yandex.messaging.core.db.chats.ChatMetadataDaoImpl(this);
                }
                return _chatMetadataDao;
            }
        }
    }

    /**
     * Same pattern; built as StickerDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.stickers.StickerDao getStickerDao() {
        if (_stickerDao != null) {
            return _stickerDao;
        } else {
            synchronized (this) {
                if (_stickerDao == null) {
                    _stickerDao = new com.yandex.messaging.core.db.stickers.StickerDaoImpl(this);
                }
                return _stickerDao;
            }
        }
    }

    /**
     * Same pattern; built as UsersDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.users.UsersDao getUsersDao() {
        if (_usersDao != null) {
            return _usersDao;
        } else {
            synchronized (this) {
                if (_usersDao == null) {
                    _usersDao = new com.yandex.messaging.core.db.users.UsersDaoImpl(this);
                }
                return _usersDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatTranslationsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.translations.ChatTranslationsDao getChatTranslationsDao() {
        if (_chatTranslationsDao != null) {
            return _chatTranslationsDao;
        } else {
            synchronized (this) {
                if (_chatTranslationsDao == null) {
                    _chatTranslationsDao = new com.yandex.messaging.core.db.translations.ChatTranslationsDaoImpl(this);
                }
                return _chatTranslationsDao;
            }
        }
    }

    /**
     * Same pattern; an anonymous ChatEventsDao with no members of its own.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatEventsDao getChatEventsDao() {
        if (_chatEventsDao != null) {
            return _chatEventsDao;
        } else {
            synchronized (this) {
                if (_chatEventsDao == null) {
                    _chatEventsDao = new com.yandex.messaging.core.db.chats.ChatEventsDao() { };
                }
                return _chatEventsDao;
            }
        }
    }

    /**
     * Same pattern; built as UsersToTalkDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.userstotalk.UsersToTalkDao getUsersToTalkDao() {
        if (_usersToTalkDao != null) {
            return _usersToTalkDao;
        } else {
            synchronized (this) {
                if (_usersToTalkDao == null) {
                    _usersToTalkDao = new com.yandex.messaging.core.db.userstotalk.UsersToTalkDaoImpl(this);
                }
                return _usersToTalkDao;
            }
        }
    }

    /**
     * Same pattern; built as PhoneContactsQueryImpl.
     */
    @Override
    public com.yandex.messaging.core.db.contacts.PhoneContactsQuery getPhoneContactsQuery() {
        if (_phoneContactsQuery != null) {
            return _phoneContactsQuery;
        } else {
            synchronized (this) {
                if (_phoneContactsQuery == null) {
                    _phoneContactsQuery = new com.yandex.messaging.core.db.contacts.PhoneContactsQueryImpl(this);
                }
                return _phoneContactsQuery;
            }
        }
    }

    /**
     * Same pattern; built as AdminDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.members.AdminDao getAdminDao() {
        if (_adminDao != null) {
            return _adminDao;
        } else {
            synchronized (this) {
                if (_adminDao == null) {
                    _adminDao = new com.yandex.messaging.core.db.members.AdminDaoImpl(this);
                }
                return _adminDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatNotificationsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatNotificationsDao getChatNotificationsDao() {
        if (_chatNotificationsDao != null) {
            return _chatNotificationsDao;
        } else {
            synchronized (this) {
                if (_chatNotificationsDao == null) {
                    _chatNotificationsDao = new com.yandex.messaging.core.db.chats.ChatNotificationsDaoImpl(this);
                }
                return _chatNotificationsDao;
            }
        }
    }

    /**
     * Same pattern; built as MemberRightsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.members.MemberRightsDao getMemberRightsDao() {
        if (_memberRightsDao != null) {
            return _memberRightsDao;
        } else {
            synchronized (this) {
                if (_memberRightsDao == null) {
                    _memberRightsDao = new com.yandex.messaging.core.db.members.MemberRightsDaoImpl(this);
                }
                return _memberRightsDao;
            }
        }
    }

    /**
     * Same pattern; built as FilterChatsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.folders.FilterChatsDao getFilterChatsDao() {
        if (_filterChatsDao != null) {
            return _filterChatsDao;
        } else {
            synchronized (this) {
                if (_filterChatsDao == null) {
                    _filterChatsDao = new com.yandex.messaging.core.db.folders.FilterChatsDaoImpl(this);
                }
                return _filterChatsDao;
            }
        }
    }

    /**
     * Same pattern; built as CustomStatusDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.users.CustomStatusDao getCustomStatusDao() {
        if (_customStatusDao != null) {
            return _customStatusDao;
        } else {
            synchronized (this) {
                if (_customStatusDao == null) {
                    _customStatusDao = new com.yandex.messaging.core.db.users.CustomStatusDaoImpl(this);
                }
                return _customStatusDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatMutingsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.bucket.ChatMutingsDao getChatMutingsDao() {
        if (_chatMutingsDao != null) {
            return _chatMutingsDao;
        } else {
            synchronized (this) {
                if (_chatMutingsDao == null) {
                    _chatMutingsDao = new com.yandex.messaging.core.db.bucket.ChatMutingsDaoImpl(this);
                }
                return _chatMutingsDao;
            }
        }
    }

    /**
     * Same pattern; an anonymous PersonalStorage with no members of its own.
     */
    @Override
    public com.yandex.messaging.core.db.personal.PersonalStorage getPersonalStorage() {
        if (_personalStorage != null) {
            return _personalStorage;
        } else {
            synchronized (this) {
                if (_personalStorage == null) {
                    _personalStorage = new com.yandex.messaging.core.db.personal.PersonalStorage() { };
                }
                return _personalStorage;
            }
        }
    }

    /**
     * Same pattern; built as FolderDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.folders.FolderDao getFolderDao() {
        if (_folderDao != null) {
            return _folderDao;
        } else {
            synchronized (this) {
                if (_folderDao == null) {
                    _folderDao = new com.yandex.messaging.core.db.folders.FolderDaoImpl(this);
                }
                return _folderDao;
            }
        }
    }

    /**
     * Same pattern; built as UserStickerPacksDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.bucket.UserStickerPacksDao getUserStickerPacksDao() {
        if (_userStickerPacksDao != null) {
            return _userStickerPacksDao;
        } else {
            synchronized (this) {
                if (_userStickerPacksDao == null) {
                    _userStickerPacksDao = new com.yandex.messaging.core.db.bucket.UserStickerPacksDaoImpl(this);
                }
                return _userStickerPacksDao;
            }
        }
    }

    /**
     * Same pattern; built as PersonalPreferencesDaoImpl and returned under the name
     * getPersonalSettingsDao.
     */
    @Override
    public com.yandex.messaging.core.db.personal.PersonalPreferencesDao getPersonalSettingsDao() {
        if (_personalSettingsDao != null) {
            return _personalSettingsDao;
        } else {
            synchronized (this) {
                if (_personalSettingsDao == null) {
                    _personalSettingsDao = new com.yandex.messaging.core.db.personal.PersonalPreferencesDaoImpl(this);
                }
                return _personalSettingsDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatOrganizationDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatOrganizationDaoBase getChatOrganizationDao() {
        if (_chatOrganizationDao != null) {
            return _chatOrganizationDao;
        } else {
            synchronized (this) {
                if (_chatOrganizationDao == null) {
                    _chatOrganizationDao = new com.yandex.messaging.core.db.chats.ChatOrganizationDaoImpl(this);
                }
                return _chatOrganizationDao;
            }
        }
    }

    /**
     * Same pattern; built as TimelineVersionDao and returned as VersionsDao.
     */
    @Override
    public com.yandex.messaging.core.db.versions.VersionsDao getVersionsDao() {
        if (_versionsDao != null) {
            return _versionsDao;
        } else {
            synchronized (this) {
                if (_versionsDao == null) {
                    _versionsDao = new com.yandex.messaging.core.db.versions.TimelineVersionDao(this);
                }
                return _versionsDao;
            }
        }
    }

    /**
     * Same pattern; built as ThreadsDaoImpl.
     */
    @Override
    public threads.ThreadsDao getThreadsDao() {
        if (_threadsDao != null) {
            return _threadsDao;
        } else {
            synchronized (this) {
                if (_threadsDao == null) {
                    _threadsDao = new threads.ThreadsDaoImpl(this);
                }
                return _threadsDao;
            }
        }
    }

    /**
     * Same pattern; built as ThreadViewDaoImpl and returned as ChatMessagesDao.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatMessagesDao getChatMessagesDao() {
        if (_chatMessagesDao != null) {
            return _chatMessagesDao;
        } else {
            synchronized (this) {
                if (_chatMessagesDao == null) {
                    _chatMessagesDao = new com.yandex.messaging.core.db.chats.ThreadViewDaoImpl(this);
                }
                return _chatMessagesDao;
            }
        }
    }

    /**
     * Same pattern; an anonymous LastReadEntriesDao with no members of its own.
     */
    @Override
    public lastread.LastReadEntriesDao getLastReadEntriesDao() {
        if (_lastReadEntriesDao != null) {
            return _lastReadEntriesDao;
        } else {
            synchronized (this) {
                if (_lastReadEntriesDao == null) {
                    _lastReadEntriesDao = new lastread.LastReadEntriesDao() { };
                }
                return _lastReadEntriesDao;
            }
        }
    }

    /**
     * Same pattern; built as HiddenPrivateChatsDao and returned as UserVersionsStore.
     */
    @Override
    public com.yandex.messaging.core.db.bucket.UserVersionsStore getUserVersionsStore() {
        if (_userVersionsStore != null) {
            return _userVersionsStore;
        } else {
            synchronized (this) {
                if (_userVersionsStore == null) {
                    _userVersionsStore = new com.yandex.messaging.core.db.bucket.HiddenPrivateChatsDao(this);
                }
                return _userVersionsStore;
            }
        }
    }

    /**
     * Same pattern; built as ParticipantsCountDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.participants.ParticipantsCountDao getParticipantsCountDao() {
        if (_participantsCountDao != null) {
            return _participantsCountDao;
        } else {
            synchronized (this) {
                if (_participantsCountDao == null) {
                    _participantsCountDao = new com.yandex.messaging.core.db.participants.ParticipantsCountDaoImpl(this);
                }
                return _participantsCountDao;
            }
        }
    }

    /**
     * Same pattern; built as StickerPanelDao and returned as StickerUserPackDao.
     */
    @Override
    public com.yandex.messaging.core.db.stickers.StickerUserPackDao getStickerUserPackDao() {
        if (_stickerUserPackDao != null) {
            return _stickerUserPackDao;
        } else {
            synchronized (this) {
                if (_stickerUserPackDao == null) {
                    _stickerUserPackDao = new com.yandex.messaging.core.db.stickers.StickerPanelDao(this);
                }
                return _stickerUserPackDao;
            }
        }
    }

    /**
     * Same pattern; built as RemoteContactsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.contacts.RemoteContactDao getRemoteContactDao() {
        if (_remoteContactDao != null) {
            return _remoteContactDao;
        } else {
            synchronized (this) {
                if (_remoteContactDao == null) {
                    _remoteContactDao = new com.yandex.messaging.core.db.contacts.RemoteContactsDaoImpl(this);
                }
                return _remoteContactDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatsDao getChatsDao() {
        if (_chatsDao != null) {
            return _chatsDao;
        } else {
            synchronized (this) {
                if (_chatsDao == null) {
                    _chatsDao = new com.yandex.messaging.core.db.chats.ChatsDaoImpl(this);
                }
                return _chatsDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatsDao2Impl and returned under the name getChatsExtraDao.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatsDao2 getChatsExtraDao() {
        if (_chatsExtraDao != null) {
            return _chatsExtraDao;
        } else {
            synchronized (this) {
                if (_chatsExtraDao == null) {
                    _chatsExtraDao = new com.yandex.messaging.core.db.chats.ChatsDao2Impl(this);
                }
                return _chatsExtraDao;
            }
        }
    }

    /**
     * Same pattern; an anonymous ChatsStore with no members of its own.
     */
    @Override
    public com.yandex.messaging.core.db.chats.ChatsStore getChatsStore() {
        if (_chatsStore != null) {
            return _chatsStore;
        } else {
            synchronized (this) {
                if (_chatsStore == null) {
                    _chatsStore = new com.yandex.messaging.core.db.chats.ChatsStore() { };
                }
                return _chatsStore;
            }
        }
    }

    /**
     * Same pattern; built as ChatPreferenceDao.
     */
    @Override
    public moderation.storage.ChatPreferenceSource getChatPreferenceSource() {
        if (_chatPreferenceSource != null) {
            return _chatPreferenceSource;
        } else {
            synchronized (this) {
                if (_chatPreferenceSource == null) {
                    _chatPreferenceSource = new moderation.storage.ChatPreferenceDao(this);
                }
                return _chatPreferenceSource;
            }
        }
    }

    /**
     * Same pattern; built as UserEmployeeDao and returned as EmployeeInfoDaoBase.
     */
    @Override
    public com.yandex.messaging.core.db.users.EmployeeInfoDaoBase getUserRelationsDao() {
        if (_userRelationsDao != null) {
            return _userRelationsDao;
        } else {
            synchronized (this) {
                if (_userRelationsDao == null) {
                    _userRelationsDao = new com.yandex.messaging.core.db.users.UserEmployeeDao(this);
                }
                return _userRelationsDao;
            }
        }
    }

    /**
     * Same pattern; built as PersonalDao2Impl.
     */
    @Override
    public com.yandex.messaging.core.db.personal.PersonalDao2 getPersonalDaoBase() {
        if (_personalDaoBase != null) {
            return _personalDaoBase;
        } else {
            synchronized (this) {
                if (_personalDaoBase == null) {
                    _personalDaoBase = new com.yandex.messaging.core.db.personal.PersonalDao2Impl(this);
                }
                return _personalDaoBase;
            }
        }
    }

    /**
     * Same pattern; built as PersonalOrganizationDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.personal.PersonalOrganizationDao organizationsDao() {
        if (_organizationsDao != null) {
            return _organizationsDao;
        } else {
            synchronized (this) {
                if (_organizationsDao == null) {
                    _organizationsDao = new com.yandex.messaging.core.db.personal.PersonalOrganizationDaoImpl(this);
                }
                return _organizationsDao;
            }
        }
    }

    /**
     * Same pattern; built as ChatBucketsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.bucket.ChatBucketsDao chatBucketsDao() {
        if (_chatBucketsDao != null) {
            return _chatBucketsDao;
        } else {
            synchronized (this) {
                if (_chatBucketsDao == null) {
                    _chatBucketsDao = new com.yandex.messaging.core.db.bucket.ChatBucketsDaoImpl(this);
                }
                return _chatBucketsDao;
            }
        }
    }

    /**
     * Same pattern; built as MessagesIndexDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.messages.MessagesIndexDao messagesIndexDao() {
        if (_messagesIndexDao != null) {
            return _messagesIndexDao;
        } else {
            synchronized (this) {
                if (_messagesIndexDao == null) {
                    _messagesIndexDao = new com.yandex.messaging.core.db.messages.MessagesIndexDaoImpl(this);
                }
                return _messagesIndexDao;
            }
        }
    }

    /**
     * Same pattern; built as MentionsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.personal.MentionsDao mentionsDao() {
        if (_mentionsDao != null) {
            return _mentionsDao;
        } else {
            synchronized (this) {
                if (_mentionsDao == null) {
                    _mentionsDao = new com.yandex.messaging.core.db.personal.MentionsDaoImpl(this);
                }
                return _mentionsDao;
            }
        }
    }

    /**
     * Same pattern; built as PersonalChatsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.personal.PersonalChatsDao personalChatsDao() {
        if (_personalChatsDao != null) {
            return _personalChatsDao;
        } else {
            synchronized (this) {
                if (_personalChatsDao == null) {
                    _personalChatsDao = new com.yandex.messaging.core.db.personal.PersonalChatsDaoImpl(this);
                }
                return _personalChatsDao;
            }
        }
    }

    /**
     * Same pattern; built as UnseenCountersDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.chats.UnseenCountersDao unseenCountersDao() {
        if (_unseenCountersDao != null) {
            return _unseenCountersDao;
        } else {
            synchronized (this) {
                if (_unseenCountersDao == null) {
                    _unseenCountersDao = new com.yandex.messaging.core.db.chats.UnseenCountersDaoImpl(this);
                }
                return _unseenCountersDao;
            }
        }
    }

    /**
     * Same pattern; built as UserStatusesDaoImpl, the DAO type that requires StringMapAdapter.
     */
    @Override
    public com.yandex.messaging.core.db.users.UserStatusesDao userStatusesDao() {
        if (_userStatusesDao != null) {
            return _userStatusesDao;
        } else {
            synchronized (this) {
                if (_userStatusesDao == null) {
                    _userStatusesDao = new com.yandex.messaging.core.db.users.UserStatusesDaoImpl(this);
                }
                return _userStatusesDao;
            }
        }
    }

    /**
     * Same pattern; built as RoomNoPhoneNamespaceDao.
     */
    @Override
    public namespaces.NoPhoneNamespaceDao noPhoneNamespacesDao() {
        if (_noPhoneNamespacesDao != null) {
            return _noPhoneNamespacesDao;
        } else {
            synchronized (this) {
                if (_noPhoneNamespacesDao == null) {
                    _noPhoneNamespacesDao = new namespaces.RoomNoPhoneNamespaceDao(this);
                }
                return _noPhoneNamespacesDao;
            }
        }
    }

    /**
     * Same pattern; built as EditHistoryTimestampsDao and returned as EditHistoryTimestampsIndex.
     */
    @Override
    public com.yandex.messaging.core.db.chats.EditHistoryTimestampsIndex editHistoryDao() {
        if (_editHistoryDao != null) {
            return _editHistoryDao;
        } else {
            synchronized (this) {
                if (_editHistoryDao == null) {
                    _editHistoryDao = new com.yandex.messaging.core.db.chats.EditHistoryTimestampsDao(this);
                }
                return _editHistoryDao;
            }
        }
    }

    /**
     * Same pattern; built as LocalContactsDaoImpl.
     */
    @Override
    public com.yandex.messaging.core.db.contacts.LocalContactsDao getLocalContactsDao() {
        if (_localContactsDao != null) {
            return _localContactsDao;
        } else {
            synchronized (this) {
                if (_localContactsDao == null) {
                    _localContactsDao = new com.yandex.messaging.core.db.contacts.LocalContactsDaoImpl(this);
                }
                return _localContactsDao;
            }
        }
    }
}
