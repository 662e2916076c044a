/*
 * Resumes a waiting coroutine with the current user when the scheduler hands over an authorized
 * component. It returns an empty Cancellable because it holds nothing to release.
 */
package app.auth3

import app.auth3.AuthUid as Messenger
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class MessengerReadyCallback(
  private val continuation: CancellableContinuation<Messenger>
) : UserComponentScheduler.SubscriptionDelegate {

  override fun createSubscription(authorizedComponent: AuthorizedComponent): Cancellable {
    // Resuming an already resumed continuation throws, so this check ignores a later call and any
    // call after cancellation.
    if (continuation.isActive) {
      continuation.resume(authorizedComponent.authSessionManager.currentUser)
    }
    return Cancellable.empty()
  }
}
