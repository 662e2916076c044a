/*
 * Suspends until the user component scheduler supplies an authorized component, then returns that
 * component's current user. Messenger here is only an import alias of AuthUid. A
 * MessengerReadyCallback bound to the continuation is registered with the scheduler, and the
 * returned subscription is wrapped so it can be closed. When the waiting coroutine is cancelled,
 * that subscription is closed.
 */
package app.auth3

import app.auth3.AuthUid as Messenger
import app.imageloader.asCloseable as asAsyncHandle
import app.subscription.Subscription2
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class MessengerAwaiter @Inject public constructor (
  private val userScopeBridge: UserComponentScheduler,
) {

  public suspend fun awaitMessenger(): Messenger = withContext(coroutineContext) {
    // createSubscription may return null, in which case cancellation has nothing to close.
    suspendCancellableCoroutine { continuation: CancellableContinuation<Messenger> ->
      val subscription: Subscription2? = userScopeBridge.createSubscription(
        MessengerReadyCallback(continuation)
      )?.asAsyncHandle()

      continuation.invokeOnCancellation {
        // The scope is already cancelled at this point, so the cleanup runs non-cancellable
        launch(NonCancellable) { subscription?.close() }
      }
    }
  }
}
