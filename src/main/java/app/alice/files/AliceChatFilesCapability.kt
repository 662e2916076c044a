/*
 * Exposes the Alice chat files capability to the directive system. It reports a fixed capability
 * id and module name, and it builds a picker directive handler from its constructor dependencies.
 * It serves a state payload that is built once from an empty TState, and the handler and that
 * payload share one TypeResolver instance.
 */
package app.alice.files

import app.capability.Capability
import capability2.CapabilityPayload
import app.directive.CapabilityId
import app.directive.DirectiveContent
import app.directive.DirectiveHandler
import app.directive.ModuleName
import app.launcher.Fetcher
import app.logging.level.Logger2
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.AsyncSource
import kotlinx.coroutines.CoroutineScope
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatFilesCapability
import ru.yandex.alice.protos.endpoint.platform.utils.TCapability

class AliceChatFilesCapability(
    logger: Logger2,
    fileChooserLauncher: Fetcher,
    private val selectedFilesDispatcher: SelectedFilesDispatcher,
    coroutineScope: CoroutineScope,
    dispatchers: AsyncSource
) : Capability() {
    private companion object

    private val jsonConverter = TypeResolver.create()
    override val capabilityName: CapabilityId = CapabilityId("AliceChatFilesCapability")
    override val moduleName: ModuleName = ModuleName("WebChatModule")
    /**
     * Property initializers run in declaration order, so jsonConverter must stay above this line;
     * if it were moved below, the handler would be given null.
     */
    override val directiveHandler: DirectiveHandler =
        AliceChatFilesDirectiveHandler(
            jsonConverter,
            logger,
            fileChooserLauncher,
            selectedFilesDispatcher,
            coroutineScope,
            dispatchers
        )

    // Built once at construction and returned as-is afterwards
    private var state: DirectiveContent = createState()

    /**
     * The getter locks on this capability instance, so readers on any thread see the state field
     * under the same monitor.
     */
    override val currentState: DirectiveContent
        @Synchronized get() = state

    private fun createState(): DirectiveContent = CapabilityPayload(
        capabilityType = TCapability.ECapabilityType.AliceChatFilesCapabilityType,
        capability = TAliceChatFilesCapability(
            state = TAliceChatFilesCapability.TState(),
        ),
        jsonConverter = jsonConverter
    )
}
