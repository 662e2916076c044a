/*
 * Publishes the connection status as a flow: first the status held by the timings holder, then
 * every status reported by the connection state controller of each authorized component from the
 * scheduler's flow. When a newer component arrives, transformLatest cancels collection on the
 * previous controller and subscribes to the new one. The upstream runs on the logic dispatcher,
 * and repeated equal statuses are dropped.
 */
package com.yandex.messaging.internal

import app.chat.admins.FlowProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.authorized.connection.ConnectionStateController
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import subscriptions.Subscription
import app.history.callbackFlow
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class ConnectionStatusSource @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    private val connectionStatusHolder: ConnectionTimings,
    private val dispatchers: CoroutineDispatchers
) : FlowProvider<Unit, ConnectionStatus> {
    override fun observe(params: Unit): Flow<ConnectionStatus> = observeStatus(params)

    fun observeStatus(params: Unit): Flow<ConnectionStatus> = flow {
        // Emitting the held status first gives a collector a value before any component or
        // listener callback arrives.
        emit(connectionStatusHolder.getStatus())
        emitAll(userScopeBridge.callbackFlow()
            .transformLatest { component: AuthorizedComponent ->
                emitAll(observeConnectionStatus(component.getConnectionStateController()))
            }.flowOn(dispatchers.logic()))
    }.distinctUntilChanged()

    private fun observeConnectionStatus(connectionController: ConnectionStateController): Flow<ConnectionStatus> = callbackFlow {
        var subscription: Subscription? = null
        subscription = connectionController.addStatusListener {
            // trySend never suspends the listener callback; a failed send is ignored.
            trySend(it)
        }
        // Runs when the collector cancels, for example when a newer component arrives, so the old
        // controller's listener is closed.
        awaitClose { subscription?.close() }
    }
}
