package calls.veltevan

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.messaging.ui.VeltevanController
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Exposes the VeltevanController state as a flow run on the io dispatcher; it takes no parameters,
 * so Unit is used.
 */
class VeltevanFlowUseCase @Inject constructor(
    private val veltevanController: VeltevanController, coroutineDispatchers: CoroutineDispatchers) : ListenableFlow<Unit, Any?>(coroutineDispatchers.io()) {

    override fun createFlow(params: Unit): Flow<*> {
        // Passes the controller's state flow through unchanged.
        return this.veltevanController.observeState()
    }
}
