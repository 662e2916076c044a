/*
 * Stores user profiles received from the server in local tables and keeps the derived
 * users-to-talk and sharing tables in step with them. Full UserData goes through writeUserData,
 * which upserts the whole row along with metadata, contacts and employees. The reduced forms
 * (whoami, custom-from and reduced info) go through writeUserRecord, which inserts or updates a
 * smaller row. Both return null and write nothing when the stored version already covers the
 * incoming one. Both report the user and the user's private chat view to the shared
 * ChatChangeTracker. updateUserToTalk then uses a status code and the stored flags to decide
 * whether the user stays in the users-to-talk and sharing tables.
 */
package com.yandex.messaging.internal.storage

import android.content.Context
import chattime.ChatTimeHelper
import com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage
import com.yandex.messaging.core.db.bucket.UserVersionsStore
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.db.share.SharingDao
import com.yandex.messaging.core.db.users.EmployeeInfoDaoBase
import com.yandex.messaging.core.db.users.UserContactDaoBase
import com.yandex.messaging.core.db.users.UserEntity
import com.yandex.messaging.core.db.users.UserInfo as UserInfo2
import com.yandex.messaging.core.db.users.UserMetadataStore
import com.yandex.messaging.core.db.users.UsersDao
import com.yandex.messaging.core.db.userstotalk.UsersToTalkDao
import com.yandex.messaging.core.db.userstotalk.UsersToTalkEntity
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import com.yandex.messaging.core.net.entities.proto.message.CustomFromUserInfo
import com.yandex.messaging.core.net.entities.proto.message.EmployeeInfo
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import contacts.ContactsStorage
import dagger.Lazy
import metadata.ProtoMetadataConverter
import userids.UserIdChecker
import java.util.Locale
import javax.inject.Inject

class UserStorage @Inject constructor(
    private val context: Context,
    private val usersToTalkDao: UsersToTalkDao,
    private val usersDao: UsersDao,
    private val userContactsDao: UserContactDaoBase,
    private val userMetadataDao: UserMetadataStore,
    private val userEmployeeDao: EmployeeInfoDaoBase,
    private val restrictionsDao: RestrictionsBucketStorage,
    private val sharingDao: SharingDao,
    private val chatsDao: ChatsDao2,
    private val messagesViewDao: MessagesDao,
    private val hiddenPrivateChatsDao: UserVersionsStore,
    private val contactsStorage: Lazy<ContactsStorage>,
    cacheOwnerCredentials: Named2,
    private val protoMetadataConverter: ProtoMetadataConverter,
    private val userIdChecker: UserIdChecker,
    private val changes: ChatChangeTracker
) {
    /**
     * This value is fixed at construction. Every private chat id below pairs it with the other
     * user's id, and writeUserData and updateUserByPhone never give this id an address book name.
     */
    private val currentUserId = cacheOwnerCredentials.currentUserId

    /**
     * Only displayName is lowercased; the other two parts are appended as given, with single
     * spaces between them. A null nickname therefore leaves a trailing space: "Ann", null, "Annie"
     * gives "ann Annie ".
     */
    private fun buildSearchText(displayName: String, nickname: String?, shownName: String): String {
        val builder = StringBuilder()
        builder.append(displayName.lowercase(Locale.getDefault()))
        builder.append(" ")
        builder.append(shownName)
        builder.append(" ")
        if (nickname != null) {
            builder.append(nickname)
        }
        return builder.toString()
    }

    private fun saveEmployees(userId: String, employees: Array<EmployeeInfo>?) {
        userEmployeeDao.replaceEmployeeInfos(userId, employees)
    }

    /**
     * Returns the shown name, or null when the stored full version equals or exceeds user.version.
     * In that case nothing is written and no change is reported. Example: a stored fullVersion of
     * 5 with an incoming 5 returns null, while an incoming 6 proceeds.
     */
    private fun writeUserData(user: UserData): String? {
        val userId = user.userId
        val currentUser = usersDao.getVersion(userId)
        val fullVersion = currentUser?.fullVersion
        if (fullVersion != null && fullVersion >= user.version) {
            return null
        }

        val shownName = UserNames.getDisplayName(user, context)
        val avatarId = MessengerImageUriHandler.createUri(user.avatarId)

        val searchText: String
        val shownNickname: String
        val systemContactId: Long?
        val systemLookupId: String?
        val hasContact = if (user.phoneId != null) {
            val contact = contactsStorage.get().getContactInfo(user.phoneId)
            if (contact != null) {
                shownNickname = if (currentUserId != user.userId && !contact.displayName.isNullOrEmpty()) {
                    contact.displayName
                } else {
                    shownName
                }
                systemContactId = contact.systemContactId
                systemLookupId = contact.systemLookupId
                true
            } else {
                shownNickname = shownName
                systemContactId = null
                systemLookupId = null
                false
            }
        } else {
            shownNickname = shownName
            systemContactId = null
            systemLookupId = null
            false
        }

        // The search text combines the server display name, the server nickname and whichever name
        // ends up shown.
        searchText = buildSearchText(shownName, user.nickname, shownNickname)
        val isCannotBeBlocked = user.robotInfo?.cannotBeBlocked ?: false
        val isSupport = user.robotInfo?.isSupport ?: false
        val isDisablePrivates = user.robotInfo?.disablePrivates ?: false
        // The fake flag is read from the stored row instead of the incoming data, so a write here
        // keeps it unchanged.
        val userEntity = UserEntity(
            userId,
            shownName,
            avatarId,
            user.website,
            user.averageResponseTime,
            shownNickname,
            user.nickname,
            user.version,
            user.version,
            user.phoneId,
            systemContactId,
            systemLookupId,
            searchText,
            user.isRobot,
            isCannotBeBlocked,
            isSupport,
            hasContact,
            isDisablePrivates,
            user.accountDeleted,
            usersDao.isFake(user.userId)
        )
        usersDao.upsertUser(userEntity)

        // Missing metadata clears any stored row, whereas writeUserRecord leaves stored metadata
        // alone when none arrives.
        if (user.metadata != null) {
            userMetadataDao.insertRow(protoMetadataConverter.convert(userId, user.metadata))
        } else {
            userMetadataDao.remove(userId)
        }

        // Contacts and employees are replaced as a whole from the incoming data before the change
        // is reported.
        userContactsDao.replaceContacts(userId, user.contacts)
        userEmployeeDao.replaceEmployees(userId, user.employeesInfo)
        // Marks both the user and the private chat between the current user and this user as
        // changed, so that observers of the tracker refresh them.
        changes.addChangedUser(userId)
        changes.addChatView(ChatIdUtils.privateChatId(currentUserId, userId))
        return shownNickname
    }

    /**
     * Writes the reduced form of a user and returns the shown name, or null when either stored
     * version already covers the incoming one. Non-empty employees are written before the version
     * checks, so they are saved even when the rest of the write is skipped.
     */
    private fun writeUserRecord(
        userId: String,
        displayName: String,
        version: Long,
        avatarId: String?,
        phoneId: String?,
        contacts: Array<UserData.Contact>?,
        isRobot: Boolean,
        isCannotBeBlocked: Boolean,
        isSupport: Boolean,
        isDisablePrivates: Boolean,
        isDisplayRestricted: Boolean,
        website: String?,
        metadata: Metadata?,
        employees: Array<UserData.EmployeeInfo?>?,
        isAccountDeleted: Boolean,
        isFake: Boolean? = null
    ): String? {
        val currentUser = usersDao.getVersion(userId)
        employees?.takeIf { it.isNotEmpty() }?.let {
            userEmployeeDao.replaceEmployees(userId, it)
        }
        // Example: with a stored full version of 3, a reduced version of 7 and an incoming 5, the
        // full check passes but the reduced check returns null; an incoming 8 goes on as an
        // update.
        val fullVersion = currentUser?.fullVersion
        if (fullVersion != null && fullVersion >= version) {
            return null
        }
        // A stored user of either version means the row exists and is updated instead of inserted.
        val isExisting = currentUser != null
        val reducedVersion = currentUser?.reducedVersion
        if (reducedVersion != null && reducedVersion >= version) {
            return null
        }

        if (contacts != null) {
            for (contact in contacts) {
                if (contact.type == UserData.Contact.TYPE_PHONE) {
                }
            }
        }

        val avatarId = MessengerImageUriHandler.createUri(avatarId)
        // Any non-empty address book name for the phone overrides the resolved name, and unlike
        // writeUserData there is no exception for the current user.
        var shownName = UserNames.resolveDisplayName(displayName, isDisplayRestricted, context)
        val systemContactId: Long?
        val systemLookupId: String?
        val hasContact = if (phoneId != null) {
            val contact = contactsStorage.get().getContactInfo(phoneId)
            if (contact != null) {
                val contactName = contact.displayName
                if (!contactName.isNullOrEmpty()) {
                    shownName = contactName
                }
                systemContactId = contact.systemContactId
                systemLookupId = contact.systemLookupId
                val phone = contact.phone
                true
            } else {
                systemContactId = null
                systemLookupId = null
                false
            }
        } else {
            systemContactId = null
            systemLookupId = null
            false
        }

        // The search text here uses the raw display name and leaves the nickname out. An explicit
        // isFake wins; otherwise the stored flag is kept.
        val reducedEntity = UserEntity.ReducedInfo(
            userId,
            displayName,
            shownName,
            version,
            avatarId,
            phoneId,
            systemContactId,
            systemLookupId,
            buildSearchText(displayName, null, shownName),
            isRobot,
            isCannotBeBlocked,
            isSupport,
            isDisablePrivates,
            website,
            hasContact,
            isAccountDeleted,
            isFake ?: usersDao.isFake(userId)
        )
        // The insert or update choice follows whether any stored version exists, taken from the
        // same lookup that did the version checks.
        if (isExisting) {
            usersDao.updateReduced(reducedEntity)
        } else {
            usersDao.insertReduced(reducedEntity)
        }
        // When metadata is absent, any stored metadata is left unchanged.
        if (metadata != null) {
            userMetadataDao.insertRow(protoMetadataConverter.convert(userId, metadata))
        }
        changes.addChangedUser(userId)
        changes.addChatView(ChatIdUtils.privateChatId(currentUserId, userId))
        return shownName
    }

    /**
     * Re-syncs one user after the address book entry for phoneId has changed, and does nothing
     * when no stored user has that phone. The current user keeps their display name; other users
     * take a non-empty contact name and otherwise fall back to the display name. Passing status 1
     * when the contact exists and 2 when it is gone lets updateUserToTalk set or clear the contact
     * flag.
     */
    fun updateUserByPhone(phoneId: String) {
        val name = usersDao.findContactName(phoneId) ?: return
        val info = contactsStorage.get().getContactInfo(phoneId)
        val contactName = info?.displayName
        val nickname = when {
            currentUserId == name.userId -> name.displayName
            !contactName.isNullOrEmpty() -> contactName
            else -> name.displayName
        }
        usersDao.updateContactLinks(
            info?.systemContactId,
            info?.systemLookupId,
            nickname,
            name.userId
        )
        updateUserToTalk(
            name.userId,
            nickname,
            name.displayName,
            name.nickname,
            if (info != null) 1 else 2
        )
        changes.addChangedUser(name.userId)
    }

    /**
     * The result of writeUserData is dropped, and users-to-talk rows are not touched here.
     */
    fun updateUserData(userData: UserData) {
        writeUserData(userData)
    }

    /**
     * Sends full server data through the reduced write path. Metadata is therefore stored only
     * when present, and employees are written only when the list is non-empty.
     */
    fun insertUserData(user: UserData): String? {
        return writeUserRecord(
            userId = user.userId,
            displayName = user.displayName,
            version = user.version,
            avatarId = user.avatarId,
            phoneId = user.phoneId,
            contacts = user.contacts,
            isRobot = user.isRobot,
            isCannotBeBlocked = user.robotInfo != null && user.robotInfo.cannotBeBlocked,
            isSupport = user.robotInfo != null && user.robotInfo.isSupport,
            isDisablePrivates = user.robotInfo != null && user.robotInfo.disablePrivates,
            isDisplayRestricted = user.isDisplayRestricted,
            website = user.website,
            metadata = user.metadata,
            employees = user.employeesInfo,
            isAccountDeleted = user.accountDeleted
        )
    }

    /**
     * Returns null and writes nothing when the whoami reply has no display name.
     */
    fun saveWhoamiUser(user: WhoamiUserInfo): String? {
        val displayName = user.displayName
        if (displayName == null) {
            return null
        }
        return saveReducedUser(
            ReducedUserInfo(
                avatarId = user.avatarId,
                displayName = displayName,
                userId = user.userId,
                phoneId = user.phoneId,
                version = user.version,
                nickname = user.nickname,
                isRobot = user.isRobot,
                isDisplayRestricted = user.isDisplayRestricted,
                robotInfo = user.robotInfo
            ),
            user.employeeInfos
        )
    }

    /**
     * Custom sender identities are written at a fixed version of 1 and flagged fake. A missing
     * robotInfo counts as cannot-be-blocked here, unlike in the other callers.
     */
    fun saveCustomFromUser(user: CustomFromUserInfo): String? {
        val displayName = user.displayName
        val userId = user.userId
        if (displayName == null || userId == null) {
            return null
        }

        val robotInfo = user.robotInfo
        return writeUserRecord(
            userId = userId,
            displayName = displayName,
            version = 1L,
            avatarId = user.avatarId,
            phoneId = null,
            contacts = null,
            isRobot = user.isRobot == true,
            isCannotBeBlocked = robotInfo == null || robotInfo.cannotBeBlocked,
            isSupport = robotInfo != null && robotInfo.isSupport,
            isDisablePrivates = robotInfo != null && robotInfo.disablePrivates,
            isDisplayRestricted = user.isDisplayRestricted == true,
            website = null,
            metadata = null,
            employees = null,
            isAccountDeleted = false,
            isFake = true
        )
    }

    /**
     * Employee infos carried in user take precedence over the separate employees argument, and an
     * empty list counts as absent. writeUserRecord then receives null employees, so they are not
     * written twice. Returns null when there is no display name.
     */
    fun saveReducedUser(
        user: ReducedUserInfo,
        employees: Array<UserData.EmployeeInfo?>? = null,
        isFake: Boolean? = null
    ): String? {
        val displayName = user.displayName
        if (displayName == null) {
            return null
        }
        val userEmployees = user.employeeInfos?.ifEmpty { null }
        when {
            userEmployees != null -> {
                saveEmployees(user.userId, userEmployees)
            }

            employees != null && employees.isNotEmpty() -> {
                userEmployeeDao.replaceEmployees(user.userId, employees)
            }

        }
        val robotInfo = user.robotInfo
        return writeUserRecord(
            userId = user.userId,
            displayName = displayName,
            version = user.version,
            avatarId = user.avatarId,
            phoneId = user.phoneId,
            contacts = null,
            isRobot = user.isRobot == true,
            isCannotBeBlocked = robotInfo != null && robotInfo.cannotBeBlocked,
            isSupport = robotInfo != null && robotInfo.isSupport,
            isDisablePrivates = robotInfo != null && robotInfo.disablePrivates,
            isDisplayRestricted = user.isDisplayRestricted == true,
            website = null,
            metadata = null,
            employees = null,
            isAccountDeleted = user.deleted,
            isFake = isFake
        )
    }

    /**
     * Users-to-talk is updated only when writeUserData actually wrote the user, shown by a
     * non-null nickname, and never for robots or the current user.
     */
    fun updateUserWithStatus(user: UserData, status: Int) {
        val nickname = writeUserData(user)
        if (nickname != null && !user.isRobot && currentUserId != user.userId) {
            updateUserToTalk(
                user.userId,
                nickname,
                UserNames.getDisplayName(user, context),
                user.nickname,
                status
            )
        }
    }

    /**
     * isSelf also covers robots. The name returned by saveReducedUser, which may be a contact
     * name, becomes the shownName argument, and the resolved server name is passed as displayName.
     */
    fun updateReducedUser(user: ReducedUserInfo, status: Int) {
        val saveReducedUser = saveReducedUser(user)
        val isSelf = user.isRobot == true || currentUserId == user.userId
        val displayName = user.displayName
        if (!isSelf && saveReducedUser != null && displayName != null) {
            val shownName = UserNames.resolveDisplayName(
                displayName,
                user.isDisplayRestricted == true,
                context
            )
            updateUserToTalk(user.userId, saveReducedUser, shownName, user.nickname, status)
        }
    }

    /**
     * Uses names already held in the entity without writing the user row. Skipped for robots, for
     * the current user and when the display name is missing.
     */
    fun updateUserFromEntity(user: UserInfo2, status: Int) {
        val nickname = user.displayName
        if (!user.isRobot && currentUserId != user.guid && nickname != null) {
            updateUserToTalk(user.guid, user.shownName, nickname, user.nickname, status)
        }
    }

    /**
     * Decides whether the user belongs in the users-to-talk and sharing tables, merging the
     * incoming status with the flags already stored. It then deletes the user's rows or writes one
     * row per employee id and notifies listeners.
     */
    fun updateUserToTalk(
        userId: String,
        shownName: String,
        displayName: String,
        nickname: String?,
        status: Int
    ) {
        // The private chat with this user is marked for refresh on every call, before any early return.
        changes.addChatView(ChatIdUtils.privateChatId(currentUserId, userId))
        // Status 0 comes from a private chat, 1 from a contact; 2 means the contact is gone.
        var hasPrivateChat = status == 0
        var hasContact = status == 1
        val hiddenUserId = userIdChecker.isValidBetaUser(userId)
        val userToTalk = usersToTalkDao.findByUserId(userId)
        // The flags only accumulate with the stored row, except that status 2 afterwards clears
        // the contact flag. Example: a stored hasPrivateChat of true with status 2 gives private
        // chat true and contact false, so the row stays.
        if (userToTalk != null) {
            hasPrivateChat = hasPrivateChat || userToTalk.hasPrivateChat
            hasContact = hasContact || userToTalk.hasContact
        }
        if (status == 2) {
            hasContact = false
        }
        // Users who are blacklisted, who have neither flag, or whose id isValidBetaUser accepts
        // are removed from users-to-talk and sharing. The sharing delete runs even when no row was
        // stored.
        if (restrictionsDao.isBlacklisted(userId) || !(hasPrivateChat || hasContact) || hiddenUserId) {
            if (userToTalk != null) {
                usersToTalkDao.delete(userId)
            }
            sharingDao.deleteByUserId(userId)
            return
        }

        val chatId = chatsDao.findChatId(userId)
        // The private chat counts as hidden when the hidden-chats store reaches at least the
        // chat's highest message sequence. In that case the sharing rows are not refreshed, but
        // the users-to-talk rows still are.
        val hiddenPrivateChat = chatId != null && hiddenPrivateChatsDao.isAtLeast(
            userId,
            ChatTimeHelper.getMaxSeq(messagesViewDao, chatId)
        )

        val searchText = buildSearchText(displayName, nickname, shownName)
        val userEntity = usersDao.getUserInfo(userId)
        val isDeleted = userEntity?.isDeleted ?: false
        // One row is written per id returned by getIdsOrZero. Each row is inserted when nothing
        // was stored for the user before and updated otherwise.
        val employeeIds = userEmployeeDao.getIdsOrZero(userId).toMutableList()
        employeeIds.forEach { employee ->
            val user = UsersToTalkEntity(
                userId,
                employee,
                shownName,
                hasPrivateChat,
                hasContact,
                searchText,
                isDeleted
            )
            if (userToTalk == null) {
                usersToTalkDao.insert(user)
            } else {
                usersToTalkDao.update(user)
            }
        }
        if (!hiddenPrivateChat) {
            employeeIds.forEach { employee ->
                sharingDao.upsert(userId, employee, shownName)
            }
        }
        // Listeners are notified only after rows were written; the early-return path does not
        // notify.
        changes.notifyUsersToTalkChanged()
    }
}
