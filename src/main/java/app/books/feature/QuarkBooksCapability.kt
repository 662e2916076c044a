/*
 * Publishes the books state as a capability payload: each updateBooksState call wraps the
 * converted state in a CapabilityPayload tagged with the books capability type and the shared JSON
 * converter, stores it as currentState and passes it to publishState. The type id, module name and
 * directive handler are fixed at construction, and the handler gets the constructor's logger.
 */
package app.books.feature

import books.BooksState
import capability2.CapabilityPayload
import app.directive.Capability
import app.directive.CapabilityId
import app.directive.DirectiveContent
import app.directive.DirectiveHandler
import app.directive.DirectiveHandlerName
import app.directive.ModuleName
import app.logging.level.Logger2
import com.yandex.quark.platform.utils.json.TypeResolver
import ru.yandex.alice.protos.endpoint.capabilities.ya_books.TYaBooksCapability
import ru.yandex.quark.protos.endpoint.TCapability

/**
 * `yabooks` implementation of [Capability].
 */
internal class QuarkBooksCapability(
    logger: Logger2
) : Capability() {
    /**
     * One converter per instance, reused for every payload built in updateBooksState.
     */
    private val jsonFormat: TypeResolver = TypeResolver.factory.create()

    private companion object {
        const val CAPABILITY_TYPE = "QuarkBooksCapability"
        const val HANDLER_NAME = "QuarkBooksCapability_DirectiveHandler"
    }

    override val capabilityType: CapabilityId = CapabilityId(CAPABILITY_TYPE)

    override val moduleName: ModuleName = ModuleName("YaBooksModule")

    override val directiveHandler: DirectiveHandler =
        DirectiveHandler.factory.create(DirectiveHandlerName(HANDLER_NAME), logger)

    override var currentState: DirectiveContent =
        DirectiveContent.factory.create()

    /**
     * Synchronized so each caller assigns and publishes its own payload as a pair; otherwise
     * publishState could read a payload another thread had just stored.
     */
    @Synchronized
    fun updateBooksState(state: BooksState) {
        currentState = CapabilityPayload(
            capabilityType = TCapability.ECapabilityType.YaBooksCapabilityType,
            capabilityMessage = TYaBooksCapability(
                state = state.toState(),
            ),
            jsonConverter = jsonFormat,
        )
        publishState(currentState)
    }
}
