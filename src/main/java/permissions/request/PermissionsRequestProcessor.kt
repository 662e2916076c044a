/*
 * Serializes permission requests through an unbounded queue that one coroutine drains between
 * onStart and onStop. Each dequeued request goes to the permissions gateway, and the resulting
 * grants go to that request's callback. Requests sent while stopped stay queued until the next
 * onStart.
 */
package permissions.request

import app.base2.AbstractBase
import app.capabilities.LifecycleObserver
import app.mapping.ItemProcessor
import app.permission.Permission2
import app.permission.PermissionGrant
import app.permission.PermissionRequester
import app.permission.PermissionsResultCallback
import app.permissions.PermissionInterceptorContext
import com.yandex.quark.utils.AsyncSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PermissionsRequestProcessor(args: AbstractBase,
                                           permissionsRequestedAtLeastOnce: (List<Permission2>) -> Unit,
                                           dispatchers: AsyncSource = AsyncSource.loadDefault()
) : PermissionRequester, LifecycleObserver {
    private val requestedPermissionsStore = PermissionInterceptorContext(permissionsRequestedAtLeastOnce)
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + dispatchers.loadFallback()
    )
    private var job: Job? = null
    private val requestChannel = Channel<PermissionsRequest>(Channel.UNLIMITED)
    private lateinit var permissionsGateway: ItemProcessor<PermissionInterceptorContext>

    override fun requestPermissions(
        permissions: List<Permission2>, callback: PermissionsResultCallback,
    ) {
        // Empty requests are answered at once on the caller's thread and are never queued.
        if (permissions.isEmpty()) {
            callback.onResult(emptyList())
        } else {
            // With UNLIMITED capacity, trySend neither suspends nor drops while the channel is
            // open.
            requestChannel.trySend(PermissionsRequest(permissions, callback))
        }
    }

    override fun onStart() {
        // Cancelling first keeps a repeated onStart from running two consumers on the same
        // channel.
        job?.cancel()
        job = scope.launch {
            while (isActive) {
                val (permissions, callback) = requestChannel.receive()
                val result = mutableListOf<PermissionGrant>()
                val transformResult = permissionsGateway
                    .transform(permissions, requestedPermissionsStore).toSet()
                // Holds the permissions the gateway did not pick up; for [A, B, C] with {A, B}
                // transformed, this is [C].
                val notTransformed = permissions - transformResult
                if (transformResult.isNotEmpty()) {
                    result.addAll(
                        permissionsGateway.transformSuspend(transformResult.toList(), requestedPermissionsStore)
                    )
                }
                // Throwing ends the consumer coroutine, so this request's callback is never called
                // and later requests wait for the next onStart.
                if (notTransformed.isNotEmpty()) {
                    // no handler is left for these permissions
                    throw NullPointerException()
                }
                callback.onResult(result)
            }
        }
    }

    override fun onStop() {
        job?.cancel()
    }

}
