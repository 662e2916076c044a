/*
 * Turns callback-based poll info requests into coroutine calls. fetch opens one request over the
 * socket connection and suspends until its success callback, while pollFlow schedules repeated
 * requests and emits each success into a flow. Both build every attempt's request from the given
 * one, filling the common fields with the attempt number and whether a round trip time above zero
 * was recorded. The returned call, when not null, becomes a closeable that is closed on
 * cancellation or when the flow collector stops. Each entry point first checks the thread through
 * the dispatchers.
 */
package app.polling

import app.alice.encoding.Connection
import app.alice.encoding.RepetitiveCallFactory
import app.factories.CoroutineDispatchers
import app.imageloader.AsyncHandles
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.internal.net.PollInfoHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PollInfoFetcher @Inject constructor(
    private val repetitiveCallFactory: RepetitiveCallFactory,
    private val socketConnection: Connection,
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * The continuation is resumed only from onSuccess, so the caller stays suspended until a
     * success arrives or the coroutine is cancelled.
     */
    suspend fun fetch(request: PollInfoRequest): PollInfoResponse = withContext(coroutineContext) {
        suspendCancellableCoroutine { continuation ->
            dispatchers.checkThread()
            val call = socketConnection.open(object : PollInfoHandler() {
                override fun onSuccess(response: PollInfoResponse) {
                    continuation.resume(response)
                }

                // Called for each attempt; for example attempt 2 with lastRtt 0 builds
                // CommonRequestFields(false, 2), and lastRtt 35 gives true instead.
                override fun create(attempt: Int, lastRtt: Int): PollInfoRequest {
                    val rr = request.copy(
                        commonFields = CommonRequestFields(lastRtt > 0, attempt)
                    )
                    return rr
                }
            })
            val handle = if (call != null) AsyncHandles.toCloseable(call) else null
            // Cancelling the waiting coroutine closes the handle of the opened call; when open
            // returned null there is nothing to close.
            continuation.invokeOnCancellation {
                // The surrounding scope is already cancelled, so the close runs outside its cancellation.
                launch(NonCancellable) {
                    handle?.close()
                }
            }
        }
    }

    fun pollFlow(
        request: PollInfoRequest,
        delayMs: Long
    ): Flow<PollInfoResponse> = callbackFlow {
        dispatchers.checkThread()
        // The repeated call is scheduled with delayMs in milliseconds; onSuccess uses trySend, so
        // a response the channel cannot accept is dropped instead of blocking the callback.
        val call = repetitiveCallFactory.schedule(
            delayMs,
            TimeUnit.MILLISECONDS,
            object : PollInfoHandler() {
                override fun onSuccess(response: PollInfoResponse) {
                    trySend(response)
                }

                override fun create(attempt: Int, lastRtt: Int): PollInfoRequest {
                    val rr = request.copy(
                        commonFields = CommonRequestFields(lastRtt > 0, attempt)
                    )
                    return rr
                }
            })
        
        val handle = if (call != null) AsyncHandles.toCloseable(call) else null
        
        // awaitClose keeps the producer running until the collector cancels or the channel closes,
        // then closes the scheduled call if one was returned.
        awaitClose {
            handle?.close()
        }
    }
}
