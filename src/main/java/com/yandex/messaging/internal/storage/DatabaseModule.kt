/*
 * Exposes the individual data-access objects held by an AppDatabase to Dagger's object graph, so a
 * consumer can inject one store without depending on the whole database. Every provider takes the
 * AppDatabase binding, which must be supplied elsewhere in the graph, and returns one of its
 * members, mostly by reading a property. Dagger chooses a provider by its return type, not by its
 * method name, so a name here can differ from what the method returns without any effect. None of
 * the providers is scoped, so each injection calls the method again and gets whatever AppDatabase
 * hands back at that moment.
 */
package com.yandex.messaging.internal.storage

import moderation.storage.ChatLastReadStore
import moderation.storage.ChatPreferenceSource
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.bucket.BucketVersionDao
import com.yandex.messaging.core.db.bucket.ChatMutingsDao
import com.yandex.messaging.core.db.bucket.PrivacyBucketStorage
import com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage
import com.yandex.messaging.core.db.bucket.UserVersionsStore
import com.yandex.messaging.core.db.chats.ChatEventsDao
import com.yandex.messaging.core.db.chats.ChatIndex
import com.yandex.messaging.core.db.chats.ChatMessagesDao
import com.yandex.messaging.core.db.chats.ChatMetadataDao
import com.yandex.messaging.core.db.chats.ChatNotificationsDao
import com.yandex.messaging.core.db.chats.ChatOrganizationDaoBase
import com.yandex.messaging.core.db.chats.ChatsDao
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.db.folders.FolderDao
import com.yandex.messaging.core.db.members.AdminDao
import com.yandex.messaging.core.db.members.MembersDao
import com.yandex.messaging.core.db.messages.MessageDao
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.db.miniapp.ChatMiniappDao
import com.yandex.messaging.core.db.participants.ParticipantsCountDao
import com.yandex.messaging.core.db.personal.PersonalDao
import com.yandex.messaging.core.db.personal.PersonalDao2
import com.yandex.messaging.core.db.personal.PersonalInfoDao
import com.yandex.messaging.core.db.personal.PersonalPreferencesDao
import com.yandex.messaging.core.db.pinned.PinnedChatsDao
import com.yandex.messaging.core.db.pinned.PinnedMessagesDao
import com.yandex.messaging.core.db.share.SharingDao
import com.yandex.messaging.core.db.translations.TranslationsDao
import com.yandex.messaging.core.db.userstotalk.UsersToTalkDao
import com.yandex.messaging.core.db.users.CustomStatusDao
import com.yandex.messaging.core.db.users.EmployeeInfoDaoBase
import com.yandex.messaging.core.db.users.UserContactDaoBase
import com.yandex.messaging.core.db.users.UserMetadataStore
import com.yandex.messaging.core.db.users.UserRightsDao
import com.yandex.messaging.core.db.users.UsersDao
import com.yandex.messaging.core.db.versions.VersionsDao
import com.yandex.messaging.sqlite.SqliteStatement
import dagger.Module
import dagger.Provides
import app.cynelor.RevisionStore
import sync.SyncCounters

/**
 * Holds no state of its own; all behaviour lives in the provider methods. Each return type can be
 * bound only once in a component that installs this module, because Dagger rejects duplicate
 * unqualified bindings. Adding a provider for a type already listed here therefore needs a
 * qualifier.
 */
@Module
class DatabaseModule {
    @Provides
    fun providePersonalStorage(db: AppDatabase): PersonalInfoDao {
        return db.personalInfoDao
    }

    @Provides
    fun providePinnedStorage(db: AppDatabase): PinnedChatsDao {
        return db.pinnedChatsDao
    }

    @Provides
    fun providePinnedDao(db: AppDatabase): PinnedMessagesDao {
        return db.pinnedMessagesStore
    }

    @Provides
    fun provideBucketDao(db: AppDatabase): PrivacyBucketStorage {
        return db.privacyBucketStorage
    }

    @Provides
    fun provideBucketStorage(db: AppDatabase): RestrictionsBucketStorage {
        return db.restrictionsBucketStorage
    }

    @Provides
    fun provideLegacyDao(db: AppDatabase): RevisionStore {
        return db.revisionStore
    }

    @Provides
    fun provideShareDao(db: AppDatabase): SharingDao {
        return db.sharingDao
    }

    @Provides
    fun provideChatsDao(db: AppDatabase): ChatMessagesDao {
        return db.chatMessagesDao
    }

    /**
     * Bound by return type: any request for SyncCounters in the graph resolves here, whatever the
     * method is called.
     */
    @Provides
    fun provideOutboxDao(db: AppDatabase): SyncCounters {
        return db.syncCounters
    }

    @Provides
    fun provideUsersDao(db: AppDatabase): UserContactDaoBase {
        return db.userContactDao
    }

    @Provides
    fun provideUserProfilesDao(db: AppDatabase): EmployeeInfoDaoBase {
        return db.userRelationsDao
    }

    @Provides
    fun provideUserStatusDao(db: AppDatabase): UserMetadataStore {
        return db.userMetadataStore
    }

    /**
     * Reads the same usersDao property as provideUserSettingsDao below, so that member's type must
     * satisfy both UserRightsDao and UsersDao. Requests for either interface are served from one
     * accessor.
     */
    @Provides
    fun provideUserRightsDao(db: AppDatabase): UserRightsDao {
        return db.usersDao
    }

    @Provides
    fun provideUserSettingsDao(db: AppDatabase): UsersDao {
        return db.usersDao
    }

    @Provides
    fun provideUsersToTalkDao(db: AppDatabase): UsersToTalkDao {
        return db.usersToTalkDao
    }

    @Provides
    fun provideMembersDao(db: AppDatabase): AdminDao {
        return db.adminDao
    }

    @Provides
    fun provideBucketMetaDao(db: AppDatabase): BucketVersionDao {
        return db.bucketVersionDao
    }

    @Provides
    fun provideVersionsDao(db: AppDatabase): VersionsDao {
        return db.versionsDao
    }

    @Provides
    fun provideChatsMetaDao(db: AppDatabase): ChatEventsDao {
        return db.chatEventsDao
    }

    @Provides
    fun provideChatLinksDao(db: AppDatabase): ChatMetadataDao {
        return db.chatMetadataDao
    }

    @Provides
    fun provideMiniAppDao(db: AppDatabase): ChatMiniappDao {
        return db.miniappDao
    }

    @Provides
    fun provideBucketIndexDao(db: AppDatabase): ChatMutingsDao {
        return db.chatMutingsDao
    }

    @Provides
    fun provideChatsFlagsDao(db: AppDatabase): ChatNotificationsDao {
        return db.chatNotificationsDao
    }

    @Provides
    fun provideChatsHistoryDao(db: AppDatabase): ChatOrganizationDaoBase {
        return db.chatOrganizationDao
    }

    @Provides
    fun provideSnapshotDao(db: AppDatabase): ChatPreferenceSource {
        return db.chatPreferenceSource
    }

    @Provides
    fun provideChatsDraftDao(db: AppDatabase): ChatIndex {
        return db.chatIdsDao
    }

    @Provides
    fun provideChatsSyncDao(db: AppDatabase): ChatsDao2 {
        return db.chatsExtraDao
    }

    @Provides
    fun provideChatsUnreadDao(db: AppDatabase): ChatsDao {
        return db.chatsDao
    }

    @Provides
    fun provideUsersCacheDao(db: AppDatabase): CustomStatusDao {
        return db.customStatusDao
    }

    /**
     * Unlike the other providers, this one calls a method on the database instead of reading a
     * property. With no scope, each class that injects SqliteStatement causes its own
     * openTransaction call, and the result is not shared between those classes.
     */
    @Provides
    fun provideSqliteDao(db: AppDatabase): SqliteStatement {
        return db.openTransaction()
    }

    @Provides
    fun provideFoldersDao(db: AppDatabase): FolderDao {
        return db.folderDao
    }

    @Provides
    fun provideBucketQueueDao(db: AppDatabase): UserVersionsStore {
        return db.userVersionsStore
    }

    /**
     * MembersDao comes from userRelationsStore, while EmployeeInfoDaoBase above comes from
     * userRelationsDao; these are separate members. Changing either line rebinds every consumer of
     * that interface.
     */
    @Provides
    fun provideMembersSyncDao(db: AppDatabase): MembersDao {
        return db.userRelationsStore
    }

    @Provides
    fun provideSnapshotsDao(db: AppDatabase): ChatLastReadStore {
        return db.chatLastReadStore
    }

    @Provides
    fun provideTranslationsDao(db: AppDatabase): TranslationsDao {
        return db.translationsDao
    }

    /**
     * MessageDao and MessagesDao are different types backed by different members:
     * archivedMessagesStore here and messagesDao in the next provider. Injecting the wrong type
     * reaches a different store.
     */
    @Provides
    fun provideMessagesDao(db: AppDatabase): MessageDao {
        return db.archivedMessagesStore
    }

    @Provides
    fun provideMessagesStoreDao(db: AppDatabase): MessagesDao {
        return db.messagesDao
    }

    @Provides
    fun provideParticipantsDao(db: AppDatabase): ParticipantsCountDao {
        return db.participantsCountDao
    }

    @Provides
    fun providePersonalInfoDao(db: AppDatabase): PersonalDao {
        return db.personalDao
    }

    /**
     * The three personal providers map PersonalDao, PersonalDao2 and PersonalPreferencesDao to
     * personalDao, personalDaoBase and personalSettingsDao respectively. The member names do not
     * line up with the type names, so check the property, not the method name, when tracing a
     * binding.
     */
    @Provides
    fun providePersonalSettingsDao(db: AppDatabase): PersonalDao2 {
        return db.personalDaoBase
    }

    @Provides
    fun providePersonalCacheDao(db: AppDatabase): PersonalPreferencesDao {
        return db.personalSettingsDao
    }
}
