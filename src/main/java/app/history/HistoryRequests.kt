/*
 * Turns the callback-based history transport into suspending calls. Each one switches to the given
 * dispatcher, opens a call on the connection with a new exponential backoff, and suspends until a
 * response resumes it. Cancelling the coroutine cancels the call. The first function returns the
 * full response through an inline handler that fills the request's common fields. The second hands
 * the continuation to a callback class and returns the reduced response.
 */
package app.history

import app.alice.encoding.Connection
import app.chat.history.HistoryResponseCallback
import backoff.ExponentialBackoff
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.core.net.entities.proto.ReducedHistoryResponse
import com.yandex.messaging.internal.net.HistoryHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun requestHistory(
    request: HistoryRequest,
    connection: Connection,
    dispatcher: CoroutineDispatcher
): HistoryResponse {
    return withContext(dispatcher) {
        suspendCancellableCoroutine { continuation ->
            val apiCall = connection.openWith(object : HistoryHandler() {
                override fun create(stateId: Int, priority: Int): HistoryRequest {
                    // The connection supplies the state id and priority. Any positive priority
                    // sets the first field true, while priority 0 gives false. The same request
                    // object is changed and returned on every call.
                    request.commonFields = CommonRequestFields(priority > 0, stateId)
                    return request
                }

                override fun onSuccess(response: HistoryResponse) {
                    // This drops a response that arrives after cancellation or after an earlier
                    // success, because resuming a continuation twice throws.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

            }, ExponentialBackoff())
            // The call is cancelled on the dispatcher even though the caller's job is already gone
            continuation.invokeOnCancellation {
                GlobalScope.launch(dispatcher.plus(NonCancellable)) {
                    apiCall.cancel()
                }
            }
        }
    }
}

suspend fun requestHistoryDirect(
    request: HistoryRequest,
    connection: Connection,
    dispatcher: CoroutineDispatcher
): ReducedHistoryResponse {
    return withContext(dispatcher) {
        suspendCancellableCoroutine { continuation ->
            val apiCall = connection.openWith(
                HistoryResponseCallback(request, continuation),
                ExponentialBackoff()
            )
            // Same cancellation path as requestHistory; here the callback object alone decides
            // when to resume the continuation.
            continuation.invokeOnCancellation {
                GlobalScope.launch(dispatcher.plus(NonCancellable)) {
                    apiCall.cancel()
                }
            }
        }
    }
}
