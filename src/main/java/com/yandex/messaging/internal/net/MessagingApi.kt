/*
 * Builds one request policy per server method and hands it to httpRetrierFactory.create, returning
 * the resulting Cancellable so callers can abort. Each policy builds its request in
 * newRequestBuilder (mostly apiCallFactory.request with a method name and params; uploads and
 * sticker packs go through fileCallFactory), turns the HTTP reply into an ApiResponse in
 * parseResponse, and passes the result on in handleResult. Errors reach shouldIgnore, where many
 * methods forward the status to an ErrorCallback and return its verdict. Bucket reads and writes
 * share getBucket and setBucket, which pick the requested bucket type out of a BucketsData reply.
 * Three nested policies use this instance only for apiCallFactory.
 */
package com.yandex.messaging.internal.net

import android.net.Uri
import com.squareup.moshi.Types
import com.yandex.messaging.Cancellable
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.net.entities.ActivateChatRequestParams
import com.yandex.messaging.core.net.entities.AddFilesParams
import com.yandex.messaging.core.net.entities.AddFilesResponse
import com.yandex.messaging.core.net.entities.Bucket
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.ChangeChatAdminsParams
import com.yandex.messaging.core.net.entities.ChangeChatAvatarData
import com.yandex.messaging.internal.entities.ChangeChatMembersParams
import com.yandex.messaging.core.net.entities.ChangeChatRolesParams
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.ChatParticipantsData
import com.yandex.messaging.core.net.entities.ChatParticipantsParams
import com.yandex.messaging.core.net.entities.ChatParticipantsSearchParams
import com.yandex.messaging.core.net.entities.ChatSettingsParams
import com.yandex.messaging.core.net.entities.CheckAliasError
import com.yandex.messaging.core.net.entities.CheckAliasParams
import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.core.net.entities.ContactsDownloadParam
import com.yandex.messaging.core.net.entities.ContactsUploadData
import com.yandex.messaging.core.net.entities.ContactsUploadParam
import com.yandex.messaging.core.net.entities.CreateInviteLinkTokenParams
import com.yandex.messaging.core.net.entities.CreateInviteLinkTokenResponse
import com.yandex.messaging.core.net.entities.EmptyResponse
import com.yandex.messaging.core.net.entities.FileUploadResponseData
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.core.net.entities.GetChatDataByInviteHashParams
import com.yandex.messaging.core.net.entities.GetChatInfoByAlias
import com.yandex.messaging.core.net.entities.GetChatInfoData
import com.yandex.messaging.core.net.entities.GetChatInfoParam
import com.yandex.messaging.core.net.entities.GetChatSettingsParams
import com.yandex.messaging.core.net.entities.GetExperimentsResponse
import com.yandex.messaging.core.net.entities.GetMediaMessagesParams
import com.yandex.messaging.core.net.entities.GetOrganizationsParams
import com.yandex.messaging.core.net.entities.GetOrganizationsResponse
import com.yandex.messaging.core.net.entities.GetStaffDataParam
import com.yandex.messaging.core.net.entities.GetSuggestData
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.core.net.entities.GetCynoLiaParam
import com.yandex.messaging.core.net.entities.GetUsersDataParam
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.JoinThreadData
import com.yandex.messaging.core.net.entities.LeaveParams
import com.yandex.messaging.core.net.entities.LeaveThreadParams
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.PinnedChatsBucket
import com.yandex.messaging.core.net.entities.PreferencesBucket
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.Ranking
import com.yandex.messaging.core.net.entities.RecommendedChatsData
import com.yandex.messaging.core.net.entities.RecommendedChatsParams
import com.yandex.messaging.core.net.entities.RecommendedUsersData
import com.yandex.messaging.core.net.entities.RecommendedUsersParams
import com.yandex.messaging.core.net.entities.RemoveDisplayRestrictionParams
import com.yandex.messaging.core.net.entities.RequestUserData
import com.yandex.messaging.core.net.entities.RequestUserParams
import com.yandex.messaging.core.net.entities.ResolveYaDiskParams
import com.yandex.messaging.core.net.entities.ResolveYaDiskResponse
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.core.net.entities.RevokeInviteLinkParams
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.core.net.entities.SetChatInfoParams
import com.yandex.messaging.core.net.entities.SetPushTokenData
import com.yandex.messaging.core.net.entities.SetPushTokenParams
import com.yandex.messaging.core.net.entities.ShareFileParams
import com.yandex.messaging.core.net.entities.ShareFileResponse
import com.yandex.messaging.core.net.entities.StaffUserDataData
import com.yandex.messaging.core.net.entities.StickerPacksBucket
import com.yandex.messaging.core.net.entities.StickerPacksData
import com.yandex.messaging.core.net.entities.TogglePushTokenData
import com.yandex.messaging.core.net.entities.TogglePushTokenParams
import com.yandex.messaging.internal.entities.UpdateChatSettingsResponse
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.entities.UserGap
import com.yandex.messaging.core.net.entities.CynoLia
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.core.net.entities.UserStatusPresetData
import com.yandex.messaging.core.net.entities.UsersData
import com.yandex.messaging.core.net.entities.YaDiskInfoData
import com.yandex.messaging.core.net.entities.chatcreate.CreatePrivateChatData
import com.yandex.messaging.core.net.entities.chatcreate.CreatePrivateChatParam
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.internal.InternalListener
import com.yandex.messaging.internal.authorized.AddRemoveUserDispatcher
import com.yandex.messaging.internal.authorized.AuthorizedSession
import com.yandex.messaging.internal.authorized.sync.PushTokenInfo
import com.yandex.messaging.internal.net.file.FileCacheManager
import com.yandex.messaging.internal.net.file.FileDownloadAnalytics
import com.yandex.messaging.internal.net.file.FileDownloadTask
import com.yandex.messaging.internal.net.file.FileProgressObservable
import config2.MessengerNetworkClientConfig
import disk.DiskUploadErrors
import experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import identity.IdentityProvider
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import result.ApiResponse2 as ApiResponse
import app.chat.search.RequestTimings
import java.net.HttpURLConnection
import javax.inject.Inject
import com.yandex.messaging.core.net.entities.GetBucketsParams
import com.yandex.messaging.core.net.entities.ResolveInviteLinkTokenParams
import com.yandex.messaging.core.net.entities.ResolveInviteLinkTokenResponse
import com.yandex.messaging.core.net.entities.SearchData

/**
 * Among the dependencies, apiCallFactory builds and parses most calls, fileCallFactory builds
 * uploads and sticker-pack requests, identityProvider supplies the optional X-Device-Id header,
 * and privacyApiRestrictionsObservable receives restriction notices from private-chat creation and
 * chat membership changes.
 */
class MessagingApi @Inject constructor(
    private val httpRetrierFactory: AuthorizedSession,
    private val apiCallFactory: ApiCallFactory,
    private val balancerApiCallFactory: MessengerNetworkClientConfig,
    private val fileCallFactory: FileCallFactory,
    private val cacheManager: FileCacheManager,
    private val fileProgressObservable: FileProgressObservable,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val privacyApiRestrictionsObservable: AddRemoveUserDispatcher,
    private val experimentConfig: ExperimentConfig,
    private val identityProvider: IdentityProvider,
    private val downloadFileReporter: FileDownloadAnalytics
) {
    /**
     * Used by setBucket and its wrappers: onBucket receives the bucket of the requested type from
     * the reply, onError is called on HTTP 409, and onCancel on any other error status. onCancel
     * does nothing unless overridden.
     */
    interface BucketCallback {
        fun onError()
        fun onCancel() {}
        fun onBucket(bucket: Bucket)
    }

    interface ResultCallback<out T> {
        fun onResult(result: @UnsafeVariance T)
    }

    /**
     * Bridges the CallbackWithError contract to ResultCallback: successes arrive through onSuccess
     * and are forwarded to onResult, while onError returns a flag that many policies below pass
     * straight back from shouldIgnore.
     */
    interface ErrorCallback<out T> : ResultCallback<T>, CallbackWithError<Any?> {
        /**
         * Receives the error code of a failed request.
         * @return whether the error was handled
         */
        override fun onError(errorCode: Int): Boolean

        /**
         * A null response is dropped without any call. The cast to T is unchecked and erased, so a
         * value of the wrong type fails only later, where it is used as its real type.
         */
        override fun onSuccess(response: Any?) {
            @Suppress("UNCHECKED_CAST")
            response?.let { onResult(it as T) }
        }
    }

    /**
     * Used by dalroDex and checkAlias; handleError receives an Error constant or a
     * CheckAliasError, and its result becomes shouldIgnore's return value.
     */
    interface ValidatingCallback {
        fun onSuccess(response: Any)
        fun handleError(error: Any): Boolean
    }

    /**
     * Used by getChatInfoForChat: onChat gets null when the reply lists no chats, and onError gets
     * the raw HTTP status.
     */
    interface ChatInfoCallback {
        fun onChat(chat: ChatData?)
        fun onError(errorCode: Int)
    }

    /**
     * The chat-info lookups always pass null as user; only createPrivateChat passes the user from
     * its reply.
     */
    interface ChatCallback {
        fun onChatReady(chat: ChatData, user: UserData?)
        fun onError(error: Error)
    }

    /**
     * The callback is touched only in handleResult, so a failed share produces no callback at all.
     */
    fun shareFile(callback: ResultCallback<Any>,  params: ShareFileParams): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ShareFileResponse>() {
            override fun handleResult(result: ShareFileResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ShareFileResponse> =
                apiCallFactory.parse("share_file", ShareFileResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("share_file", params)
            }
        })
    }

    /**
     * Combines the caller's download arguments with this instance's file call factory, retrier
     * factory, cache manager, progress observable and download analytics; the task itself is
     * returned instead of a Cancellable.
     */
    fun createFileRequest(
        url: String?,
        fileName: String,
        queryParams: MutableIterable<Any?>,
        avatarsServer: Boolean,
        callback: ResultCallback<Any>
    ): FileDownloadTask {
        return FileDownloadTask(url, fileName, queryParams, avatarsServer, fileCallFactory, httpRetrierFactory, cacheManager, callback, fileProgressObservable, downloadFileReporter)
    }

    fun togglePushToken(callback: ErrorCallback<Any>, logoutToken: String, forced: Boolean): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<TogglePushTokenData>() {
            override fun handleResult(result: TogglePushTokenData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<TogglePushTokenData> =
                apiCallFactory.parse("toggle_push_token", TogglePushTokenData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("toggle_push_token", TogglePushTokenParams(logoutToken, forced))
            }

            // Every error status is reported, but the callback's boolean is ignored and the base
            // policy's answer is returned. getChatsInfo, getMediaMessages, getRecommendedChats,
            // setPushToken and SearchCallback handle errors the same way.
            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                callback.onError(error.status)
                return super.shouldIgnore(error)
            }
        })
    }

    /**
     * Generic bucket read: sends get_bucket with params, parses the reply as BucketsData rather
     * than as T, and delivers only the bucket whose class is clazz.
     */
    fun <T : Bucket> getBucket(clazz: Class<T>, callback: (T) -> Unit, params: Bucket.GetParams): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<T>() {
            override fun handleResult(result: T) {
                callback(result)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_bucket", params)
            }

            override fun parseResponse(response: Response): ApiResponse<T> =
                apiCallFactory.parse("get_bucket", BucketsData::class.java, response).let {
                    if (it.isSuccess) {
                        // For example, asking for PrivacyBucket when the reply holds only a
                        // ChatMutingsBucket gives a status-less ApiResponse.error(), even though
                        // the HTTP call succeeded.
                        val bucket = it.data.findBucket(clazz)
                        if (bucket != null) {
                            ApiResponse.success(bucket)
                        } else {
                            ApiResponse.error()
                        }
                    } else {
                        // A failed parse also becomes a bare error, so the original status and
                        // message are dropped.
                        ApiResponse.error()
                    }
                }
        })
    }

    /**
     * Both outcomes reach the callback through onResult as an UpdateChatSettingsResponse: status
     * 200 with the echoed settings on success, or the error status with null settings, so the
     * callback's onError is not used by this method.
     */
    fun updateChatSettings(
        params: ChatSettingsParams,
        callback: ErrorCallback<Any>
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatSettingsParams>() {
            override fun handleResult(result: ChatSettingsParams) {
                // The 200 is a fixed value, not the HTTP status of the reply.
                val response = UpdateChatSettingsResponse(200, result)
                callback.onResult(response)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatSettingsParams> =
                    apiCallFactory.parse("update_chat_settings", ChatSettingsParams::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("update_chat_settings", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                // For example, a 403 becomes onResult(UpdateChatSettingsResponse(403, null)).
                // Returning true differs from most methods here, which return the callback's
                // onError flag or the base decision.
                callback.onResult(UpdateChatSettingsResponse(error.status, null))
                return true
            }
        })
    }

    /**
     * GetBucketsCallback wraps the versions map into GetBucketsParams; it has no shouldIgnore
     * override and invokes the callback only from deliverResponse, so only successful replies
     * reach it.
     */
    fun getVersionsDiff(versions: Map<*, *>, callback: ErrorCallback<Any>): Cancellable {
        return httpRetrierFactory.create(GetBucketsCallback(versions, this, callback))
    }

    /**
     * Wraps presets and version into a fresh UserStatusPresetBucket and sends it with set_bucket.
     * Unlike setBucket, the whole BucketsData reply goes to the callback unfiltered, and
     * shouldIgnore returns the callback's own onError verdict; setFoldersBucket,
     * setPreferencesBucket and setPinnedChats have the same shape.
     */
    fun setUserStatusPresets(
            version: Long,
            presets: Array<UserStatusPresetData>,
            callback: ErrorCallback<Any>
    ): Cancellable {
        val value = UserStatusPresetBucket.Value()
        value.statuses = presets
        val bucket = UserStatusPresetBucket()
        bucket.version = version
        bucket.value = value
        return httpRetrierFactory.create(object : ApiRequestPolicy<BucketsData>() {
            override fun handleResult(result: BucketsData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<BucketsData> =
                    apiCallFactory.parse("set_bucket", BucketsData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("set_bucket", bucket)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * Looks up one chat by ID and reports through ChatCallback: either the first chat in the reply
     * with a null user, or Error.GENERIC.
     */
    fun getChatInfo(callback: ChatCallback, chatId: String): Cancellable {
        val params = GetChatInfoParam(arrayOf(chatId))
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetChatInfoData>() {
            override fun handleResult(result: GetChatInfoData) {
                deliverResponse(result)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_chats_info", params)
            }

            // Every error status collapses to GENERIC, and false is returned, unlike the alias and
            // invite-hash lookups, which return true for the statuses they map.
            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                callback.onError(Error.GENERIC)
                return false
            }

            // Calls the base onFinish first and then reports GENERIC; when onFinish runs is
            // decided by the base policy.
            override fun onFinish() {
                super.onFinish()
                callback.onError(Error.GENERIC)
            }

            override fun parseResponse(response: Response): ApiResponse<GetChatInfoData> =
                apiCallFactory.parse("get_chats_info", GetChatInfoData::class.java, response)

            private fun deliverResponse(chats: GetChatInfoData) {
                val infos = chats.chats
                // An empty chats array is reported as a generic failure, not as a missing chat.
                if (infos.isEmpty()) {
                    callback.onError(Error.GENERIC)
                } else {
                    callback.onChatReady(infos[0], null)
                }
            }
        })
    }

    /**
     * Same write shape as setUserStatusPresets, except that the caller supplies the finished
     * FoldersBucket.
     */
    fun setFoldersBucket(foldersBucket: FoldersBucket, callback: ErrorCallback<Any>): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<BucketsData>() {
            override fun handleResult(result: BucketsData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<BucketsData> =
                    apiCallFactory.parse("set_bucket", BucketsData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("set_bucket", foldersBucket)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * Same request as getChatInfo, but keyed by alias and with alias-specific error mapping.
     */
    fun getChatInfoByAlias(callback: ChatCallback, alias: String): Cancellable {
        val params = GetChatInfoByAlias(alias)
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetChatInfoData>() {
            override fun handleResult(result: GetChatInfoData) {
                deliverResponse(result)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_chats_info", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                // Only 404 is mapped, to ALIAS_INVALID, and reported as handled; any other status
                // returns false without telling the callback.
                if (error.status == HttpURLConnection.HTTP_NOT_FOUND) {
                    callback.onError(Error.ALIAS_INVALID)
                    return true
                }
                return false
            }

            override fun parseResponse(response: Response): ApiResponse<GetChatInfoData> =
                apiCallFactory.parse("get_chats_info", GetChatInfoData::class.java, response)

            private fun deliverResponse(chats: GetChatInfoData) {
                val infos = chats.chats
                // A successful reply with no chats is also reported as ALIAS_INVALID, the same as
                // a 404.
                if (infos.isEmpty()) {
                    callback.onError(Error.ALIAS_INVALID)
                } else {
                    callback.onChatReady(chats.chats[0], null)
                }
            }
        })
    }

    /**
     * Delivers only the user field of the reply, not the whole RequestUserData.
     */
    fun requestUser(callback: ResultCallback<Any>): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<RequestUserData>() {
            override fun handleResult(result: RequestUserData) {
                val me = result.user
                callback.onResult(me)

            }

            override fun parseResponse(response: Response): ApiResponse<RequestUserData> =
                    apiCallFactory.parse("request_user", RequestUserData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                // The request_user builder is passed through deviceInfoProvider.apply, and the
                // builder it returns is the one sent; bindPhoneNumber is always set to true.
                return deviceInfoProvider.apply(apiCallFactory.request("request_user", RequestUserParams().apply {
                    this.bindPhoneNumber = true
                }))
            }
        })
    }

    /**
     * Resolves an invite hash to a chat through get_chats_info, with its own mapping of error
     * statuses.
     */
    fun getChatByInviteHash(callback: ChatCallback, hash: String): Cancellable {
        val params = GetChatDataByInviteHashParams(hash)
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetChatInfoData>() {
            override fun handleResult(result: GetChatInfoData) {
                deliverResponse(result)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_chats_info", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                // 404 maps to INVITE_LINK_INVALID and 403 to GENERIC, and both return true; other
                // statuses return false and the callback is not told.
                if (error.status == HttpURLConnection.HTTP_NOT_FOUND) {
                    callback.onError(Error.INVITE_LINK_INVALID)
                    return true
                } else if (error.status == HttpURLConnection.HTTP_FORBIDDEN) {
                    callback.onError(Error.GENERIC)
                    return true
                }
                return false
            }

            override fun parseResponse(response: Response): ApiResponse<GetChatInfoData> =
                apiCallFactory.parse("get_chats_info", GetChatInfoData::class.java, response)

            private fun deliverResponse(chats: GetChatInfoData) {
                val infos = chats.chats
                // An empty chats list is reported exactly like a 404.
                if (infos.isEmpty()) {
                    callback.onError(Error.INVITE_LINK_INVALID)
                } else {
                    callback.onChatReady(chats.chats[0], null)
                }
            }
        })
    }

    /**
     * Same write shape as setFoldersBucket, for a PreferencesBucket built by the caller.
     */
    fun setPreferencesBucket(preferencesBucket: PreferencesBucket, callback: ErrorCallback<Any>): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<BucketsData>() {
            override fun handleResult(result: BucketsData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<BucketsData> =
                    apiCallFactory.parse("set_bucket", BucketsData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("set_bucket", preferencesBucket)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * Reads the mutings bucket through getBucket and forwards it unchanged through
     * dispatchChatMutings.
     */
    fun getChatMutingsBucket(callback: ResultCallback<Any>, params: Bucket.GetParams): Cancellable {
        return getBucket(ChatMutingsBucket::class.java, { bucket -> dispatchChatMutings(callback, bucket) }, params)
    }

    /**
     * Uploads a body through fileCallFactory to media_upload/<chatId>/<messageId>/<filename>; the
     * callback gets the parsed FileUploadResponseData and is not told of failures.
     */
    fun uploadMedia(
        callback: ResultCallback<Any>,
        body: RequestBody,
        chatId: String,
        messageId: String,
        filename: String
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<FileUploadResponseData>() {
            override fun handleResult(result: FileUploadResponseData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<FileUploadResponseData> =
                apiCallFactory.parse("media_upload/%s/%s/%s", FileUploadResponseData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return fileCallFactory.newUploadRequest(
                    String.format("media_upload/%s/%s/%s", chatId, messageId,
                        Uri.encode(filename)),
                    body
                )
            }
        })
    }

    /**
     * Uploads a voice body to voice_upload/<chatId> and attaches RecognizedParams, so the
     * recognize flag travels as "recognized" set to "true" or "false".
     */
    fun uploadVoice(
        callback: ResultCallback<Any>,
        body: RequestBody,
        chatId: String,
        recognize: Boolean
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<FileUploadResponseData>() {
            override fun handleResult(result: FileUploadResponseData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<FileUploadResponseData> =
                    apiCallFactory.parse("voice_upload/%s", FileUploadResponseData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return fileCallFactory.newUploadRequest(String.format("voice_upload/%s", chatId), body, RecognizedParams(recognize))
            }
        })
    }

    /**
     * Like getChatSettings, getDiskInfo, addFiles and searchChatMembers, this method only reports
     * success; a ResultCallback has no error path.
     */
    fun getChatMembers(
        params: ChatParticipantsParams,
        callback: ResultCallback<Any>
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatParticipantsData>() {
            override fun handleResult(result: ChatParticipantsData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatParticipantsData> =
                    apiCallFactory.parse("get_chat_members", ChatParticipantsData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_chat_members", params)
            }
        })
    }

    fun getChatSettings(
        params: GetChatSettingsParams,
        callback: ResultCallback<Any>
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatSettingsParams>() {
            override fun handleResult(result: ChatSettingsParams) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatSettingsParams> =
                    apiCallFactory.parse("get_chat_settings", ChatSettingsParams::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_chat_settings", params)
            }
        })
    }

    /**
     * Delivers the whole GetChatInfoData for several IDs, unlike the single-chat lookups, which
     * unpack the first entry.
     */
    fun getChatsInfo(
        callback: ErrorCallback<Any>,
        chatIds: Array<String>
    ): Cancellable {
        val params = GetChatInfoParam(chatIds)
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetChatInfoData>() {
            override fun handleResult(result: GetChatInfoData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<GetChatInfoData> {
                return apiCallFactory.parse("get_chats_info", GetChatInfoData::class.java, response)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_chats_info", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                callback.onError(error.status)
                return super.shouldIgnore(error)
            }
        })
    }

    fun getExperiments(callback: ErrorCallback<Any>): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetExperimentsResponse>() {
            override fun handleResult(result: GetExperimentsResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<GetExperimentsResponse> {
                return apiCallFactory.parse("get_experiments", GetExperimentsResponse::class.java, response)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_experiments", null)
                        .also {
                            // The header is added only when identityProvider returns a non-null
                            // device ID; also returns the same builder, so the request is sent
                            // either way.
                            identityProvider.getDeviceId()?.let { id ->
                                it.addHeader("X-Device-Id", id)
                            }
                        }
            }
        })
    }

    fun getDiskInfo(callback: ResultCallback<Any>): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<YaDiskInfoData>() {
            override fun handleResult(result: YaDiskInfoData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<YaDiskInfoData> =
                apiCallFactory.parse("get_disk_info", YaDiskInfoData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_disk_info", null)
            }
        })
    }

    fun getHiddenPrivateChatsBucket(callback: ResultCallback<Any>): Cancellable {
        return getBucket(HiddenPrivateChatsBucket::class.java, { bucket -> dispatchHiddenPrivateChats(callback, bucket) }, Bucket.GetParams(HiddenPrivateChatsBucket()))
    }

    fun getMediaMessages(
        callback: ErrorCallback<Any>,
        params: GetMediaMessagesParams
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<MediaMessageListData>() {
            override fun handleResult(result: MediaMessageListData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<MediaMessageListData> =
                apiCallFactory.parse("get_media_messages", MediaMessageListData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_media_messages", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                callback.onError(error.status)
                return super.shouldIgnore(error)
            }

            // Returns Int.MAX_VALUE here and true from shouldRetryOnServerError; this is the only
            // method that overrides the latter, and how the two values bound retries is left to
            // the base policy.
            override fun getMaxRetries(): Int {
                return Int.MAX_VALUE
            }

            override fun shouldRetryOnServerError(): Boolean {
                return true
            }
        })
    }

    /**
     * Single-chat lookup that, unlike getChatInfo, reports an empty reply as onChat(null) instead
     * of an error and passes raw HTTP statuses to onError.
     */
    fun getChatInfoForChat(
        callback: ChatInfoCallback,
        chatId: String
    ): Cancellable {
        val params = GetChatInfoParam(arrayOf(chatId))
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetChatInfoData>() {
            override fun handleResult(result: GetChatInfoData) {
                val infos = result.chats
                if (infos.isEmpty()) {
                    callback.onChat(null)
                } else {
                    callback.onChat(result.chats[0])
                }
            }

            override fun parseResponse(response: Response): ApiResponse<GetChatInfoData> =
                apiCallFactory.parse("get_chats_info", GetChatInfoData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_chats_info", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                callback.onError(error.status)
                // The status is reported and false is returned for every error.
                return false
            }
        })
    }

    /**
     * ids and the nullable cursor are sent together as GetOrganizationsParams, and the full
     * GetOrganizationsResponse goes to the callback.
     */
    fun getOrganizations(
        ids: List<Long>,
        cursor: String?,
        callback: ErrorCallback<Any>
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetOrganizationsResponse>() {
            override fun handleResult(result: GetOrganizationsResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<GetOrganizationsResponse> =
                    apiCallFactory.parse("get_organizations", GetOrganizationsResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_organizations", GetOrganizationsParams(ids, cursor))
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * The caller's lambda becomes getBucket's callback directly, with no dispatch helper.
     */
    fun getPrivacyBucket(callback: (PrivacyBucket) -> Unit): Cancellable {
        return getBucket(PrivacyBucket::class.java, callback, Bucket.GetParams(PrivacyBucket()))
    }

    fun getRecommendedChats(
        callback: ErrorCallback<Any>,
        params: RecommendedChatsParams
    ): Cancellable {
        // Delivers the whole RecommendedChatsData; errors are reported as in getChatsInfo, with
        // the base policy deciding whether they are ignored.
        return httpRetrierFactory.create(object : ApiRequestPolicy<RecommendedChatsData>() {
            override fun handleResult(result: RecommendedChatsData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<RecommendedChatsData> =
                    apiCallFactory.parse("get_recommended_chats", RecommendedChatsData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_recommended_chats", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                callback.onError(error.status)
                return super.shouldIgnore(error)
            }
        })
    }

    /**
     * Requests recommended users with the given sort and a single ranking entry, whose key is the
     * MESSENGER_SEARCH_RANKING flag key and whose value is that flag's current string value in
     * experimentConfig.
     */
    fun getRecommendedUsers(sort: String?, callback: ResultCallback<Any>): Cancellable {
        val params = RecommendedUsersParams().apply {
            this.sort = sort
            this.ranking = arrayOf(
                Ranking.create(
                    MessagingFlags.MESSENGER_SEARCH_RANKING.key,
                    experimentConfig.getStringValue(MessagingFlags.MESSENGER_SEARCH_RANKING)
                )
            )
        }
        return httpRetrierFactory.create(object : ApiRequestPolicy<RecommendedUsersData>() {
            override fun parseResponse(response: Response): ApiResponse<RecommendedUsersData> =
                apiCallFactory.parse("get_recommended_users", RecommendedUsersData::class.java, response)
                    .let {
                        if (it.isSuccess) {
                            // Fewer than three users counts as a failure. A null list gives 0
                            // through the elvis, which binds tighter than >=, so 0, 1 or 2 users
                            // become error 500 "need more recommended users", and 3 or more pass
                            // through unchanged.
                            if (it.data.users?.size ?: 0 >= 3) {
                                it
                            } else {
                                ApiResponse.error(500, "need more recommended users")
                            }
                        } else {
                            it
                        }
                    }

            override fun handleResult(result: RecommendedUsersData) {
                // Only the guid of each user is delivered, collected into an array; a null users
                // list delivers nothing, though parseResponse already rejects that case.
                result.users?.let { users ->
                    callback.onResult(users.map { it.guid }.toTypedArray())
                }
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_recommended_users", params)
            }
        })
    }

    /**
     * Reads the restrictions bucket through getBucket and forwards it unchanged.
     */
    fun getRestrictionsBucket(callback: ResultCallback<Any>, params: Bucket.GetParams): Cancellable {
        return getBucket(RestrictionsBucket::class.java, { bucket -> dispatchRestrictions(callback, bucket) }, params)
    }

    /**
     * Looks up a user by nickname and delivers only the user field of the reply.
     */
    fun getStaffUserByNickname(callback: ErrorCallback<Any>, nickname: String): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<StaffUserDataData>() {
            override fun handleResult(result: StaffUserDataData) {
                callback.onResult(result.user)
            }

            override fun parseResponse(response: Response): ApiResponse<StaffUserDataData> =
                    apiCallFactory.parse("get_user_by_nickname", StaffUserDataData::class.java, response)
                        .let {
                            // A success is re-wrapped as it is; any failure is replaced by an
                            // error carrying the HTTP code and message, so what the parser
                            // produced is dropped.
                            when {
                                it.isSuccess -> ApiResponse.success(it.data)
                                else -> ApiResponse.error(response.code, response.message)
                            }
                        }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_user_by_nickname", GetStaffDataParam(nickname))
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * Each ID becomes an ("id", value) pair, so ids "a" and "b" give two id parameters and no IDs
     * give an empty list. fileCallFactory.apiFileRequest builds the request, and the reply is
     * parsed as an array of PackData.
     */
    fun getStickerPacks(callback: ResultCallback<Any>, vararg ids: String): Cancellable {
        val params = ids.map { StringPair("id", it) }
        return httpRetrierFactory.create(object : ApiRequestPolicy<Array<StickerPacksData.PackData>>() {
            override fun handleResult(result: Array<StickerPacksData.PackData>) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<Array<StickerPacksData.PackData>> =
                apiCallFactory.parse("stickers/packs", Array<StickerPacksData.PackData>::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return fileCallFactory.apiFileRequest("stickers/packs", params)
            }
        })
    }

    /**
     * This bucket read passes the extra "sticker_packs" argument, unlike the other bucket reads
     * here.
     */
    fun getStickerPacksBucket(callback: ResultCallback<Any>): Cancellable {
        return getBucket(StickerPacksBucket::class.java, { bucket -> dispatchStickerPacks(callback, bucket) }, Bucket.GetParams(StickerPacksBucket(), "sticker_packs"))
    }

    fun getSuggest(
        callback: ErrorCallback<Any>,
        query: GetSuggestParam
    ): Cancellable {
        // Sends the caller's GetSuggestParam as it is and returns the callback's onError verdict
        // from shouldIgnore.
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetSuggestData>() {
            override fun handleResult(result: GetSuggestData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<GetSuggestData> =
                    apiCallFactory.parse("get_suggest", GetSuggestData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_suggest", query)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * params may be null and is passed to apiCallFactory.request unchanged, in the same way
     * get_experiments and get_disk_info send null.
     */
    fun getUrlPreview(callback: ResultCallback<Any>, params: GetUrlPreviewRequestParam?): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<GetUrlPreviewResponse>() {
            override fun handleResult(result: GetUrlPreviewResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<GetUrlPreviewResponse> =
                    apiCallFactory.parse("get_url_preview", GetUrlPreviewResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_url_preview", params)
            }
        })
    }

    /**
     * Fetches one user with get_users_data and narrows the UsersData reply to that single
     * UserData.
     */
    fun getUserData(
        callback: ErrorCallback<Any>,
        userId: String
    ): Cancellable {
        val params = GetUsersDataParam(userId)
        return httpRetrierFactory.create(object : ApiRequestPolicy<UserData>() {
            override fun handleResult(result: UserData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<UserData> =
                apiCallFactory.parse("get_users_data", UsersData::class.java, response)
                    .let {
                        // Exactly one user is required: a successful reply with zero or two users
                        // becomes an error carrying the HTTP code and message, for example code
                        // 200 for an otherwise successful reply.
                        if (it.isSuccess && it.data.users.size == 1) {
                            ApiResponse.success(it.data.users[0])
                        } else {
                            ApiResponse.error(response.code, response.message)
                        }
                    }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_users_data", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * Calls staff_proxy for one user ID and delivers that user's UserGap list.
     */
    fun getCynoLia(userId: String, callback: ResultCallback<Any>): Cancellable {
        val params = GetCynoLiaParam(userId)
        return httpRetrierFactory.create(object : ApiRequestPolicy<List<UserGap>>() {
            override fun handleResult(result: List<UserGap>) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<List<UserGap>> {
                // The parameterized type makes the body decode as a Map<String, CynoLia>, which is
                // then read by userId.
                val type = Types.newParameterizedType(Map::class.java, String::class.java, CynoLia::class.java)
                return apiCallFactory.parse("staff_proxy", type, response)
                    .let {
                        if (it.isSuccess) {
                            // This cast is unchecked. It relies on the parameterized type built
                            // above, so the map values are CynoLia.
                            val map = it.data as Map<String, CynoLia>
                            // Three outcomes: an absent ID gives a new empty mutable list, a
                            // present entry with null gaps gives emptyList(), and otherwise the
                            // gaps are copied into a list.
                            ApiResponse.success(
                                if (map[userId] == null) {
                                    mutableListOf<UserGap>()
                                } else {
                                    map[userId]!!.gaps?.toList() ?: emptyList()
                                }
                            )
                        } else {
                            // Every parse failure becomes 404 "User not found", whatever the real
                            // status was.
                            ApiResponse.error(404, "User not found")
                        }
                    }
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("staff_proxy", params)
            }
        })
    }

    /**
     * The ID array is spread into GetUsersDataParam's varargs, and the whole UsersData reply is
     * delivered without getUserData's one-user check.
     */
    fun getUsersData(
        usersId: Array<out String>,
        callback: ErrorCallback<Any>
    ): Cancellable {
        val params = GetUsersDataParam(*usersId)
        return httpRetrierFactory.create(object : ApiRequestPolicy<UsersData>() {
            override fun handleResult(result: UsersData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<UsersData> =
                    apiCallFactory.parse("get_users_data", UsersData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("get_users_data", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * The reply is parsed as EmptyResponse, so the callback only learns that the call succeeded;
     * shouldIgnore returns the callback's verdict.
     */
    fun leaveChat(callback: ErrorCallback<Any>, params: LeaveParams): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<EmptyResponse>() {
            override fun handleResult(result: EmptyResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<EmptyResponse> =
                    apiCallFactory.parse("leave", EmptyResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("leave", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * The leave_thread reply is parsed as JoinThreadData.
     */
    fun leaveThread(callback: ErrorCallback<Any>, params: LeaveThreadParams): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<JoinThreadData>() {
            override fun handleResult(result: JoinThreadData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<JoinThreadData> =
                apiCallFactory.parse("leave_thread", JoinThreadData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("leave_thread", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * Shorthand for removeDisplayRestriction with dontDisturbMe set to false.
     */
    fun clearDisplayRestriction(onComplete: Runnable): Cancellable {
        return removeDisplayRestriction(false, onComplete)
    }

    /**
     * Builds a PinnedChatsBucket from version and chat IDs and writes it with set_bucket; the
     * BucketsData reply is delivered whole.
     */
    fun setPinnedChats(
        version: Long,
        pinnedChats: Array<String>,
        callback: ErrorCallback<Any>
    ): Cancellable {
        val value = PinnedChatsBucket.Value()
        value.pinnedChats = pinnedChats
        val bucket = PinnedChatsBucket()
        bucket.version = version
        bucket.value = value
        return httpRetrierFactory.create(object : ApiRequestPolicy<BucketsData>() {
            override fun handleResult(result: BucketsData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<BucketsData> =
                    apiCallFactory.parse("set_bucket", BucketsData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("set_bucket", bucket)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    fun activateChat(
        requestParams: ActivateChatRequestParams,
        callback: ErrorCallback<Any>
    ): Cancellable {
        // Like leaveChat, success carries only an EmptyResponse, and error handling returns the
        // callback's verdict.
        return httpRetrierFactory.create(object : ApiRequestPolicy<EmptyResponse>() {
            override fun handleResult(result: EmptyResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<EmptyResponse> =
                    apiCallFactory.parse("activate_chat", EmptyResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("activate_chat", requestParams)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * Sends purge_contacts with no params.
     */
    fun dalroDex(callback: ValidatingCallback): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<Response>() {
            override fun handleResult(result: Response) {
                callback.onSuccess(result)
            }

            // The raw OkHttp Response is accepted as success without reading its body, so every
            // response that reaches parseResponse is passed to onSuccess as the Response object
            // itself.
            override fun parseResponse(response: Response): ApiResponse<Response> =
                    ApiResponse.success(response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("purge_contacts", null)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                // 403 maps to Error.PRIVACY_RESTRICTIONS and every other status to Error.GENERIC;
                // the callback's verdict is returned.
                return callback.handleError(
                    if (error.status == HttpURLConnection.HTTP_FORBIDDEN) {
                        Error.PRIVACY_RESTRICTIONS
                    } else {
                        Error.GENERIC
                    }
                )
            }
        })
    }

    fun addFiles(callback: ResultCallback<Any>, params: AddFilesParams): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<AddFilesResponse>() {
            override fun handleResult(result: AddFilesResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<AddFilesResponse> =
                apiCallFactory.parse("add_files", AddFilesResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("add_files", params)
            }
        })
    }

    /**
     * The token reaches ResolveInviteLinkCallback as its alias argument and is sent with
     * resolve_token.
     */
    fun checkToken(callback: ErrorCallback<Any>, token: String): Cancellable {
        return httpRetrierFactory.create(ResolveInviteLinkCallback(token, this, callback))
    }

    internal fun changeChatAdmins(
        callback: ErrorCallback<Any>,
        params: ChangeChatAdminsParams
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<GroupChatData>() {
            override fun handleResult(result: GroupChatData) {
                // Every successful reply's errors are passed to privacyApiRestrictionsObservable
                // before the callback, whether or not any exist; changeChatMembers, by contrast,
                // turns aside to its own error path when errors are present.
                privacyApiRestrictionsObservable.notifyErrors(result.errors)
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<GroupChatData> =
                    apiCallFactory.parse("change_chat_admins", GroupChatData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("change_chat_admins", params)
            }
        })
    }

    fun uploadToDisk(
        callback: ErrorCallback<Any>,
        params: ResolveYaDiskParams
    ): Cancellable {
        // The flag isDiskUploadRetryEnabled governs retrying: with it off, allowsRetry is false,
        // getMaxRetries is 1 and onFinish reports -1; with it on, the base values apply and
        // onFinish reports nothing.
        return httpRetrierFactory.create(object : ApiRequestPolicy<ResolveYaDiskResponse>() {
            override fun handleResult(result: ResolveYaDiskResponse) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ResolveYaDiskResponse> =
                apiCallFactory.parse("upload_to_disk", ResolveYaDiskResponse::class.java, response)

            override fun allowsRetry(): Boolean {
                return if (ExperimentFlags.isDiskUploadRetryEnabled(experimentConfig)) {
                    super.allowsRetry()
                } else {
                    false
                }
            }

            override fun shouldRetryOnStatus(status: Int): Boolean {
                // Statuses listed in DiskUploadErrors.nonRetryableCodes get false whatever the
                // flag says; all other statuses defer to the base policy.
                return if (DiskUploadErrors.nonRetryableCodes().contains(status)) {
                    false
                } else {
                    super.shouldRetryOnStatus(status)
                }
            }

            override fun getMaxRetries(): Int {
                return if (ExperimentFlags.isDiskUploadRetryEnabled(experimentConfig)) {
                    super.getMaxRetries()
                } else {
                    1
                }
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("upload_to_disk", params)
                        .also {
                            identityProvider.getDeviceId()?.let { id ->
                                it.addHeader("X-Device-Id", id)
                            }
                        }
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                // Uses error.code, not error.status: a numeric code such as "12" is reported as
                // onError(12) and handled, while a non-numeric code falls back to the base
                // decision without telling the callback.
                return error.code.toIntOrNull()?.let {
                    callback.onError(it)
                    true
                } ?: super.shouldIgnore(error)
            }

            override fun onFinish() {
                // Does not call the base onFinish, unlike getChatInfo; with retries disabled, the
                // callback gets -1 each time onFinish runs.
                if (!ExperimentFlags.isDiskUploadRetryEnabled(experimentConfig)) {
                    callback.onError(-1)
                }
            }
        })
    }

    /**
     * Uploads an avatar body through fileCallFactory to change_chat_avatar/<chatId>.
     */
    fun changeChatAvatar(
        callback: ErrorCallback<Any>,
        body: RequestBody,
        chatId: String
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatData>() {
            override fun handleResult(result: ChatData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatData> =
                apiCallFactory.parse("change_chat_avatar/%s", ChangeChatAvatarData::class.java, response)
                    .let {
                        // The ChatData sits in the data field of ChangeChatAvatarData. A failure
                        // keeps the parser's original error through ApiResponse.failure, unlike
                        // the methods that rebuild errors from the HTTP code.
                        if (it.isSuccess) {
                            ApiResponse.success(it.data.data)
                        } else {
                            ApiResponse.failure(it.error)
                        }
                    }

            override fun newRequestBuilder(): Request.Builder {
                return fileCallFactory.newUploadRequest(String.format("change_chat_avatar/%s", chatId), body)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * The chat data returned by invite_renew is delivered whole, and shouldIgnore returns the
     * callback's verdict.
     */
    fun renewInviteLink(
        callback: ErrorCallback<Any>,
        params: RevokeInviteLinkParams
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatData>() {
            override fun handleResult(result: ChatData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatData> =
                    apiCallFactory.parse("invite_renew", ChatData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("invite_renew", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    fun changeChatMembers(
        callback: ErrorCallback<Any>,
        params: ChangeChatMembersParams,
        onError: () -> Unit = {}
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<GroupChatData>() {
            override fun handleResult(result: GroupChatData) {
                // A successful reply with non-empty errors goes to
                // privacyApiRestrictionsObservable and onError instead of the callback; only a
                // reply without errors reaches onResult. HTTP failures reach neither, because
                // there is no shouldIgnore override, and callback.onError is not called by this
                // method.
                if (!result.errors.isNullOrEmpty()) {
                    privacyApiRestrictionsObservable.notifyErrors(result.errors)
                    onError()
                } else {
                    callback.onResult(result)
                }
            }

            override fun parseResponse(response: Response): ApiResponse<GroupChatData> =
                    apiCallFactory.parse("change_chat_members", GroupChatData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("change_chat_members", params)
            }
        })
    }

    /**
     * Delegates to SearchCallback, which also records the optional request timings.
     */
    internal fun search(
        callback: ErrorCallback<Any>,
        searchParam: SearchParams,
        requestTimings: RequestTimings?
    ): Cancellable {
        return httpRetrierFactory.create(SearchCallback(requestTimings, this, searchParam, callback))
    }

    fun searchChatMembers(
        params: ChatParticipantsSearchParams,
        callback: ResultCallback<Any>
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatParticipantsData>() {
            override fun handleResult(result: ChatParticipantsData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatParticipantsData> =
                apiCallFactory.parse("search_chat_members", ChatParticipantsData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("search_chat_members", params)
            }
        })
    }

    /**
     * Generic bucket write behind the set*Bucket wrappers that take a BucketCallback: sends
     * bucket, which may be null, with set_bucket and delivers the bucket of type clazz from the
     * reply.
     */
    fun <T : Bucket> setBucket(clazz: Class<T>, callback: BucketCallback, bucket: Bucket?): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<T>() {
            override fun handleResult(result: T) {
                callback.onBucket(result)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("set_bucket", bucket)
            }

            override fun parseResponse(response: Response): ApiResponse<T> =
                apiCallFactory.parse("set_bucket", BucketsData::class.java, response)
                    .let {
                        if (it.isSuccess) {
                            // A reply without the requested type, or a failed parse, becomes an
                            // error carrying the HTTP code and message.
                            val bucket = it.data.findBucket(clazz)
                            if (bucket != null) {
                                ApiResponse.success(bucket)
                            } else {
                                ApiResponse.error(response.code, response.message)
                            }
                        } else {
                            ApiResponse.error(response.code, response.message)
                        }
                    }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                // 409 calls onError and returns false; any other status calls onCancel and returns
                // true, so a BucketCallback that keeps the default onCancel hears nothing for
                // those errors.
                if (error.status == HttpURLConnection.HTTP_CONFLICT) {
                    callback.onError()
                    return false
                } else {
                    callback.onCancel()
                    return true
                }
            }
        })
    }

    /**
     * Role changes and setChatInfo both deliver the updated ChatData from the reply and return the
     * callback's verdict on errors.
     */
    fun changeChatRole(
        callback: ErrorCallback<Any>,
        params: ChangeChatRolesParams
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatData>() {
            override fun handleResult(result: ChatData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatData> =
                    apiCallFactory.parse("change_chat_role", ChatData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("change_chat_role", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    fun setChatInfo(
        callback: ErrorCallback<Any>,
        params: SetChatInfoParams
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<ChatData>() {
            override fun handleResult(result: ChatData) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<ChatData> =
                    apiCallFactory.parse("set_chat_info", ChatData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("set_chat_info", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    /**
     * The reply is parsed as Any, so any body the parser accepts is reported as success.
     */
    fun checkAlias(alias: String, callback: ValidatingCallback): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<Any>() {

            override fun parseResponse(response: Response): ApiResponse<Any> {
                return apiCallFactory.parse("check_alias", Any::class.java, response)
            }

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("check_alias", CheckAliasParams(alias))
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                // The error's code string is turned into a CheckAliasError by fromCode, and the
                // callback's verdict is returned.
                return callback.handleError(CheckAliasError.fromCode(error.code))
            }

            override fun handleResult(result: Any) {
                callback.onSuccess(result)
            }
        })
    }

    fun setChatMutingsBucket(
        callback: BucketCallback,
        params: ChatMutingsBucket
    ): Cancellable {
        return setBucket(ChatMutingsBucket::class.java, callback, params)
    }

    /**
     * Parses list_contacts as an Array<ContactData> and reports only success.
     */
    fun downloadContacts(
        callback: ResultCallback<Any>,
        param: ContactsDownloadParam
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<Array<ContactData>>() {
            override fun handleResult(result: Array<ContactData>) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<Array<ContactData>> =
                apiCallFactory.parse("list_contacts", Array<ContactData>::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("list_contacts", param)
            }
        })
    }

    /**
     * onComplete runs on success and also on any error, so it signals that the request ended, not
     * that it succeeded; on error the base policy still decides what shouldIgnore returns.
     */
    fun removeDisplayRestriction(
        dontDisturbMe: Boolean,
        onComplete: Runnable
    ): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<EmptyResponse>() {
            override fun handleResult(result: EmptyResponse) {
                onComplete.run()
            }

            override fun parseResponse(response: Response): ApiResponse<EmptyResponse> =
                    apiCallFactory.parse("remove_display_restriction", EmptyResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("remove_display_restriction", RemoveDisplayRestrictionParams(dontDisturbMe))
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                onComplete.run()
                return super.shouldIgnore(error)
            }
        })
    }

    /**
     * Declared to return InternalListener rather than Cancellable; the value comes from the same
     * httpRetrierFactory.create call used by the other methods.
     */
    fun uploadContacts(
        callback: ErrorCallback<Any>,
        param: ContactsUploadParam
    ): InternalListener {
        return httpRetrierFactory.create(object : ApiRequestPolicy<Array<ContactsUploadData.Record>>() {
            override fun handleResult(result: Array<ContactsUploadData.Record>) {
                callback.onResult(result)
            }

            override fun parseResponse(response: Response): ApiResponse<Array<ContactsUploadData.Record>> =
                    apiCallFactory.parse("upload_contacts", Array<ContactsUploadData.Record>::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("upload_contacts", param)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }
        })
    }

    fun setHiddenPrivateChatsBucket(
        bucket: HiddenPrivateChatsBucket,
        callback: BucketCallback
    ): Cancellable {
        return setBucket(HiddenPrivateChatsBucket::class.java, callback, bucket)
    }

    fun createInviteLinkToken(callback: ErrorCallback<Any>): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<CreateInviteLinkTokenResponse>() {

            override fun parseResponse(response: Response): ApiResponse<CreateInviteLinkTokenResponse> =
                apiCallFactory.parse("create_token", CreateInviteLinkTokenResponse::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                // create_token is sent with a new CreateInviteLinkTokenParams built with no
                // arguments.
                return apiCallFactory.request("create_token", CreateInviteLinkTokenParams())
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                return callback.onError(error.status)
            }

            override fun handleResult(result: CreateInviteLinkTokenResponse) {
                callback.onResult(result)
            }
        })
    }

    fun setPrivacyBucket(callback: BucketCallback, params: PrivacyBucket): Cancellable {
        return setBucket(PrivacyBucket::class.java, callback, params)
    }

    /**
     * protectedCall decides whether a 403 also notifies privacyApiRestrictionsObservable: a 403
     * with protectedCall true notifies and then reports PRIVACY_RESTRICTIONS, with false it only
     * reports, and a 500 reports GENERIC either way.
     */
    fun createPrivateChat(callback: ChatCallback, params: CreatePrivateChatParam, protectedCall: Boolean): Cancellable {
        return httpRetrierFactory.create(object : ApiRequestPolicy<CreatePrivateChatData>() {
            override fun handleResult(result: CreatePrivateChatData) {
                deliverResponse(result)
            }

            override fun parseResponse(response: Response): ApiResponse<CreatePrivateChatData> =
                apiCallFactory.parse("create_private_chat", CreatePrivateChatData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("create_private_chat", params)
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                val restricted = error.status == HttpURLConnection.HTTP_FORBIDDEN
                if (protectedCall && restricted) {
                    privacyApiRestrictionsObservable.notifyChanged()
                }
                callback.onError(if (restricted) Error.PRIVACY_RESTRICTIONS else Error.GENERIC)
                // Every error is reported as handled after the callback has been told.
                return true
            }

            private fun deliverResponse(chat: CreatePrivateChatData) {
                // Unlike the chat lookups, this passes the reply's user along with the chat.
                callback.onChatReady(chat.chat, chat.user)
            }
        })
    }

    fun setPushToken(
        callback: ErrorCallback<Any>,
        packageName: String,
        deviceModel: String,
        pushToken: PushTokenInfo,
        deviceId: String,
        active: Boolean,
        locale: String?,
        appVersion: String?
    ): Cancellable {
        // All device fields go out in one SetPushTokenParams: the token string and
        // pushToken.type.value are read from PushTokenInfo, and locale and appVersion may be null.
        val token = pushToken.token
        return httpRetrierFactory.create(object : ApiRequestPolicy<SetPushTokenData>() {
            override fun parseResponse(response: Response): ApiResponse<SetPushTokenData> =
                    apiCallFactory.parse("set_push_token", SetPushTokenData::class.java, response)

            override fun newRequestBuilder(): Request.Builder {
                return apiCallFactory.request("set_push_token", SetPushTokenParams(packageName, deviceModel, token, pushToken.type.value, deviceId, active, locale, appVersion))
            }

            override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
                callback.onError(error.status)
                return super.shouldIgnore(error)
            }

            override fun handleResult(result: SetPushTokenData) {
                callback.onResult(result)
            }
        })
    }


    /**
     * Same as createPrivateChatWithUserAlias without an alias.
     */
    fun createPrivateChatWithUser(callback: ChatCallback, with: String): Cancellable {
        return createPrivateChatWithUserAlias(callback, with)
    }

    fun setRestrictionsBucket(callback: BucketCallback, params: RestrictionsBucket): Cancellable {
        return setBucket(RestrictionsBucket::class.java, callback, params)
    }

    fun createPrivateChatWithUserAlias(callback: ChatCallback, with: String, alias: String? = null): Cancellable {
        // Always passes false as the second CreatePrivateChatParam argument and protectedCall as
        // true, so 403 replies notify privacyApiRestrictionsObservable.
        return createPrivateChat(callback, CreatePrivateChatParam(with, false, alias), true)
    }

    fun setStickerPacksBucket(
        version: Long,
        stickerPacks: Array<String>,
        callback: BucketCallback
    ): Cancellable {
        // The new bucket carries the pack IDs and version; setBucket then delivers the
        // StickerPacksBucket found in the reply.
        val bucket = StickerPacksBucket().apply {
            this.value = StickerPacksBucket.Value().apply { this.packIds = stickerPacks }
            this.version = version
        }
        return setBucket(StickerPacksBucket::class.java, callback, bucket)
    }

    /**
     * Policy for search that records three timing marks when timings is non-null: markRequestBuilt
     * while the request is built, markResponseGot before parsing and markResponseConverted after
     * it. It uses apiCallFactory.createRequestBuilder and parseApiResponse instead of request and
     * parse, and it reports errors to the callback while leaving the decision to the base policy.
     */
    internal class SearchCallback(
        private val timings: RequestTimings?,
        private val api: MessagingApi,
        private val params: SearchParams,
        private val callback: CallbackWithError<SearchData>
    ) : RequestPolicy<SearchData>() {
        override fun parseResponse(response: Response): ApiResponse<SearchData> {
            // This mark comes before parsing starts, so the gap to markResponseConverted covers
            // only the conversion step.
            timings?.markResponseGot()
            val result = parseApiResponse(
                apiCallFactory = api.apiCallFactory,
                methodName = "search",
                dataClass = SearchData::class.java,
                response = response,
            )
            timings?.markResponseConverted()
            return result
        }

        fun deliverResponse(response: SearchData) =
            callback.onSuccess(response)

        override fun handleResult(response: SearchData) =
            deliverResponse(response)

        override fun newRequestBuilder(): Request.Builder {
            timings?.markRequestBuilt()
            return api.apiCallFactory.createRequestBuilder("search", params)
        }

        override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
            callback.onError(error.status)
            return super.shouldIgnore(error)
        }
    }

    /**
     * Policy for get_buckets with a versions map. A successful parse is re-wrapped with
     * successResponse(result.response), and a failure becomes a bare ApiResponse.error() that
     * loses its status. There is no shouldIgnore override, so the callback hears only successes.
     */
    internal class GetBucketsCallback(
        private val params: Map<*, *>,
        private val api: MessagingApi,
        private val callback: CallbackWithError<BucketsData>
    ) : RequestPolicy<BucketsData>() {
        override fun parseResponse(response: Response): ApiResponse<BucketsData> {
            val result = parseApiResponse(
                apiCallFactory = api.apiCallFactory,
                methodName = "get_buckets",
                dataClass = BucketsData::class.java,
                response = response
            )
            return if (result.isSuccess) {
                ApiResponse.successResponse(result.response)
            } else ApiResponse.error()
        }

        fun deliverResponse(response: BucketsData) = callback.onSuccess(response)

        override fun handleResult(response: BucketsData) = deliverResponse(response)

        /**
         * GET_BUCKETS and the literal used in parseResponse hold the same string; changing one
         * requires changing the other.
         */
        override fun newRequestBuilder() = api.apiCallFactory.createRequestBuilder(
            methodName = GET_BUCKETS,
            params = GetBucketsParams(params)
        )
    }

    /**
     * Policy for resolve_token. alias holds the invite token passed to checkToken, and
     * shouldIgnore returns the callback's onError verdict.
     */
    internal class ResolveInviteLinkCallback(
        private val alias: String,
        private val api: MessagingApi,
        private val callback: CallbackWithError<ResolveInviteLinkTokenResponse?>
    ) : RequestPolicy<ResolveInviteLinkTokenResponse>() {
        override fun parseResponse(response: Response): ApiResponse<ResolveInviteLinkTokenResponse> {
            return parseApiResponse(
                apiCallFactory = api.apiCallFactory,
                methodName = RESOLVE_INVITE_LINK_TOKEN,
                dataClass = ResolveInviteLinkTokenResponse::class.java,
                response = response,
            )
        }

        fun deliverResponse(response: ResolveInviteLinkTokenResponse) =
            callback.onSuccess(response)

        override fun handleResult(response: ResolveInviteLinkTokenResponse) =
            deliverResponse(response)

        override fun newRequestBuilder() =
            api.apiCallFactory.createRequestBuilder(
                RESOLVE_INVITE_LINK_TOKEN,
                ResolveInviteLinkTokenParams(alias)
            )

        override fun shouldIgnore(error: ApiResponse.ApiError) =
            callback.onError(error.status)
    }

    /**
     * Method names shared by the nested policies, plus helpers that forward a bucket unchanged to
     * a ResultCallback.
     */
    companion object {
        private const val GET_BUCKETS = "get_buckets"
        private const val RESOLVE_INVITE_LINK_TOKEN = "resolve_token"

        private fun dispatchChatMutings(callback: ResultCallback<Any>, bucket: ChatMutingsBucket) {
            callback.onResult(bucket)
        }

        private fun dispatchHiddenPrivateChats(callback: ResultCallback<Any>, bucket: HiddenPrivateChatsBucket) {
            callback.onResult(bucket)
        }

        private fun dispatchRestrictions(callback: ResultCallback<Any>, bucket: RestrictionsBucket) {
            callback.onResult(bucket)
        }

        private fun dispatchStickerPacks(callback: ResultCallback<Any>, bucket: StickerPacksBucket) {
            callback.onResult(bucket)
        }
    }

    /**
     * One-entry map sent with voice uploads: "recognized" set to "true" or "false".
     */
    internal class RecognizedParams(
        recognized: Boolean
    ) : HashMap<String, String>() {
        init {
            put("recognized", recognized.toString())
        }
    }
}
