/*
 * Wraps a QuarkJsFacade, wires capability registration, connection-state handling, feature sync
 * and directive handling onto it, and exposes the result through the facade interface and several
 * narrower ones. Construction registers a fixed list of event handlers and observers with the
 * wrapped facade. It then hands the directive router to the connection-state handler through an
 * ActionAdded action. Most members pass straight through to the wrapped facade or to one of the
 * collaborators built in the secondary constructor. Executors added later are wrapped for routing
 * and payload conversion and placed in the shared directive handler registry, which was itself
 * registered with the facade at construction.
 */
package app.jsbridge

import app.capability.CapabilityProvider
import ellavo.EllaVoEventHandler
import app.capabilitystate.CapabilityStateFlow
import app.capabilitystate.FlowBridge
import app.connection.ConnectionStateHandler
import app.directive.Action2
import app.directive.ActionDispatcher
import app.directive.DirectivePayloadConverter
import directive.DirectiveHandler
import app.directive.handling.DirectiveHandlerRegistry
import directive.DirectiveHandlers
import app.directive.routing.DirectiveRouter
import app.directive.routing.DirectiveRoutes
import app.directiveevents.DirectiveEventHandler
import quark.features.FeatureSyncer
import quark.features.FeaturesEventHandler
import app.logging.level.Logger2
import quark.callbacks.FlowSource
import app.providers.Command
import app.quarkjs.Capability
import app.quarkjs.JsEventObserver
import app.quarkjs.QuarkJsFacade
import app.registration.RegistrationEventHandler
import app.registration.UnregistrationEventHandler
import app.reporting.ItemEventListener
import app.state.StateEventHandler
import com.yandex.quark.js.event.SuspendEventHandler
import com.yandex.quark.js.implementation.facade.PreferredDirectivePayloadFormat
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import init.ActionExecutor
import web.capability.EllaVoFilter
import web.capability.EllaVoHost
import web.capability.EllaVoRegistry

/**
 * The primary constructor is private, so instances come from the secondary constructor. The
 * default capabilityFilter is built around the same eventDispatcher and logger that the rest of
 * the bridge uses.
 */
class QuarkJsBridge private constructor(
    private val quarkJs: QuarkJsFacade,
    private val logger: Logger2,
    private val metrica: ItemEventListener,
    private val jsonConverter: TypeResolver,
    private val registry: EllaVoRegistry,
    private val eventDispatcher: ConnectionStateHandler,
    private val featureSyncer: FeatureSyncer,
    private val directiveHandlers: DirectiveHandlerRegistry,
    private val featuresEventHandler: FeaturesEventHandler,
    private val flowProvider: CapabilityStateFlow,
    private val capabilityFilter: EllaVoFilter = EllaVoFilter(eventDispatcher, logger),
    private val directivePayloadConverter: DirectivePayloadConverter,
) : Capability, QuarkJsFacade, FlowBridge, FlowSource<JsEventObserver>,
    ActionDispatcher, CapabilityProvider, EllaVoHost {

    /**
     * One router is shared by the ActionAdded sent in init and by every handler that
     * registerExecutor wraps.
     */
    private val directiveRouter = DirectiveRouter(metrica, logger, jsonConverter)

    /**
     * Builds every collaborator from the given facade, logger, metrica and converters. It also
     * takes the preferred payload format, which only the capability registry uses.
     */
    constructor(
        quarkJs: QuarkJsFacade,
        logger: Logger2,
        metrica: ItemEventListener,
        jsonConverter: TypeResolver,
        directivePayloadConverter: DirectivePayloadConverter,
        preferredDirectivePayloadFormat: PreferredDirectivePayloadFormat,
    ) : this(
        quarkJs = quarkJs,
        logger = logger,
        metrica = metrica,
        jsonConverter = jsonConverter,
        registry = EllaVoRegistry(logger, quarkJs, jsonConverter, directivePayloadConverter, preferredDirectivePayloadFormat),
        eventDispatcher = ConnectionStateHandler(logger, quarkJs),
        featureSyncer = FeatureSyncer(quarkJs),
        directiveHandlers = DirectiveHandlerRegistry(logger, metrica, jsonConverter),
        featuresEventHandler = FeaturesEventHandler(),
        flowProvider = CapabilityStateFlow(),
        directivePayloadConverter = directivePayloadConverter,
    )

    init {
        // The Disposables returned by register are not kept, so the bridge itself never
        // unregisters these handlers.
        listOf(
            RegistrationEventHandler(registry),
            UnregistrationEventHandler(registry),
            StateEventHandler(registry),
            EllaVoEventHandler(registry),
            DirectiveEventHandler(logger, eventDispatcher, jsonConverter),
            directiveHandlers,
            featuresEventHandler,
            flowProvider,
        ).forEach(quarkJs::register)

        // These three receive facade events as observers rather than as registered event handlers.
        listOf(registry, eventDispatcher, featureSyncer).forEach { observer ->
            quarkJs.observe(observer)
        }

        // Sent directly to eventDispatcher instead of through dispatch(), so this action does not
        // pass through capabilityFilter.
        eventDispatcher.dispatch(Action2.ActionAdded(directiveRouter))
    }

    override val capabilities
        get() = registry.capabilities

    override fun register(eventHandler: SuspendEventHandler): Disposable = quarkJs.register(eventHandler)

    override fun observe(observer: JsEventObserver) {
        quarkJs.observe(observer)
    }

    override fun execute(command: Command): Outcome = quarkJs.execute(command)

    override val capabilityStates
        get() = flowProvider.capabilityStates

    override fun setSupportedFeatures(supportedFeatures: Set<String>) {
        featureSyncer.setSupportedFeatures(supportedFeatures)
    }

    /**
     * Actions from callers go through capabilityFilter rather than straight to eventDispatcher.
     */
    override fun dispatch(event: Action2) {
        capabilityFilter.dispatch(event)
    }

    override val scope
        get() = quarkJs.scope

    override fun unobserve(observer: JsEventObserver) {
        quarkJs.unobserve(observer)
    }

    override fun registerExecutor(executor: ActionExecutor) {
        // The executor's handler is routed and gets payload conversion before registration.
        val channelDirectiveHandler = DirectiveHandler.factory.handle(executor)
        // The routed handler becomes the delegate of the binary-payload conversion wrapper, so the
        // conversion wrapper is the outermost layer that gets registered.
        val forwardingDirectiveHandler = DirectiveRoutes.wrap(
            handler = channelDirectiveHandler,
            router = directiveRouter,
            jsonConverter = jsonConverter,
        )
        // It goes into directiveHandlers, which init already registered with the facade, so no
        // separate quarkJs.register call is needed.
        directiveHandlers.register(
            DirectiveHandlers.withBinaryPayloadConversion(
                delegate = forwardingDirectiveHandler,
                converter = directivePayloadConverter,
                jsonConverter = jsonConverter,
                logger = logger,
            ),
        )
    }

    override val featureStates
        get() = featuresEventHandler.featureStates
}
