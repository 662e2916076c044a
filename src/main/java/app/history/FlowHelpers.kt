package app.history

import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.authorized.UserComponentScheduler.ComponentObserver
import subscriptions.Subscription2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

// Emits every component the scheduler hands to its observer
fun UserComponentScheduler.callbackFlow(): Flow<AuthorizedComponent> = callbackFlow {
    // Each attached component is offered without suspending; if the buffer is full the component
    // is dropped.
    val subscription = observeComponent(object : ComponentObserver {
        override fun attach(component: AuthorizedComponent): Subscription2 {
            trySend(component)
            // The flow owns no resources of the component, so there is nothing to release on
            // detach.
            return Subscription2.EMPTY
        }
    })
    // Stops observing when the collector cancels; the subscription may be null.
    awaitClose { subscription?.close() }
}

/**
 * Suspends until the scheduler provides a component, then stops observing.
 */
suspend fun awaitFirst(userCompScheduler: UserComponentScheduler): AuthorizedComponent {
    return userCompScheduler.callbackFlow().first()
}

/** [awaitFirst] as an extension of the scheduler, as its callers write it (`userScopeBridge.awaitFirst()`). */
@JvmName("awaitFirstComponent")
suspend fun UserComponentScheduler.awaitFirst(): AuthorizedComponent = awaitFirst(this)

/**
 * The helpers above under the names their callers use (`FlowHelpers.callbackFlow(scheduler)`).
 */
object FlowHelpers {
    @JvmStatic fun callbackFlow(scheduler: UserComponentScheduler): Flow<AuthorizedComponent> = scheduler.callbackFlow()
    @JvmStatic fun authorizedComponents(scheduler: UserComponentScheduler): Flow<AuthorizedComponent> =
        scheduler.callbackFlow()
    suspend fun <T> await(scheduler: UserComponentScheduler): AuthorizedComponent = awaitFirst(scheduler)
}
