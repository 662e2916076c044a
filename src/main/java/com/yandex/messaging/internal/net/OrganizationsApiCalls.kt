package com.yandex.messaging.internal.net

import app.imageloader.asCloseable
import com.yandex.messaging.core.net.entities.GetOrganizationsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.ApiError
import result.Result2

/**
 * get_organizations as a suspending call, in the style of ApiCallExtensions: the organizations of
 * the given ids (and the chat asked for), or the error code. Written from its caller
 * (ChatOrganizationsRepository).
 */
@Suppress("UNCHECKED_CAST")
suspend fun MessagingApi.getOrganizations(ids: List<Long>, cursor: String?) = withContext(coroutineContext) {
    suspendCancellableCoroutine<Result2<GetOrganizationsResponse, ApiError>> { cont ->
        val callback = ContinuationResumeCallback(cont as Continuation<Result2<Any, ApiError>>)
        cont.invokeOnCancellation(CloseResourceOnCompletion(this, getOrganizations(ids, cursor, callback)?.asCloseable()))
    }
}
