/*
 * Turns MessagingApi's callback-style requests into suspend functions that return T. Each wrapper
 * switches to the given or current context and starts one request, with a
 * ContinuationResumeCallback wrapped around its continuation. It then registers
 * CloseResourceOnCompletion, built from the enclosing CoroutineScope and the request's handle as a
 * Closeable, as the cancellation handler. The result arrives only through that callback, because
 * the wrapper itself never resumes the continuation. The caller picks T and nothing checks it, so
 * T must match the Result2 the callback delivers, or a ClassCastException can be thrown where the
 * value is used.
 */
package com.yandex.messaging.internal.net

import app.imageloader.asCloseable
import com.yandex.messaging.core.net.entities.ActivateChatRequestParams
import com.yandex.messaging.core.net.entities.AddFilesParams
import com.yandex.messaging.core.net.entities.ChatParticipantsParams
import com.yandex.messaging.core.net.entities.ChatParticipantsSearchParams
import com.yandex.messaging.core.net.entities.ChatSettingsParams
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.core.net.entities.GetChatSettingsParams
import com.yandex.messaging.core.net.entities.GetMediaMessagesParams
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.PreferencesBucket
import com.yandex.messaging.core.net.entities.ResolveYaDiskParams
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.core.net.entities.ShareFileParams
import com.yandex.messaging.core.net.entities.UserStatusPresetData
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.ApiError
import result.Result2

// The continuation of any T takes the Result2 that ContinuationResumeCallback resumes with.
@Suppress("UNCHECKED_CAST")
private fun <T> ContinuationResumeCallback(cont: Continuation<T>) = ContinuationResumeCallback(cont as Continuation<Result2<Any, ApiError>>)

// Each call runs the callback-based request inside the given context and releases its handle when the coroutine is cancelled.
suspend fun <T> MessagingApi.getExperiments() = withContext(coroutineContext) {
    // The request starts at once inside this block, before the coroutine suspends. If the request
    // returns no handle, the safe call passes null instead of a Closeable. If the callback never
    // fires, the coroutine stays suspended until its job is cancelled.
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getExperiments(ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * A null context keeps the caller's own context, so no dispatcher switch happens. A given context
 * is merged in for this request only. The body map goes to getVersionsDiff, ahead of the callback.
 */
suspend fun <T> MessagingApi.updateUserData(body: Map<*, *>, context: CoroutineContext? = null) = withContext(context ?: coroutineContext) {
    // Here this is the CoroutineScope from withContext, not the MessagingApi receiver, while the
    // API call inside still resolves against the extension's MessagingApi receiver.
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getVersionsDiff(body, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * context comes before the required chatIds, so a caller who keeps the default context must pass
 * chatIds by name, as in getChatsByIds(chatIds = arrayOf("a")). The array goes to getChatsInfo
 * after the callback.
 */
suspend fun <T> MessagingApi.getChatsByIds(context: CoroutineContext? = null, chatIds: Array<String>) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getChatsInfo(ContinuationResumeCallback(cont), chatIds)?.asCloseable()))
    }
}

/**
 * Uses the same null-context rule as updateUserData; params go to getSuggest after the callback.
 */
suspend fun <T> MessagingApi.getSuggests(context: CoroutineContext? = null, params: GetSuggestParam) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getSuggest(ContinuationResumeCallback(cont), params)?.asCloseable()))
    }
}

/**
 * search gets a third argument that this wrapper always sets to null, so callers cannot supply it
 * here.
 */
suspend fun <T> MessagingApi.searchMessages(context: CoroutineContext? = null, params: SearchParams) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, search(ContinuationResumeCallback(cont), params, null)?.asCloseable()))
    }
}

/**
 * The inner getUrlPreview call takes a callback and params, unlike this extension's context and
 * params, so it reaches the MessagingApi member instead of calling this extension again.
 */
suspend fun <T> MessagingApi.getUrlPreview(context: CoroutineContext? = null, params: GetUrlPreviewRequestParam) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getUrlPreview(ContinuationResumeCallback(cont), params)?.asCloseable()))
    }
}

/**
 * The link goes to getCynoLia, with the callback last.
 */
suspend fun <T> MessagingApi.resolveShortLink(context: CoroutineContext? = null, link: String) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getCynoLia(link, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

suspend fun <T> MessagingApi.getChatSettings(context: CoroutineContext? = null, params: GetChatSettingsParams) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getChatSettings(params, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * params go first and the callback last, the reverse of the order getSuggest and getUrlPreview
 * use.
 */
suspend fun <T> MessagingApi.getChatParticipants(context: CoroutineContext? = null, params: ChatParticipantsParams) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getChatMembers(params, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

suspend fun <T> MessagingApi.searchChatParticipants(context: CoroutineContext? = null, params: ChatParticipantsSearchParams) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, searchChatMembers(params, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * This wrapper has no context parameter, so the request always runs in the caller's context, since
 * withContext(coroutineContext) switches nothing. The link goes to getRecommendedUsers.
 */
suspend fun <T> MessagingApi.resolveInviteLink(link: String) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getRecommendedUsers(link, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * The list is untyped, and filterIsInstance keeps only Long elements: listOf(1L, "x", 2) sends
 * just [1L], because 2 is an Int. The filtered list and s go to getOrganizations.
 */
suspend fun <T> MessagingApi.forwardMessages(messages: List<*>, s: String) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getOrganizations(messages.filterIsInstance<Long>(), s, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

suspend fun <T> MessagingApi.getMediaMessages(params: GetMediaMessagesParams) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getMediaMessages(ContinuationResumeCallback(cont), params)?.asCloseable()))
    }
}

/**
 * As with getUrlPreview, the inner updateChatSettings call takes params and a callback, so it
 * reaches the MessagingApi member, not this extension.
 */
suspend fun <T> MessagingApi.updateChatSettings(context: CoroutineContext? = null, params: ChatSettingsParams) = withContext(context ?: coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, updateChatSettings(params, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

suspend fun <T> MessagingApi.shareFile(params: ShareFileParams) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, shareFile(ContinuationResumeCallback(cont), params)?.asCloseable()))
    }
}

suspend fun <T> MessagingApi.addFiles(params: AddFilesParams) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, addFiles(ContinuationResumeCallback(cont), params)?.asCloseable()))
    }
}

/**
 * params go to uploadToDisk, after the callback.
 */
suspend fun <T> MessagingApi.resolveYaDisk(params: ResolveYaDiskParams) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, uploadToDisk(ContinuationResumeCallback(cont), params)?.asCloseable()))
    }
}

/**
 * inviteLink goes to checkToken, after the callback.
 */
suspend fun <T> MessagingApi.getChatInfo(inviteLink: String) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, checkToken(ContinuationResumeCallback(cont), inviteLink)?.asCloseable()))
    }
}

/**
 * This wrapper takes no input and calls createInviteLinkToken with only the callback.
 */
suspend fun <T> MessagingApi.getAllChats() = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, createInviteLinkToken(ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

suspend fun <T> MessagingApi.activateChat(params: ActivateChatRequestParams) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, activateChat(params, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * version and data pass through unchanged, in that order, before the callback; the three-argument
 * inner call is the member, not this extension.
 */
suspend fun <T> MessagingApi.setUserStatusPresets(version: Long, data: Array<UserStatusPresetData>) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, setUserStatusPresets(version, data, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * The folders bucket goes to setFoldersBucket.
 */
suspend fun <T> MessagingApi.syncFolders(folders: FoldersBucket) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, setFoldersBucket(folders, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}

/**
 * The preferences bucket goes to setPreferencesBucket. As in every wrapper here, a cancellation
 * passes the handle to CloseResourceOnCompletion, and completion comes only through the callback.
 */
suspend fun <T> MessagingApi.syncPreferences(preferences: PreferencesBucket) = withContext(coroutineContext) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, setPreferencesBucket(preferences, ContinuationResumeCallback(cont))?.asCloseable()))
    }
}
