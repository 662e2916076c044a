/*
 * Watches a flow of connection statuses and calls the open-chat reporter's awaitUnit each time the
 * connection becomes usable. Each status is mapped to a Boolean, repeated values are collapsed,
 * and only true values reach the reporter call. process suspends for as long as the upstream flow
 * keeps emitting.
 */
package app.bot

import app.chat.admins.SuspendAction
import app.chat.admins.awaitUnit
import app.chat.admins.observeUnit
import com.yandex.messaging.internal.ConnectionStatusSource
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

internal class BotChatOpener @Inject constructor(
    private val getConnectionStatusUseCase: ConnectionStatusSource,
    private val chatOpenBotRequestUseCase: ChatOpenEventReporter
) : SuspendAction<Unit, Unit> {

    override suspend fun process(data: Unit) {
        // Duplicates are removed before false values are dropped, so a call happens only on a
        // change to usable. For example, Connecting, Connected, any other status, then Connected
        // maps to true, true, false, true. distinctUntilChanged turns this into true, false, true,
        // and filtering leaves two calls.
        ConnectionStatusFlow(
            ConnectionTypeFlow(getConnectionStatusUseCase.observeUnit())
                .distinctUntilChanged()
        )
            .onEach {
                // The next status is not handled until this call returns.
                chatOpenBotRequestUseCase.awaitUnit()
            }
            .collect()
    }

    /**
     * Adapts each upstream ConnectionStatus to a Boolean. Every collect starts a new collection of
     * the wrapped flow.
     */
    private class ConnectionTypeFlow(
        private val connectionStatusFlow: Flow<ConnectionStatus>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            connectionStatusFlow.collect(ConnectionTypeCollector(collector))
        }
    }

    /**
     * Wraps the Boolean flow so that each collection goes through ConnectionStatusCollector.
     */
    private class ConnectionStatusFlow(
        private val connectionTypeFlow: Flow<Boolean>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            connectionTypeFlow.collect(ConnectionStatusCollector(collector))
        }
    }

    private class ConnectionTypeCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<ConnectionStatus> {
        override suspend fun emit(value: ConnectionStatus) {
            collector.emit(
                when (value) {
                    // Only these three statuses count as usable; every other ConnectionStatus maps
                    // to false.
                    ConnectionStatus.Connected,
                    ConnectionStatus.Connecting,
                    ConnectionStatus.Synchronizing
                    -> true
                    else -> false
                }
            )
        }
    }

    // Passes on only true values
    private class ConnectionStatusCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                collector.emit(value)
            }
        }
    }
}
