/*
 * Emits, on the io dispatcher, whether the connection is Connected or Connecting, taking no
 * parameters.
 */
package app.chat.admins

import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.ConnectionStatusSource
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ConnectionStatusUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getConnectionStatusUseCase: ConnectionStatusSource
) : ListenableFlow<Unit, Boolean>(dispatchers.io()) {

    override fun createFlow(params: Unit): Flow<Boolean> {
        // distinctUntilChanged drops repeats, so a move from Connecting to Connected emits nothing
        // new.
        return getConnectionStatusUseCase.observeUnit()
            .map { it == ConnectionStatus.Connected || it == ConnectionStatus.Connecting }
            .distinctUntilChanged()
    }
}
