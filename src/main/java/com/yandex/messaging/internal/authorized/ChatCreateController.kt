/*
 * Turns each kind of chat request into a chat id, sharing one fetch per request among all of its
 * subscribers. fetchChat finds or creates a ChatFetcher keyed by the request, and the fetcher's
 * constructor starts the work for that request kind through its visitor at once. The returned
 * handle registers the caller's callback. Results go through completeFetch, which writes the chat
 * and any user into the cache database before giving every callback the id; failures are passed on
 * and kept. All of this runs on the logic looper, and a fetcher leaves the shared map once its
 * last handle is closed.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
import app.chat.requests.BusinessAddresseeIdCalculator
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.CallDelegate
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.StaffChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.authorized.sync.MessageHistorySyncer
import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.ImageRequestBodyFactory
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import debug.Assertions
import app.common.AtomicReferenceDelegate
import experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import kotlinx.coroutines.Job
import logging.LogValue
import app.collections3.ListenerSet
import app.organization.OrganizationPrefs
import subscription.Subscription2
import javax.inject.Inject
import javax.inject.Named

/**
 * Holds the shared fetch map and the collaborators each fetcher uses; the map is its only state.
 */
class ChatCreateController @Inject constructor(
    @param:Named("messenger_logic")
    private val logicLooper: Looper,
    private val cacheDatabase: MessengerCacheStorage,
    private val credentials: UserCredentials2,
    private val chatIdPredictor: ChatIdUtils,
    private val restrictedApiCalls: ChatCreationRequests,
    private val apiCalls: MessagingApi,
    private val chatInviteLinkController: ChatCreator2,
    private val compressedImageUploader: ImageRequestBodyFactory,
    private val analytics: AppMetricaReporter,
    private val reducedUserInfoResolver: ComponentLoader,
    private val businessAddresseeIdCalculator: BusinessAddresseeIdCalculator,
    private val messageLoader: MessageHistorySyncer,
    private val sdkPreferenceStore: OrganizationPrefs,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * Keyed by the request itself, so equal requests share one fetcher and one started operation;
     * it is a plain HashMap, and each method that touches it asserts the logic looper.
     */
    private val chatFetchers = HashMap<ChatRequest, ChatFetcher>()

    /**
     * onChatId may run synchronously inside fetchChat when the id is already known, and onError
     * may run there when the fetcher has already failed.
     */
    interface ChatCreateCallback {
        fun onChatId(chatId: String)

        fun onError(error: Error)
    }

    /**
     * Called once a fetcher has lost its last callback, so the next fetchChat for an equal request
     * starts a fresh fetch.
     */
    private fun removeRequest(request: ChatRequest) {
        Assertions.assertSameLooper(this.logicLooper, Looper.myLooper())
        chatFetchers.remove(request)
    }

    private fun storeChatData(
        chatData: ChatData,
        userData: UserData?,
        alwaysRefreshUserData: Boolean
    ) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // User and chat are written in one transaction and committed with syncAll. When userData
        // is given, alwaysRefreshUserData chooses a full user update (true, from locally built
        // personal chats) or only a status update with 0 (false, for chats the server returned);
        // null userData leaves users untouched.
        cacheDatabase.beginTransaction().use {
            if (userData != null) {
                if (alwaysRefreshUserData) {
                    it.updateUser(userData)
                } else {
                    it.updateUserStatus(userData, 0)
                }
            }
            it.insertChat(chatData)
            it.syncAll()
        }
    }

    /**
     * A stored error is replayed to the new callback before the handle registers it, so a request
     * that already failed reports the failure without starting again while another handle keeps
     * that fetcher alive; once every handle closes, the fetcher is dropped and an equal request
     * retries.
     */
    fun fetchChat(chatRequest: ChatRequest, callback: ChatCreateCallback): Subscription2 {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        // Only the first call for an equal request builds a fetcher and so starts any work.
        if (chatFetchers[chatRequest] == null) {
            val fetcher = ChatFetcher(chatRequest)
            chatFetchers.put(chatRequest, fetcher)
        }
        val fetcher = chatFetchers[chatRequest]!!
        val error = fetcher.error
        if (error != null) {
            callback.onError(error)
        }
        return ChatFetchHandle(fetcher, callback)
    }

    /**
     * Ties one callback to one fetcher: creating it adds the callback, which may fire onChatId
     * immediately, and close removes it, which can end the whole fetch.
     */
    private inner class ChatFetchHandle(
        private val chatFetcher: ChatFetcher,
        private val callback: ChatCreateCallback
    ) :
        Subscription2 {
        init {
            chatFetcher.addCallback(callback)
        }

        /**
         * Has to run on the logic looper because removing the last callback changes the shared
         * map.
         */
        override fun close() {
            Assertions.assertSameLooperWithMessage(
                "SingleChatFetcher closed on wrong thread",
                logicLooper,
                Looper.myLooper()
            )
            chatFetcher.removeCallback(callback)
        }
    }

    inner class ChatFetcher(private val chatRequest: ChatRequest) :
        MessagingApi.ChatCallback, ChatCreationRequests.ChatCreationCallback {
        /**
         * Holds the operation returned by the visitor; writing null here is how removeCallback
         * lets go of it when no callbacks remain.
         */
        private var httpRetrier: Cancellable? by CallDelegate()
        private val callbacks = ListenerSet<ChatCreateCallback>()
        /**
         * Set only in onError and never cleared on this fetcher, so every later subscriber learns
         * of the failure in fetchChat.
         */
        var error: Error? = null
            private set
        /**
         * Set on success so that callbacks added afterwards get the id at once in addCallback.
         */
        private var chatId: String? = null

        init {
            // Work starts during construction, before any callback is added; for a thread request
            // the id is notified synchronously to an empty set, and only the saved chatId lets
            // addCallback deliver it later.
            var httpRetrierData = chatRequest.map(ChatRequestVisitor())
            httpRetrier = httpRetrierData
            // The visitor has to return a Cancellable for every request kind; addCallback asserts
            // the same non-null value again.
            Assertions.assertNotNull(httpRetrier)
        }

        private fun completeFetch(
            chatData: ChatData,
            userData: UserData?,
            alwaysRefreshUserData: Boolean
        ) {
            // The id is recorded before the cache write and the callbacks run after it, so a
            // callback that reads the cache already finds the chat.
            Assertions.assertSameLooper(this@ChatCreateController.logicLooper, Looper.myLooper())
            chatId = chatData.chatId
            this@ChatCreateController.storeChatData(chatData, userData, alwaysRefreshUserData)
            val iterator: Iterator<ChatCreateCallback> = callbacks.iterator()
            while (iterator.hasNext()) {
                iterator.next().onChatId(chatData.chatId)
            }
        }

        /**
         * Builds the one-to-one chat locally instead of asking the server: the id comes from
         * chatIdPredictor for the other user, the members are the current user's guid and that
         * user, and six fixed rights flags are granted. Passing true makes storeChatData rewrite
         * the full user record.
         */
        private fun createPersonalChat(userData: UserData) {
            val myUserId: String = credentials.guid
            val otherUserId: String = userData.userId
            val members = arrayOf(myUserId, otherUserId)
            val rights =
                arrayOf(
                    ChatRightsFlag.Read.flagName,
                    ChatRightsFlag.Write.flagName,
                    ChatRightsFlag.SendStickers.flagName,
                    ChatRightsFlag.SendAttachments.flagName,
                    ChatRightsFlag.MakeExtCall.flagName,
                    ChatRightsFlag.MarkAsImportant.flagName
                )
            val chatId: String = chatIdPredictor.predictPersonalChatId(userData.userId)
            val chatData =
                ChatData(
                    chatId,
                    0L,
                    null,
                    null,
                    null,
                    true,
                    0.0,
                    members,
                    null,
                    null,
                    0L,
                    rights,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false
                )

            analytics.logEventWithTwoParams(
                "chat created",
                "chat id",
                chatData.chatId,
                "chat type",
                "personal"
            )
            completeFetch(chatData, userData, true)
        }

        /**
         * Used where no ChatData exists, as for threads, so storeChatData is not called on this
         * path.
         */
        private fun notifyChatId(chatId: String) {
            Assertions.assertSameLooper(logicLooper, Looper.myLooper())
            this.chatId = chatId
            for (callback in callbacks) {
                callback.onChatId(chatId)
            }
        }

        /**
         * Callbacks hear the error before it is stored, and the fetcher stays in the map until its
         * last callback is removed.
         */
        override fun onError(error: Error) {
            Assertions.assertSameLooper(logicLooper, Looper.myLooper())
            for (callback in callbacks) {
                callback.onError(error)
            }
            this.error = error
        }

        override fun onChatReady(chatData: ChatData, userData: UserData?) {
            Assertions.assertSameLooper(logicLooper, Looper.myLooper())
            // When the chat has another member and the response carried no user for them, that
            // member's info is loaded separately; either way the chat is stored with
            // alwaysRefreshUserData false.
            val addresseeId = businessAddresseeIdCalculator.getOtherMemberId(chatData)
            if (addresseeId != null && userData == null) {
                reducedUserInfoResolver.loadIfNeeded(addresseeId)
            }
            completeFetch(chatData, userData, false)
        }

        fun addCallback(callback: ChatCreateCallback) {
            Assertions.assertSameLooper(logicLooper, Looper.myLooper())
            Assertions.assertNotNull(httpRetrier)
            val chatId = chatId
            // A known id is delivered to the new callback before it joins the set, so this call
            // gives it the id only once.
            if (chatId != null) {
                callback.onChatId(chatId)
            }
            callbacks.add(callback)
        }

        fun removeCallback(callback: ChatCreateCallback) {
            Assertions.assertSameLooper(logicLooper, Looper.myLooper())
            callbacks.remove(callback)
            // Removing the last callback drops the fetcher from the controller map and clears the
            // running operation; a later fetchChat for an equal request builds a new fetcher.
            if (callbacks.isEmpty()) {
                removeRequest(chatRequest)
                httpRetrier = null
            }
        }

        /**
         * Looks the user up by nickname and then creates the personal chat locally; any error code
         * becomes Error.GENERIC and is reported as handled.
         */
        private inner class StaffDataRequest(nickname: String) : Cancellable {
            private var staffDataRequest: Cancellable? by CallDelegate()

            init {
                staffDataRequest =
                    apiCalls.getStaffUserByNickname(
                        object : MessagingApi.ErrorCallback<UserData> {
                            override fun onResult(userData: UserData) {
                                createPersonalChat(userData)
                            }

                            override fun onError(code: Int): Boolean {
                                this@ChatFetcher.onError(Error.GENERIC)
                                return true
                            }
                        }, nickname
                    )
            }

            override fun cancel() {
                staffDataRequest = null
            }
        }

        /**
         * Thread chats need no server creation: a chat row is created under the thread id, the id
         * is reported straight away, and history is synced in the background.
         */
        private inner class ThreadMessageLoader(request: ThreadChatRequest) : Cancellable {
            private var messageLoaderJob: Job? by AtomicReferenceDelegate()

            init {
                val id = ChatId.ThreadId(request.getThreadId())

                cacheDatabase.beginTransaction().use {
                    it.createChat(id.id, "")
                    it.syncAll()
                }

                notifyChatId(id.id)

                // The sync is keyed by the parent chat id together with the thread number, taken
                // from the parsed thread id.
                messageLoaderJob = messageLoader.syncInBackground(
                    ServerMessageRef(id.parentChatId.id, id.threadNumber), SyncSource.ThreadFetcher
                )
            }

            /**
             * Clearing the AtomicReferenceDelegate-backed reference is all cancel does with the
             * sync job.
             */
            override fun cancel() {
                messageLoaderJob = null
            }
        }

        private inner class UserDataRequest constructor(addressee: String) : Cancellable {
            private var userDataRequest: Cancellable? by CallDelegate()

            init {
                userDataRequest = apiCalls.getUserData(
                    object : MessagingApi.ErrorCallback<UserData> {
                        override fun onResult(userData: UserData) {
                            // Creation is allowed if the user has any employees info, or if the
                            // cache holds no user at all; for example, a user with an empty
                            // employeesInfo while the cache already has users ends with
                            // Error.GENERIC.
                            val canCreateChat =
                                !userData.employeesInfo.isNullOrEmpty() || !cacheDatabase.hasAnyUser()
                            if (!canCreateChat) {
                                this@ChatFetcher.onError(Error.GENERIC)
                                return
                            }

                            // return@run only leaves this block: with no personal info cached the
                            // rights check is skipped and the chat is still created, while a
                            // missing CanCreateChat right for the current organization returns
                            // from onResult with HAS_NO_RIGHTS.
                            run {
                                if (ExperimentFlags.isOrganizationRightsCheckEnabled(experimentConfig)) {
                                    val state = cacheDatabase.getPersonalInfo() ?: return@run
                                    val hasRight = state.hasRight(
                                        OrganizationRightsFlag.CanCreateChat,
                                        sdkPreferenceStore.currentOrgIdOrDefault
                                    )
                                    if (!hasRight) {
                                        this@ChatFetcher.onError(Error.HAS_NO_RIGHTS)
                                        return
                                    }
                                }
                            }

                            createPersonalChat(userData)
                        }

                        override fun onError(code: Int): Boolean {
                            this@ChatFetcher.onError(Error.GENERIC)
                            return true
                        }
                    }, addressee
                )
            }

            override fun cancel() {
                userDataRequest = null
            }
        }

        /**
         * Picks the starting operation for each request kind; the Cancellable it returns becomes
         * httpRetrier.
         */
        inner class ChatRequestVisitor : ChatRequest.ChatRequestVisitor<Cancellable> {

            /**
             * Saved messages is a private chat with the current user, created on the server and
             * passed through ChatCreatedCallback with the saved messages type and no avatar.
             */
            fun visitSavedMessages(): Cancellable {
                return apiCalls.createPrivateChatWithUser(
                    ChatCreatedCallback(
                        this@ChatFetcher,
                        "saved messages",
                        null
                    ),
                    credentials.guid
                )
            }

            override fun visitPrivate(privateChatRequest: PrivateChatRequest): Cancellable {
                // A private request naming the current user's own guid becomes saved messages; any
                // other user goes through the user data checks.
                return if (privateChatRequest.userId == credentials.guid) {
                    visitSavedMessages()
                } else UserDataRequest(privateChatRequest.userId)
            }

            override fun visitInvite(inviteChatRequest: InviteChatRequest): Cancellable {
                // Invite results carry no user data, so onChatReady may load the other member's
                // info itself.
                return this@ChatCreateController.chatInviteLinkController.createChat(
                    inviteChatRequest.inviteHash,
                    object : ChatCreator2.ChatCreationCallback {
                        override fun onSuccess(chatData: ChatData) {
                            this@ChatFetcher.onChatReady(chatData, null as UserData?)
                        }

                        override fun onError(error: Error) {
                            this@ChatFetcher.onError(error)
                        }
                    })
            }

            override fun visitCreateGroup(createGroupChatRequest: CreateGroupChatRequest): Cancellable {
                // Members that are neither departments nor groups are sent as user ids
                val userIds = ArrayList<String>()
                val departmentIds = ArrayList<Long>()
                val groupIds = ArrayList<Long>()
                // Each member is tried as a department id first and then as a group id, so a
                // member that parses as both counts only as a department.
                for (member in createGroupChatRequest.getMembers()) {
                    val departmentId = BusinessItem.parseDepartmentId(member)
                    val groupId = BusinessItem.parseGroupId(member)
                    if (departmentId != null) {
                        departmentIds.add(departmentId)
                    } else if (groupId != null) {
                        groupIds.add(groupId)
                    } else {
                        // Assertions.failOnValue flags this case, yet the member is still added to
                        // the user ids.
                        Assertions.failOnValue(LogValue.of(member))
                        userIds.add(member)
                    }
                }
                return restrictedApiCalls.createGroupChat(
                    ChatCreatedCallback(
                        this@ChatFetcher,
                        "group",
                        createGroupChatRequest.avatar()
                    ),
                    createGroupChatRequest.inviteText(),
                    createGroupChatRequest.name(),
                    createGroupChatRequest.description(),
                    userIds.toTypedArray(),
                    departmentIds.toTypedArray(),
                    groupIds.toTypedArray(),
                    createGroupChatRequest.isPublic()
                )
            }

            override fun visitCreateChannel(createChannelRequest: CreateChannelRequest): Cancellable {
                // Members that are neither departments nor groups are sent as user ids
                val userIds = ArrayList<String>()
                val departmentIds = ArrayList<Long>()
                val groupIds = ArrayList<Long>()
                // Same split as for groups, with the same department-before-group order.
                for (member in createChannelRequest.getMembers()) {
                    val departmentId = BusinessItem.parseDepartmentId(member)
                    val groupId = BusinessItem.parseGroupId(member)
                    if (departmentId != null) {
                        departmentIds.add(departmentId)
                    } else if (groupId != null) {
                        groupIds.add(groupId)
                    } else {
                        Assertions.failWithDetail("Incorrect uuid", LogValue.of(member))
                        userIds.add(member)
                    }
                }
                return this@ChatCreateController.restrictedApiCalls.createChannel(
                    ChatCreatedCallback(
                        this@ChatFetcher,
                        "channel",
                        createChannelRequest.avatar()
                    ),
                    createChannelRequest.inviteText(),
                    createChannelRequest.name(),
                    createChannelRequest.description(),
                    userIds.toTypedArray(),
                    departmentIds.toTypedArray(),
                    groupIds.toTypedArray(),
                    createChannelRequest.isPublic()
                )
            }

            override fun visitAlias(aliasChatRequest: ChatAliasRequest): Cancellable {
                // ChatFetcher itself is the callback here and in visitExisting, so these lookups
                // skip the analytics event and the avatar step of ChatCreatedCallback.
                return apiCalls.getChatInfoByAlias(this@ChatFetcher, aliasChatRequest.alias())
            }

            override fun visitStaff(staffChatRequest: StaffChatRequest): Cancellable {
                return StaffDataRequest(staffChatRequest.nickname)
            }

            override fun visitThread(request: ThreadChatRequest): Cancellable {
                return ThreadMessageLoader(request)
            }

            override fun visitExisting(existingChatRequest: ExistingChatRequest): Cancellable {
                return apiCalls.getChatInfo(this@ChatFetcher, existingChatRequest.getChatId())
            }

            override fun visitInviteThread(request: InviteThreadChatRequest): Cancellable {
                // Fails the assertion and returns an empty Cancellable, so the fetcher is built
                // but this request gives it no result.
                Assertions.fail("Parent chat must be prefetched for InviteThread")
                return Cancellable.empty()
            }

            override fun visitCreateFamily(createFamilyChatRequest: CreateFamilyChatRequest): Cancellable {
                // Family chats go through ChatCreatedCallback, logged with the chat type group and
                // with no avatar.
                return restrictedApiCalls.createFamilyChat(
                    ChatCreatedCallback(this@ChatFetcher, "group", null),
                    createFamilyChatRequest.familyName,
                    createFamilyChatRequest.members
                )
            }

            override fun visitNone(): Cancellable {
                // A request naming no chat has nothing to fetch, like a thread invite above.
                Assertions.fail("No chat to fetch")
                return Cancellable.empty()
            }
        }
    }

    /**
     * Wraps a ChatFetcher for newly created chats: it logs a chat created event with the given
     * type, then passes the chat on, after an avatar upload when imageFileInfo is set.
     */
    private inner class ChatCreatedCallback(
        private val delegate: ChatFetcher,
        private val chatType: String,
        private val imageFileInfo: ImageFileInfo?
    ) :
        ChatCreationRequests.ChatCreationCallback, MessagingApi.ChatCallback {

        override fun onChatReady(chatData: ChatData, userData: UserData?) {
            analytics.logEventWithTwoParams(
                "chat created",
                "chat id",
                chatData.chatId,
                "chat type",
                chatType
            )
            if (imageFileInfo == null) {
                delegate.onChatReady(chatData, userData)
                return
            }
            val imageRequestBody =
                compressedImageUploader.createRequestBody(imageFileInfo!!)
            // The chat from the avatar response replaces the one just created, so the delivered
            // data is what the server returned after the upload.
            apiCalls.changeChatAvatar(object : MessagingApi.ErrorCallback<ChatData> {
                override fun onResult(chat: ChatData) {
                    delegate.onChatReady(chat, userData)
                }

                // The chat already exists when the avatar upload fails, so it is delivered without
                // the avatar and the error is reported as handled.
                override fun onError(code: Int): Boolean {
                    delegate.onChatReady(chatData, userData)
                    return true
                }
            }, imageRequestBody, chatData.chatId)
        }

        /**
         * Creation errors pass through unchanged, with no analytics event.
         */
        override fun onError(error: Error) {
            delegate.onError(error)
        }
    }

    companion object
}
