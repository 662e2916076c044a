/*
 * Exposes the chat capability's state as a StateFlow built from the JS facade and shared in the
 * facade's scope.
 */
package app.quark.alice

import app.directive.CapabilityId
import com.yandex.quark.platform.utils.json.TypeResolver
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import quark.QuarkJsFacade
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatCapability
import ru.yandex.alice.protos.endpoint.platform.utils.TCapability
import web.capability.CapabilityState
import web.capability.ellaVoStateFlow

class AliceChatCapabilityStore(quarkJsFacade: QuarkJsFacade, jsonConverter: TypeResolver) {

    /**
     * SharingStarted.Eagerly starts collecting at once and keeps collecting for the scope's
     * lifetime. Collectors see CapabilityState.Initial until the first update arrives, then the
     * latest state.
     */
    val capabilityFlow =
        ellaVoStateFlow(
            quarkApi = quarkJsFacade,
            capabilityName = CapabilityId.validate("AliceChatCapability"),
            type = TCapability.ECapabilityType.AliceChatCapabilityType,
            protoAdapter = TAliceChatCapability.ADAPTER,
            outputJsonConverter = jsonConverter,
        )
            .stateIn(
                quarkJsFacade.scope,
                SharingStarted.Eagerly,
                CapabilityState.Initial,
            )

    private companion object
}
