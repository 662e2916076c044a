/*
 * Adapts ReducedHistoryHandler callbacks to a suspended coroutine: a successful response resumes
 * the continuation with the result, while some handleResponse results resume it with a
 * CancellationException. The same request object is reused for each create call.
 */
package app.chat.history

import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.ReducedHistoryResponse
import com.yandex.messaging.internal.net.ReducedHistoryHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation

class HistoryResponseCallback(
    private val request: HistoryRequest,
    private val continuation: CancellableContinuation<ReducedHistoryResponse>,
) : ReducedHistoryHandler() {

    // Reuses the same request, filling in or updating its common fields.
    override fun create(origin: Int, mode: Int): HistoryRequest {
        val commonFields = request.commonFields
        if (commonFields == null) {
            // Fields are built only when absent; mode 0 with origin 3 gives (false, 3), and later
            // calls change origin only, keeping the earlier mode flag.
            request.commonFields = CommonRequestFields(mode > 0, origin)
        } else {
            commonFields?.origin = origin
        }
        return request
    }

    override fun onSuccess(result: ReducedHistoryResponse) {
        // The isActive check skips resuming a continuation that was already resumed or cancelled.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    // Results other than 0 and 1 end the wait with a cancellation.
    override fun handleResponse(response: ReducedHistoryResponse): Int {
        // The base handler's result decides the case and is returned unchanged.
        val result = super.handleResponse(response)
        if (result != 0 && result != 1) {
            cancelIfActive()
        }
        return result
    }

    private fun cancelIfActive() {
        if (continuation.isActive) {
            // Resuming with this exception makes the awaiting coroutine throw it as a
            // cancellation.
            continuation.resumeWith(Result.failure(CancellationException()))
        }
    }
}
