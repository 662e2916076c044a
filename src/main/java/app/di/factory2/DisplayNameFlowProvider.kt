/*
 * Turns the callback-based loading of UserDisplayNameProvider into a Flow of DisplayUserData. Each
 * collection opens its own subscription for one user id and avatar size, forwards every callback
 * value, and closes the subscription when the collector stops.
 */
package app.di.factory2

import app.chat.admins.FlowProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class DisplayNameFlowProvider @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val displayUserObservable: UserDisplayNameProvider
) : FlowProvider<DisplayNameFlowProvider.Params, DisplayUserData> {
    data class Params(
        val userId: String,
        val avatarSizeRes: Int
    )

    override fun observe(params: Params): Flow<DisplayUserData> {
        return observeDisplayName(params)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeDisplayName(params: Params): Flow<DisplayUserData> = callbackFlow {
        // The subscription starts only once the flow is collected, and flowOn runs this on the
        // default dispatcher. A null subscription leaves nothing to close.
        val subscription = displayUserObservable.loadAvatarFor(
            params.userId,
            params.avatarSizeRes
        ) {
            trySend(it)
        }
        // Suspends until the collector cancels, so the callback stays registered for exactly as
        // long as someone is collecting.
        awaitClose { subscription?.close() }
    }.flowOn(dispatchers.default)


    companion object
}
