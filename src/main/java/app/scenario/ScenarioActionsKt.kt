/*
 * Builds the ActionDescriptor lists that register action types, each pairing a serializer
 * registration, an action class, a handler-creating lambda and a list of parser extensions.
 * createActions joins the document, navigation, remote and core groups. createPlusActions builds
 * one FlexAction descriptor per PlusDescriptor, and all of them share a single handler lambda.
 * Handlers are built only when a descriptor's lambda runs, so suppliers such as getDocumentLoader
 * and getActionExecutor are called then, not while the lists are assembled. Dispatchers, scopes
 * and providers pass unchanged from the public functions' parameters into each handler
 * constructor.
 */
package app.scenario

import app.actions.ActionDescriptor
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.core.templating.render.TemplateRenderer
import com.yandex.plus.log.api.LogPriority
import convert.toAction
import app.actions2.ActionJobLauncher
import core.DelayedAction
import core.DelayedActionHandler
import core.DispatchAction
import core.DispatchActionHandler
import core.DocumentLoaderAction
import core.DocumentLoaderActionHandler
import core.TimerActionHandler
import app.actions2.UiAction
import app.actions2.WebErrorResult
import data.DataProvider
import dispatch.ActionFactory
import dispatch.ErrorViewProvider
import dispatch.PlusDescriptor
import dispatch.QueryExecutor
import document.DocumentRepository
import flex.core.action.remote.parser.RemoteActionParserExtension
import flex.feature.document.action.DismissDocumentAction
import flex.feature.document.action.LoadDocumentAction
import flex.feature.document.action.OpenDocumentInput
import flex.feature.document.action.PageSelectAction
import flex.feature.document.action.ReloadAction
import flex.feature.document.action.UpdateDocumentAction
import handler.ActionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import app.log.LogSink
import control.ControllerProvider
import model.Action2
import handlers.ApplyOptionsAction
import handlers.ApplyOptionsHandler
import handlers.ClearCacheHandler
import handlers.ForwardAction
import handlers.HideOverlayAction
import handlers.SetDocumentFlagHandler
import handlers.SetDocumentModeAction
import handlers.SetDocumentModeHandler
import handlers.SetFlagAction
import handlers.SetFlagHandler
import handlers.SetOtherFlagAction
import handlers.SetOtherFlagHandler
import handlers.UpdateStateAction
import handlers.UpdateStateHandler
import plus.FlexAction
import plus.FlexActionHandler
import app.plus.flex.FlexActionSerializer
import flex.engine.util.SerializerRegistration
import logging3.RemoteAction
import logging3.RemoteActionExecutor
import repository.ActionRepository

/**
 * The result lists descriptors in a fixed order: three document actions, seven navigation actions,
 * one remote action, then five core actions, sixteen in all.
 */
@Suppress("LongParameterList")
fun createActions(
    routerProvider: ControllerProvider,
    getActionExecutor: () -> ActionRepository,
    getDocumentLoader: () -> DocumentRepository,
    onErrorActionProvider: ErrorViewProvider,
    looperDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    actionScope: CoroutineScope
): List<ActionDescriptor> {
    val documentActions = createDocumentActions()
    val navigationActions = createNavigationActions(routerProvider)
    val remoteActions = createRemoteAction(getActionExecutor, actionScope)
    val coreActions = createCoreActions(
        getDocumentLoader = getDocumentLoader,
        onErrorActionProvider = onErrorActionProvider,
        looperDispatcher = looperDispatcher,
        ioDispatcher = ioDispatcher,
        actionScope = actionScope
    )

    return documentActions + navigationActions + remoteActions + coreActions
}

/**
 * The first two core descriptors register named serializers ("DelayedAction", "DebounceAction").
 * The last three pass null for both name and serializer factory to createOrNull.
 */
@Suppress("LongParameterList")
private fun createCoreActions(
    getDocumentLoader: () -> DocumentRepository,
    onErrorActionProvider: ErrorViewProvider,
    looperDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    actionScope: CoroutineScope
): List<ActionDescriptor> = listOf(
    ActionDescriptor(
        SerializerRegistration.createOrNull("DelayedAction", DelayedAction.Companion::serializer),
        DelayedAction::class,
        { createDelayedAction(actionScope) },
        emptyList(),
    ),
    ActionDescriptor(
        SerializerRegistration.createOrNull("DebounceAction", UiAction.Companion::serializer),
        UiAction::class,
        { createDebounceAction(actionScope) },
        emptyList(),
    ),
    ActionDescriptor(
        SerializerRegistration.createOrNull(null, null),
        DocumentLoaderAction::class,
        { createDocumentLoaderAction(getDocumentLoader, looperDispatcher, ioDispatcher, actionScope, onErrorActionProvider) },
        emptyList(),
    ),
    ActionDescriptor(
        SerializerRegistration.createOrNull(null, null),
        DispatchAction::class,
        { createDispatchAction(looperDispatcher) },
        emptyList(),
    ),
    ActionDescriptor(
        SerializerRegistration.createOrNull(null, null),
        WebErrorResult::class,
        { createTimerAction(looperDispatcher) },
        emptyList(),
    ),
)

private fun createDelayedAction(actionScope: CoroutineScope): ActionHandler = DelayedActionHandler(actionScope)

/**
 * Actions registered as "DebounceAction" map to UiAction and are handled by an ActionJobLauncher
 * bound to actionScope.
 */
private fun createDebounceAction(actionScope: CoroutineScope): ActionHandler = ActionJobLauncher(actionScope)

/**
 * getDocumentLoader is called each time this factory runs. Loading errors are turned into actions
 * through mapError, with the UI and IO dispatchers handed over unchanged.
 */
private fun createDocumentLoaderAction(
    getDocumentLoader: () -> DocumentRepository,
    looperDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    actionScope: CoroutineScope,
    onErrorActionProvider: ErrorViewProvider,
): ActionHandler = DocumentLoaderActionHandler(
    documentLoader = getDocumentLoader(),
    onLoadingErrorAction = { error: Throwable -> mapError(onErrorActionProvider, error) },
    uiDispatcher = looperDispatcher,
    ioDispatcher = ioDispatcher,
    actionScope = actionScope
)

/**
 * Two steps: the provider turns the Throwable into error action data, and toAction converts that
 * data into the Action2 returned to the loader handler.
 */
private fun mapError(onErrorActionProvider: ErrorViewProvider, error: Throwable): Action2 {
    val errorActionData = onErrorActionProvider.onError(error)
    return toAction(errorActionData)
}

private fun createDispatchAction(looperDispatcher: CoroutineDispatcher): ActionHandler =
    DispatchActionHandler(uiDispatcher = looperDispatcher)

/**
 * This factory is registered for WebErrorResult and builds a TimerActionHandler on the looper
 * dispatcher.
 */
private fun createTimerAction(looperDispatcher: CoroutineDispatcher): ActionHandler =
    TimerActionHandler(uiDispatcher = looperDispatcher)

/**
 * The registered names and handlers are paired as follows: "ReloadAction" goes to
 * DismissDocumentAction.INSTANCE, "RedirectAction" (OpenDocumentInput) to
 * PageSelectAction.INSTANCE, and "UpdateDocumentAction" to LoadDocumentAction.INSTANCE. Because
 * these handlers are INSTANCE objects, every factory call returns the same handler.
 */
private fun createDocumentActions(): List<ActionDescriptor> {
    return listOf(
        ActionDescriptor(
            SerializerRegistration.createOrNull("ReloadAction", ReloadAction::serializer),
            ReloadAction::class,
            { reloadAction() },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("RedirectAction", OpenDocumentInput.Companion::serializer),
            OpenDocumentInput::class,
            { redirectAction() },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("UpdateDocumentAction", UpdateDocumentAction.Companion::serializer),
            UpdateDocumentAction::class,
            { updateDocumentAction() },
            emptyList(),
        ),
    )
}

private fun updateDocumentAction(): ActionHandler =
    LoadDocumentAction.INSTANCE

private fun reloadAction(): ActionHandler =
    DismissDocumentAction.INSTANCE

private fun redirectAction(): ActionHandler =
    PageSelectAction.INSTANCE

/**
 * All seven navigation handlers get the same routerProvider. Registered names follow the
 * serializer name, not the class: "BackwardAction" uses SetFlagAction with SetFlagHandler, and
 * "HideOverlayAction" uses ClearCacheHandler.
 */
private fun createNavigationActions(
    routerProvider: ControllerProvider
): List<ActionDescriptor> {
    return listOf(
        ActionDescriptor(
            SerializerRegistration.createOrNull("ForwardAction", ForwardAction.Companion::serializer),
            ForwardAction::class,
            { createForwardAction(routerProvider) },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("BackwardAction", SetFlagAction.Companion::serializer),
            SetFlagAction::class,
            { createBackwardAction(routerProvider) },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("OverlayAction", SetDocumentModeAction.Companion::serializer),
            SetDocumentModeAction::class,
            { createOverlayAction(routerProvider) },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("ShowPopupAction", ApplyOptionsAction.Companion::serializer),
            ApplyOptionsAction::class,
            { createShowPopupAction(routerProvider) },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("DismissAction", SetOtherFlagAction.Companion::serializer),
            SetOtherFlagAction::class,
            { createDismissAction(routerProvider) },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("ShowOverlayAction", UpdateStateAction.Companion::serializer),
            UpdateStateAction::class,
            { createShowOverlayAction(routerProvider) },
            emptyList(),
        ),
        ActionDescriptor(
            SerializerRegistration.createOrNull("HideOverlayAction", HideOverlayAction.Companion::serializer),
            HideOverlayAction::class,
            { createHideOverlayAction(routerProvider) },
            emptyList(),
        ),
    )
}

private fun createForwardAction(routerProvider: ControllerProvider): ActionHandler {
    return SetDocumentFlagHandler(routerProvider)
}

private fun createBackwardAction(routerProvider: ControllerProvider): ActionHandler {
    return SetFlagHandler(routerProvider)
}

private fun createOverlayAction(routerProvider: ControllerProvider): ActionHandler {
    return SetDocumentModeHandler(routerProvider)
}

private fun createShowPopupAction(routerProvider: ControllerProvider): ActionHandler {
    return ApplyOptionsHandler(routerProvider)
}

private fun createDismissAction(routerProvider: ControllerProvider): ActionHandler {
    return SetOtherFlagHandler(routerProvider)
}

private fun createShowOverlayAction(routerProvider: ControllerProvider): ActionHandler {
    return UpdateStateHandler(routerProvider)
}

private fun createHideOverlayAction(routerProvider: ControllerProvider): ActionHandler {
    return ClearCacheHandler(routerProvider)
}

/**
 * This is the only descriptor in createActions with a non-empty extension list; it carries a
 * RemoteActionParserExtension.
 */
private fun createRemoteAction(
    getActionExecutor: () -> ActionRepository,
    actionScope: CoroutineScope
): ActionDescriptor {
    return ActionDescriptor(
        SerializerRegistration.createOrNull("RemoteAction", RemoteAction.Companion::serializer),
        RemoteAction::class,
        { createRemoteActionHandler(getActionExecutor, actionScope) },
        listOf(RemoteActionParserExtension())
    )
}

private fun createRemoteActionHandler(
    getActionExecutor: () -> ActionRepository,
    actionScope: CoroutineScope
): ActionHandler {
    // Each run of the handler lambda calls getActionExecutor again and builds a new
    // RemoteActionExecutor on actionScope.
    return RemoteActionExecutor(getActionExecutor(), actionScope)
}

/**
 * The factories map is keyed by descriptor id, and associate keeps the last entry when ids repeat.
 * Its values are lambdas, so descriptor.factory is only invoked when the handler calls them. Each
 * lambda builds a new ActionFactory with the same scenarioInfo and queryExecutor.
 */
@Suppress("LongParameterList")
fun createPlusActions(
    scenarioInfo: ScenarioInfo,
    plusDescriptors: List<PlusDescriptor>,
    getActionDispatcher: Function1<*, *>,
    onErrorActionFactory: ErrorViewProvider,
    templateRenderer: TemplateRenderer,
    dataProvider: DataProvider,
    timeoutMillis: Long,
    queryExecutor: QueryExecutor,
    actionScope: CoroutineScope,
    logger: LogSink
): List<ActionDescriptor> {
    // Factories keyed by descriptor id; all plus actions share one handler built from them.
    val factories = plusDescriptors.associate { descriptor ->
        descriptor.id to { createActionFactory(descriptor, scenarioInfo, queryExecutor) }
    }
    // The same createHandler lambda is given to every descriptor below, and each invocation builds
    // a new FlexActionHandler over the whole factories map. The handler therefore sees every plus
    // descriptor's factory, not just the one it was registered with.
    val createHandler = {
        createFlexActionHandler(
            factories,
            getActionDispatcher,
            templateRenderer,
            dataProvider,
            timeoutMillis,
            onErrorActionFactory,
            actionScope,
            logger
        )
    }
    // One descriptor is produced per PlusDescriptor, and all of them are registered for
    // FlexAction::class. For example, descriptors of types "a" and "b" give two entries that
    // differ only in their serializer registration. The INFO log is guarded so the message is only
    // built when that level is enabled.
    return plusDescriptors.map { descriptor ->
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(
                LogPriority.INFO,
                "ActionDescriptorsProvider",
                "Add action descriptor of type ${descriptor.type}"
            )
        }
        val serializerFactory = descriptor.serializerFactory
        // If serializerFactory is null, createOrNull receives null for the serializer. Otherwise
        // it receives a lambda that builds a FlexActionSerializer bound to scenarioInfo.
        ActionDescriptor(
            SerializerRegistration.createOrNull(
                descriptor.type,
                serializerFactory?.let { factory -> { createSerializer(factory, scenarioInfo) } }
            ),
            FlexAction::class,
            createHandler,
            emptyList(),
        )
    }
}

/**
 * The descriptor's own factory function creates the ActionFactory from the scenario info and the
 * query executor.
 */
private fun createActionFactory(
    descriptor: PlusDescriptor,
    scenarioInfo: ScenarioInfo,
    queryExecutor: QueryExecutor
): ActionFactory = descriptor.factory(scenarioInfo, queryExecutor)

/**
 * All arguments are forwarded to the FlexActionHandler constructor unchanged and in the same
 * order.
 */
@Suppress("LongParameterList")
private fun createFlexActionHandler(
    factories: Map<*, () -> ActionFactory>,
    getActionDispatcher: Function1<*, *>,
    templateRenderer: TemplateRenderer,
    dataProvider: DataProvider,
    timeoutMillis: Long,
    onErrorActionFactory: ErrorViewProvider,
    actionScope: CoroutineScope,
    logger: LogSink
): FlexActionHandler = FlexActionHandler(
    factories,
    getActionDispatcher,
    templateRenderer,
    dataProvider,
    timeoutMillis,
    onErrorActionFactory,
    actionScope,
    logger
)

/**
 * FlexActionSerializer receives a lambda, so the KSerializer is produced by resolveSerializer when
 * that lambda runs, not when this wrapper is created.
 */
private fun createSerializer(
    serializerFactory: (ScenarioInfo) -> KSerializer<*>,
    scenarioInfo: ScenarioInfo
): FlexActionSerializer = FlexActionSerializer { resolveSerializer(serializerFactory, scenarioInfo) }

/**
 * The serializer is resolved by passing the captured scenarioInfo to the descriptor's serializer
 * factory.
 */
private fun resolveSerializer(
    serializerFactory: (ScenarioInfo) -> KSerializer<*>,
    scenarioInfo: ScenarioInfo
): KSerializer<*> = serializerFactory(scenarioInfo)
