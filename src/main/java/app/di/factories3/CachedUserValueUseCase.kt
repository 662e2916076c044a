/*
 * Returns one string read from the authorized user's log storage, fetched once and then served
 * from memory. When nothing is cached, execute subscribes through the user-scope scheduler and
 * suspends until the delegate receives an authorized component. The delegate resumes the coroutine
 * with that component's value, and the subscription handle is then closed. If the caller is
 * cancelled first, the handle is closed from the cancellation callback instead.
 */
package app.di.factories3

import app.factories.CoroutineDispatchers
import app.imageloader.AsyncHandles
import com.yandex.messaging.Cancellable
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CachedUserValueUseCase @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    dispatchers: CoroutineDispatchers,
) : BaseUseCase<Unit, String?>(dispatchers.main()) {

    /**
     * A non-null value here short-circuits later calls; a null result is stored as null, so the
     * next call subscribes again.
     */
    private var cachedValue: String? = null

    override suspend fun execute(params: Unit): String? {
        if (cachedValue != null) {
            return cachedValue
        }

        val value = withContext(coroutineContext) {
            var closeSubscription: (() -> Unit)? = null
            val result = suspendCancellableCoroutine<String?> { continuation ->
                val subscriptionHandle = userScopeBridge.createSubscription(object :
                    UserComponentScheduler.SubscriptionDelegate {
                    override fun createSubscription(userComponent: AuthorizedComponent): Cancellable {
                        // The check guards against resuming twice if the delegate fires again, or
                        // fires after the waiting caller was cancelled.
                        if (continuation.isActive) {
                            continuation.resume(userComponent.logStorage.value)
                        }
                        // The subscription holds no per-component resources, so an empty
                        // Cancellable is returned.
                        return Cancellable.empty()
                    }
                })?.let { AsyncHandles.toSubscription(it) }

                continuation.invokeOnCancellation {
                    // Closing runs in a non-cancellable job so it is not skipped by the cancellation itself
                    launch(NonCancellable) {
                        subscriptionHandle?.close()
                    }
                }
                // This close is captured for the normal path and runs after the coroutine resumes.
                closeSubscription = { subscriptionHandle?.close() }
            }
            // This releases the scheduler subscription once the value arrives, so later component
            // changes no longer reach a finished continuation.
            closeSubscription?.invoke()
            result
        }

        cachedValue = value
        return value
    }
}
