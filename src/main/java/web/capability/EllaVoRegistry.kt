/*
 * Keeps web capabilities keyed by id and routes events, state updates and outgoing directives
 * between them and the rest of the app. Registering creates a WebDirectiveHandler whose directive
 * callback runs dispatchDirective, which converts the payload to the preferred format, resolves
 * its content and passes it to the command executor as a command. The map lives in a
 * MutableStateFlow that is exposed as a flow of handler sets, and the public methods that read or
 * change it are synchronized on the registry. Losing or destroying the js connection clears the
 * map, so capabilities have to be registered again after reconnecting.
 */
package web.capability

import app.auth.state.AuthState
import app.directive.CapabilityId
import app.directive.Directive
import app.directive.DirectiveContent
import app.directive.DirectivePayloadConverter
import app.directive.resolveBinary
import app.directive.resolveJson
import app.js.JsEventObserver
import app.logging.level.Logger2
import app.providers.Command
import app.providers.ExecutorError
import app.providers.ProviderFactory
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.implementation.facade.PreferredDirectivePayloadFormat
import com.yandex.quark.platform.utils.directive.DirectiveContentResolver
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.extension.mutate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Registry of capabilities provided from web (js).
 *
 * Handles runtime dispatching of directives to web capabilities and reacts to the state of connection to js.
 *
 *  Handles connection lifecycle events of [JsEventObserver]:
 *  * on disconnect and
 *  * on destroy all registered capabilities are dropped.
 *
 *  Implements [EllaVoSource] contracts:
 *  * Replays current capabilities to the new subscriber,
 *  * Propagates updates when capabilities are changing.
 */
class EllaVoRegistry(
    private val logger: Logger2,
    private val commandExecutor: ProviderFactory,
    private val jsonConverter: TypeResolver,
    private val directivePayloadConverter: DirectivePayloadConverter,
    private val preferredDirectivePayloadFormat: PreferredDirectivePayloadFormat
) : EllaVoSource, JsEventObserver {

    /**
     * Keying by capability id keeps ids unique, and the StateFlow gives new collectors the latest
     * map and emits again each time the map is replaced.
     */
    private val capabilitiesState = MutableStateFlow<Map<CapabilityId, WebDirectiveHandler>>(emptyMap())
    /**
     * Only the handlers are exposed; each one still carries its id through capabilityId.
     */
    override val capabilities: Flow<Set<WebDirectiveHandler>> =
        capabilitiesState.map { webCapabilities -> webCapabilities.values.toSet() }

    @Synchronized
    override fun onConnectionStateChanged(newState: QuarkJsState) {
        when (newState) {
            // Both states drop every handler at once by replacing the map, so later events or
            // state updates for those ids are logged and ignored until the ids are registered
            // again.
            QuarkJsState.DESTROYED, QuarkJsState.NOT_CONNECTED -> {
                capabilitiesState.value = emptyMap()
            }
            QuarkJsState.CONNECTING, QuarkJsState.CONNECTED -> {
                // do nothing
            }
        }
    }

    @Synchronized
    fun deliverEvent(capabilityId: CapabilityId, event: DirectiveContent) {
        // An unknown id, for example one sent after a disconnect, is logged at info level and does
        // not throw.
        val capability = capabilitiesState.value[capabilityId]
        if (capability != null) {
            capability.processEvent(event)
        } else {
            logger.info(TAG, "Event was not delivered because there is no capability with id = $capabilityId")
        }
    }

    @Synchronized
    fun updateState(capabilityId: CapabilityId, newState: DirectiveContent) {
        // Same lookup as deliverEvent; the new state is stored only on a handler that is already
        // registered.
        val capability = capabilitiesState.value[capabilityId]
        if (capability != null) {
            capability.setCurrentState(newState)
        } else {
            logger.info(TAG, "State was not delivered because there is no capability with id = $capabilityId")
        }
    }

    @Synchronized
    fun register(capabilityInfo: EllaVoInfo) {
        // A duplicate id is ignored, so the first handler and its current state are kept instead
        // of being replaced.
        if (capabilitiesState.value.containsKey(capabilityInfo.id)) {
            logger.info(TAG, "Attempt to register already registered web capability with id = ${capabilityInfo.id}")
            return
        }
        // The lambda captures the id, so every directive this handler emits is dispatched under
        // its own capability id.
        val capability =
            WebDirectiveHandler(capabilityInfo) { dispatchDirective(capabilityInfo.id, it) }
        capabilitiesState.mutate { put(capability.capabilityId, capability) }
    }

    @Synchronized
    fun unregister(capabilityId: CapabilityId) {
        // Removing an id that is not registered leaves the map unchanged.
        capabilitiesState.mutate { remove(capabilityId) }
    }

    private fun dispatchDirective(capabilityId: CapabilityId, directive: Directive) {
        val resolvedDirective = when (preferredDirectivePayloadFormat) {
            PreferredDirectivePayloadFormat.JSON -> directivePayloadConverter.resolveJson(directive)
            PreferredDirectivePayloadFormat.PROTO -> directivePayloadConverter.resolveBinary(directive)
        }
        // Falls back to the original directive when its payload could not be converted
        val directiveToResolveContent = when (resolvedDirective) {
            is Outcome.Success -> resolvedDirective.obj
            is Outcome.Failure -> directive
        }
        val directiveContent = DirectiveContentResolver.resolve(directiveToResolveContent, jsonConverter, logger)
        if (directiveContent is Outcome.Success) {
            // The command uses the original directive's name together with the resolved content.
            val result = commandExecutor.provide(
                Command.HandleWebDirectiveCommand(capabilityId, directive.name, directiveContent.obj)
            )
            if (result is Outcome.Failure) {
                // A failure with a null error is not logged.
                result.error?.logResult("Failed to handle web directive $capabilityId")
            }
        } else {
            logger.info(
                TAG,
                "Impossible handle directive ${directive.name}: ${(directiveContent as Outcome.Failure).error.message}!"
            )
        }
    }

    private fun ExecutorError.logResult(message: String) {
        // Failures caused by an AuthState are logged at info level, and any other cause is logged
        // as fatal.
        if (cause is AuthState) {
            logger.info(TAG, "$message: ${this.message}")
        } else {
            logger.fatal(TAG, "$message: ${this.message}")
        }
    }

    companion object {
        private const val TAG = "EllaVoRegistry"
    }
}
