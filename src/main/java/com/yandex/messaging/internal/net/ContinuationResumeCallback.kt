/*
 * Bridges MessagingApi.ErrorCallback to a suspended coroutine: a result and an error code both
 * resume it successfully, wrapped as Result2.Success or as Result2.Failure holding an ApiError.
 */
package com.yandex.messaging.internal.net

import kotlin.coroutines.Continuation
import kotlinx.coroutines.isActive
import result.ApiError
import result.Result2

internal class ContinuationResumeCallback(
    private val cont: Continuation<Result2<Any, ApiError>>
) : MessagingApi.ErrorCallback<Any> {
    override fun onResult(result: Any) {
        if (cont.context.isActive) {
            cont.resumeWith(Result.success(Result2.Success(result)))
        }
    }

    /**
     * Resumes only while the context is active, and always returns true whether or not it resumed.
     */
    override fun onError(errorCode: Int): Boolean {
        if (cont.context.isActive) {
            cont.resumeWith(Result.success(Result2.Failure(ApiError(errorCode))))
        }
        return true
    }
}
