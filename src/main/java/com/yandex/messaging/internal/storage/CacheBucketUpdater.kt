/*
 * Writes server-sent buckets and user profile data into the local database and tells the
 * ChatChangeTracker what changed. Most bucket methods compare the incoming version or contents
 * with what is stored, then replace the rows through the matching DAO. They record the new version
 * in bucketVersionDao under a fixed string key and notify the tracker last. Profile data flows
 * from updateFromWhoami or updatePersonalUserData into updatePersonalInfo, which saves only a
 * newer version and then rebuilds the organization list and the current organization. The revision
 * setters store a sequence number only when it exceeds a counter read from MessengerCacheStorage.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.InitialOrganizationStrategy
import com.yandex.messaging.analytics.OrganizationChangeReporter
import com.yandex.messaging.core.db.bucket.BucketVersionDao
import com.yandex.messaging.core.db.bucket.PrivacyBucketStorage
import com.yandex.messaging.core.db.bucket.UserVersionsStore
import com.yandex.messaging.core.db.chats.ChatsDao
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.db.miniapp.ChatMiniappDao
import com.yandex.messaging.core.db.miniapp.ChatMiniappEntity
import com.yandex.messaging.core.db.personal.PersonalDao2
import com.yandex.messaging.core.db.personal.PersonalInfoDao
import com.yandex.messaging.core.db.personal.PersonalOrganizationEntity
import com.yandex.messaging.core.db.personal.PersonalPreferencesEntity
import com.yandex.messaging.core.db.personal.PersonalSettingsDao
import com.yandex.messaging.core.db.personal.PersonalUserInfoEntity
import com.yandex.messaging.core.db.pinned.PinnedChatsDao
import com.yandex.messaging.core.db.pinned.PinnedChatsEntity
import com.yandex.messaging.core.db.users.CustomStatusDao
import com.yandex.messaging.core.db.users.UserStatusDao
import com.yandex.messaging.core.db.users.UserStatusEntity
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.MiniappsBucket
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.PersonalUserData.Organization
import com.yandex.messaging.core.net.entities.PinnedChatsBucket
import com.yandex.messaging.core.net.entities.PreferencesBucket
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.core.net.entities.proto.BackendRegistrationStatus
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.entities.GarvoNor
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import assertions.Assert
import app.organization.OrganizationPrefs
import app.cynelor.RevisionStore
import app.statuses.StatusLogger
import moderation.storage.ChatPreferenceSource
import javax.inject.Inject

/**
 * cacheOwnerCredentials is used only to read ownerId and is not kept as a field; all other state
 * lives in the injected stores.
 */
class CacheBucketUpdater @Inject constructor(
    private val personalOrganizationsDao: PersonalDao2,
    private val personalUserInfoDao: PersonalInfoDao,
    private val revisionsDao: RevisionStore,
    private val messagesViewDao: MessagesDao,
    private val chatsViewDao: ChatsDao,
    private val privacyDao: PrivacyBucketStorage,
    private val bucketVersionDao: BucketVersionDao,
    private val personalPreferencesDao: PersonalSettingsDao,
    private val pinnedChatsDao: PinnedChatsDao,
    private val hiddenPrivateChatsDao: UserVersionsStore,
    private val chatPreferencesDao: ChatPreferenceSource,
    private val chatMiniappDao: ChatMiniappDao,
    private val userStatusDao: UserStatusDao,
    private val customUserStatusDao: CustomStatusDao,
    private val cacheStorage: MessengerCacheStorage,
    private val initialOrganizationStrategy: InitialOrganizationStrategy,
    private val organizationChangeReporter: OrganizationChangeReporter,
    cacheOwnerCredentials: CacheOwnerCredentials,
    private val sdkPreferenceStore: OrganizationPrefs,
    private val changes: ChatChangeTracker,
    private val customStatusesLogger: StatusLogger
) {
    /**
     * Read once at construction, so every private chat id built here and every owner check uses
     * this value for the object's lifetime.
     */
    private val ownerId: String = cacheOwnerCredentials.getCurrentUserId()

    /**
     * The first instance records its user as cache owner; later instances must match it. With
     * assertions disabled, a mismatch is ignored and the stored owner is left unchanged.
     */
    init {
        val currentCredentials = revisionsDao.ownerId
        if (currentCredentials == null) {
            revisionsDao.ownerId = ownerId
        } else if (!Assert.isDisabled()) {
            Assert.assertEquals("Change of cache owner is not allowed.", ownerId, currentCredentials)
        }
    }

    /**
     * True only for the personal organization id with its disabled flag set; a disabled
     * non-personal organization is treated as a normal entry.
     */
    private fun isPersonalOrganizationDisabled(organization: Organization): Boolean {
        return organization.disabled && organization.organizationId == Organization.PERSONAL_ORGANIZATION_ID
    }

    /**
     * Replaces the stored organizations and decides whether the current organization must change.
     * Example: the current id is personal and the list holds personal with disabled set, so
     * containCurrent becomes false and currentDisabled true. The change type is AfterDeleted and a
     * new id is resolved. If the current id is present and usable, nothing is reported.
     */
    private fun updateOrganizations(organizations: Array<Organization>?) {
        val preCurrentOrgId = sdkPreferenceStore.currentOrganizationId
        // The personal id counts as present even when the list omits it, so losing it from the
        // list alone does not force a switch.
        var containCurrent = preCurrentOrgId == Organization.PERSONAL_ORGANIZATION_ID
        // Set when the current organization came back as a disabled personal organization
        var currentDisabled = false
        // Cleared before inserting, so a null list leaves the table empty.
        personalOrganizationsDao.clear()
        if (organizations != null) {
            personalOrganizationsDao.insertAll(organizations.map {
                val entity = PersonalOrganizationEntity(
                    it.organizationId,
                    it.organizationName.orEmpty(),
                    it.registrationStatus ?: "U",
                    it.isPublic,
                    it.isGuest,
                    it.organizationRights,
                    it.disabled
                )
                // The mapping lambda also scans for the current id while it builds entities.
                if (preCurrentOrgId == it.organizationId) {
                    if (isPersonalOrganizationDisabled(it)) {
                        containCurrent = false
                        currentDisabled = true
                    } else {
                        containCurrent = true
                    }
                }
                entity
            })
        }

        // AfterDeleted only when an id was set and is no longer usable; with no previous id (first
        // run) the type is Init.
        val changeType = when {
            !containCurrent && preCurrentOrgId != null -> OrganizationChangeReporter.ChangeType.AfterDeleted
            else -> OrganizationChangeReporter.ChangeType.Init
        }
        // The current selection stays valid, so nothing is written or reported.
        if (preCurrentOrgId != null && containCurrent && !currentDisabled) {
            return
        }

        val organizationId = initialOrganizationStrategy.resolve(organizations)
        val resolvedToDisabledPersonal =
            currentDisabled && organizationId == Organization.PERSONAL_ORGANIZATION_ID
        // After the personal organization was found disabled, the resolver must not pick it again.
        if (!Assert.isDisabled() && resolvedToDisabledPersonal) {
            Assert.fail("Current organization is B2B only and organization is personal environment.")
        }
        // The new id is persisted before the report, which carries both the old and new ids.
        sdkPreferenceStore.setCurrentOrgId(organizationId)
        organizationChangeReporter.report(preCurrentOrgId, organizationId, changeType)
    }

    /**
     * The version is written before the rows are replaced, and a null list clears all pins. The
     * list position is stored, so ["a","b"] becomes ("a",0) and ("b",1).
     */
    private fun replacePinnedChats(ids: Array<String>?, version: Long) {
        bucketVersionDao.setVersion("pinned_chats", version)
        pinnedChatsDao.deleteAll()
        if (ids == null) {
            return
        }
        pinnedChatsDao.insertAll(ids.mapIndexed { index, s -> PinnedChatsEntity(s, index) })
    }

    fun resetRevision() {
        revisionsDao.messagesRevision = 0
    }

    /**
     * Each revision only moves past its cache counter. Example: with the counter at 10, a
     * seqNumber of 10 is ignored and 11 is stored. Each setter compares against a different
     * counter.
     */
    fun updateChatsRevision(seqNumber: Long) {
        if (seqNumber > cacheStorage.getServerSeqNumber()) {
            revisionsDao.chatsRevision = seqNumber
        }
    }

    fun updateUsersRevision(seqNumber: Long) {
        if (seqNumber > cacheStorage.getLocalSeqNumber()) {
            revisionsDao.usersRevision = seqNumber
        }
    }

    /**
     * resetRevision sets this same revision to 0 directly, bypassing this comparison.
     */
    fun updateMessagesRevision(seqNumber: Long) {
        if (seqNumber > cacheStorage.getPendingSeqNumber()) {
            revisionsDao.messagesRevision = seqNumber
        }
    }

    fun updateFavoritesRevision(seqNumber: Long) {
        if (seqNumber > cacheStorage.getLastSyncSeqNumber()) {
            revisionsDao.favoritesRevision = seqNumber
        }
    }

    fun updateMiniappsRevision(seqNumber: Long) {
        if (seqNumber > cacheStorage.getMaxSeqNumber()) {
            revisionsDao.miniappsRevision = seqNumber
        }
    }

    /**
     * chatId must be non-null; the !! throws otherwise. The tracker is notified only when the
     * stored value actually changes, so repeating the same value does nothing.
     */
    fun setChatPreference(chatId: String?, valueToSet: Boolean) {
        if (chatPreferencesDao.getPreference(chatId!!) != valueToSet) {
            chatPreferencesDao.setPreference(chatId, valueToSet)
            changes.markChatAsSpam(chatId)
        }
    }

    /**
     * Every login whose timestamp was added, removed or changed is collected as a private chat id.
     * Example: old {a:1, b:2} and new {b:3, c:4} mark a, b and c. No version comparison is done
     * here.
     */
    fun applyHiddenPrivateChats(newBucket: HiddenPrivateChatsBucket) {
        val oldBucket = HiddenPrivateChatsBucket().apply {
            bucketValue = hiddenPrivateChatsDao.toMap()
            version = bucketVersionDao.getVersion("local_hidden_private_chats")
        }

        val changedLogins = hashSetOf<String>()
        oldBucket.bucketValue.forEach { (login, timestamp) ->
            val newTimestamp = newBucket.bucketValue[login]
            if (newTimestamp == null || newTimestamp != timestamp) {
                changedLogins.add(ChatIdUtils.privateChatId(ownerId, login))
            }
        }
        newBucket.bucketValue.forEach { (login, timestamp) ->
            val oldTimestamp = oldBucket.bucketValue[login]
            if (oldTimestamp == null || oldTimestamp != timestamp) {
                changedLogins.add(ChatIdUtils.privateChatId(ownerId, login))
            }
        }

        hiddenPrivateChatsDao.putAll(newBucket.bucketValue)
        bucketVersionDao.setVersion("local_hidden_private_chats", newBucket.version)

        // Notifications follow the writes, so listeners read the new state.
        changedLogins.forEach {
            changes.addPinnedChat(it)
        }
    }

    /**
     * The remote version is kept under a separate key from the local one. The version is stored
     * and true returned only when it is strictly newer; an equal version returns false.
     */
    fun advanceHiddenPrivateChatsVersion(version: Long): Boolean {
        if (version <= bucketVersionDao.getVersion("remote_hidden_private_chats")) {
            return false
        }
        bucketVersionDao.setVersion("remote_hidden_private_chats", version)
        return true
    }

    /**
     * Only a strictly newer version is applied; a stale or equal one is logged and dropped.
     */
    fun updateCustomStatuses(bucket: UserStatusPresetBucket) {
        val currentVersion = bucketVersionDao.getVersion("custom_user_statuses")
        val version = bucket.version
        if (version <= currentVersion) {
            val warnMessage =
                "the current version of the bucket - ${currentVersion} is higher than the one that came in - ${version}, statuses are not updated"
            customStatusesLogger.log(warnMessage)
            return
        }
        val oldStatuses = customUserStatusDao.getAllStatuses()
        // Identical contents only record the newer version, with no row rewrite and no
        // notification.
        if (bucket.value.statuses.contentEquals(oldStatuses)) {
            bucket.version.let {
                if (currentVersion < it)
                    bucketVersionDao.setVersion("custom_user_statuses", it)
            }
            return
        }
        bucketVersionDao.setVersion("custom_user_statuses", bucket.version)
        customUserStatusDao.clear()
        // At most the first five presets, in bucket order, are stored. The logged list is exactly
        // what is inserted.
        customUserStatusDao.insertAll(bucket.value.statuses.map { UserStatusPreset(it).toEntity() }
            .take(5).also {
                customStatusesLogger.logWithUsers("try to update status into db", it)
            })

        changes.notifyCustomUserStatusesChanged()
    }

    /**
     * Any missing lookup stops silently. When GarvoNor.hasFlagSet accepts the flags, an unseen
     * count of 0 clears the whole messages view; otherwise only that chat's entry is deleted by
     * key.
     */
    fun updateLastMessageState() {
        val lastMessage = messagesViewDao.getLast() ?: return
        val messageGarvoNor = chatsViewDao.getFlagsWithUnseenCount(lastMessage) ?: return
        if (!GarvoNor.hasFlagSet(messageGarvoNor.flags)) {
            return
        }
        if (messageGarvoNor.unseenCount == 0) {
            messagesViewDao.clearAll()
        } else {
            messagesViewDao.deleteByKey(messageGarvoNor.chatId)
        }
    }

    /**
     * Applied only when the version is strictly newer.
     */
    fun applyMiniappsBucket(miniappsBucket: MiniappsBucket) {
        val currentVersion = bucketVersionDao.getVersion("miniapps")
        if (miniappsBucket.version <= currentVersion) return

        val miniappList = mutableListOf<ChatMiniappEntity>()
        // Seeded with every chat that currently has a miniapp, so removals are reported too.
        val changedChatIds = chatMiniappDao.getAll().map { it.chatId }.toMutableSet()

        // Null values are dropped. Example: stored {x} and bucket {y:url, z:null} leave the table
        // as {y} and report x and y.
        miniappsBucket.value.entries.forEach { (login: String, miniapp: MiniappsBucket.Value?) ->
            if (miniapp != null) {
                miniappList.add(ChatMiniappEntity(login, miniapp.miniappUrl))
                changedChatIds.add(login)
            }
        }

        chatMiniappDao.clear()
        chatMiniappDao.insertAll(miniappList)
        bucketVersionDao.setVersion("miniapps", miniappsBucket.version)
        changedChatIds.forEach {
            changes.addChatMiniAppChange(it)
        }
    }

    /**
     * A whoami without a display name is ignored entirely, including its organizations. The user
     * counts as B2B when any organization is listed.
     */
    fun updateFromWhoami(user: WhoamiUserInfo) {
        val displayName = user.displayName ?: return
        val avatarUrl = MessengerImageUriHandler.createUri(user.avatarId)
        val isB2BUser = !user.organizations.isNullOrEmpty()
        val personalUserInfoEntity = PersonalUserInfoEntity(
            clientId = 1L,
            userId = user.userId,
            version = user.version,
            avatarUrl = avatarUrl,
            displayName = displayName,
            nickname = user.nickname,
            phone = user.phone,
            registrationStatus = BackendRegistrationStatus.parse(user.registrationStatus),
            isDisplayRestricted = user.isDisplayRestricted,
            isB2BUser = isB2BUser,
            isOnboarded = user.isOnboarded,
            needsMigrationOnboarding = user.needsMigrationOnboarding
        )
        // Proto organizations are copied into Organization objects, and a null list stays null.
        updatePersonalInfo(personalUserInfoEntity, user.organizations?.map { proto ->
            Organization().also {
                it.organizationId = proto.organizationId
                it.organizationName = proto.organizationName ?: ""
                it.registrationStatus = BackendRegistrationStatus.parse(proto.registrationStatus)
                it.isPublic = proto.isPublic
                it.isGuest = proto.isGuest
                it.organizationRights = proto.organizationRights
                it.disabled = proto.disabled
            }
        }?.toTypedArray())
    }

    /**
     * The entity must belong to the cache owner. If the stored version is equal or higher, the
     * method returns before saving, so organizations are refreshed only together with a newer
     * profile. Order is save, notify, then organizations.
     */
    fun updatePersonalInfo(personalUserInfo: PersonalUserInfoEntity, organizations: Array<Organization>?) {
        if (!Assert.isDisabled()) {
            Assert.assertEquals("We must update only personal info", ownerId, personalUserInfo.userId)
        }

        personalUserInfoDao.get()?.let {
            if (it.version >= personalUserInfo.version) {
                return
            }
        }

        personalUserInfoDao.save(personalUserInfo)
        changes.notifyPersonalUserInfoChanged(ownerId)
        updateOrganizations(organizations)
    }

    fun updatePersonalUserData(personalUser: PersonalUserData) {
        val avatarUrl = MessengerImageUriHandler.createUri(personalUser.avatarId)
        val personalUserInfoEntity = PersonalUserInfoEntity(
            clientId = 1L,
            userId = personalUser.userId,
            version = personalUser.version,
            avatarUrl = avatarUrl,
            displayName = personalUser.displayName,
            nickname = personalUser.nickname,
            phone = personalUser.phone,
            registrationStatus = personalUser.registrationStatus,
            isDisplayRestricted = personalUser.isDisplayRestricted,
            isB2BUser = personalUser.employeeInfo != null || personalUser.employeesInfo != null,
            isOnboarded = personalUser.isOnboarded,
            needsMigrationOnboarding = personalUser.needsMigrationOnboarding
        )

        updatePersonalInfo(personalUserInfoEntity, personalUser.organizations)
    }

    /**
     * Only a strictly newer version replaces the stored preferences.
     */
    fun applyPreferencesBucket(bucket: PreferencesBucket) {
        val currentVersion = bucketVersionDao.getVersion("preferences")
        if (currentVersion >= bucket.version) return

        personalPreferencesDao.save(PersonalPreferencesEntity(bucket.preferences))
        bucketVersionDao.setVersion("preferences", bucket.version)
        changes.notifyPersonalPreferencesChanged()
    }

    /**
     * Identical pinned lists only raise the stored version. Otherwise the rows are replaced
     * whatever the incoming version, and both the old and new lists go to the tracker before the
     * general notification.
     */
    fun applyPinnedChatsBucket(bucket: PinnedChatsBucket) {
        val oldPinnedChats = pinnedChatsDao.getAllChatIds()
        if (bucket.value.pinnedChats.contentEquals(oldPinnedChats)) {
            val currentVersion = bucketVersionDao.getVersion("pinned_chats")
            bucket.version.let {
                if (currentVersion < it)
                    bucketVersionDao.setVersion("pinned_chats", it)
            }
            return
        }
        replacePinnedChats(bucket.value.pinnedChats, bucket.version)
        changes.updatePinnedChats(oldPinnedChats, bucket.value.pinnedChats)
        changes.notifyPinChatsChanged()
    }

    /**
     * Written unconditionally, with no version or content comparison.
     */
    fun applyPrivacyBucket(bucket: PrivacyBucket) {
        privacyDao.saveValue(bucket.value)
        bucketVersionDao.setVersion("privacy", bucket.version)
        changes.notifyPrivacyChanged()
    }

    /**
     * The status is inserted first, so the notification for its guid sees the stored row.
     */
    fun updateUserStatus(userStatusEntity: UserStatusEntity) {
        userStatusDao.insert(userStatusEntity)
        changes.notifyUserStatusChanged(userStatusEntity.guid)
    }

}
