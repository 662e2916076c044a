/*
 * Builds the scaffold registrations for one scenario. Content and scaffold descriptors that carry
 * a combiner become maps keyed by type. Each map value is a function from an EngineContext to the
 * combiner's result, with the scenario already bound. Those maps are bundled with the passed
 * callbacks, dispatchers, scope and logger into one EngineDependencies, and each scaffold
 * descriptor is registered against it. A debug scaffold registration with no name and an
 * empty-state factory is appended last.
 */
package app.scenario

import SN.d_2
import app.error.EngineCriticalError
import app.log.LogSink
import app.playback.StateFactory
import app.scaffold.ScaffoldRegistration
import app.scaffold.ScaffoldDescriptor
import app.sets.TimedSetUpdater
import app.state.EmptyStateProvider
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.core.templating.render.TemplateRenderer
import com.yandex.plus.log.api.LogPriority
import debug.scaffold.DebugScaffold
import flex.content.EngineDependencies
import flex.engine.util.SerializerRegistration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import dispatch.ErrorViewProvider
import plus.features.FeatureSet
import serialization.scaffold.LazyScaffoldSerializer
import serialization.scaffold.ScaffoldParserType

@Suppress("LongParameterList")
internal fun createEngineDescriptors(
    scenarioInfo: ScenarioInfo,
    plusContentDescriptors: List<FeatureSet>,
    plusScaffoldDescriptors: List<ScaffoldDescriptor>,
    updateProcessorProvider: UpdateProcessorFactory?,
    hasEngineCriticalError: () -> Boolean,
    handleEngineCriticalError: (ScenarioInfo, EngineCriticalError) -> Unit,
    onErrorActionProvider: ErrorViewProvider,
    getActionDispatcher: ActionDispatcherProvider,
    templateRenderer: TemplateRenderer,
    dataProvider: TimedSetUpdater,
    onEventLimitExceeded: Long,
    uiDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher,
    scaffoldScope: CoroutineScope,
    logger: LogSink,
): List<ScaffoldRegistration> {
    // Descriptors without a combiner are dropped by mapNotNull, and toMap keeps the last entry
    // when two descriptors share a type.
    val contentProcessorProviders = plusContentDescriptors.mapNotNull {
        it.combiner?.let { combiner ->
            it.type to { engineContext: EngineContext ->
                combiner.invoke(scenarioInfo, engineContext)
            }
        }
    }.toMap()

    // Built the same way as the content map, but from scaffold descriptors; the scenario is
    // captured, so a caller only has to supply the engine context.
    val scaffoldProcessorProviders = plusScaffoldDescriptors.mapNotNull {
        it.combiner?.let { combiner ->
            it.type to { engineContext: EngineContext ->
                combiner.invoke(scenarioInfo, engineContext)
            }
        }
    }.toMap()

    // This single instance is shared by every scaffold registration below, so all scaffold types
    // see the same dispatchers, scope, click limit and error callbacks.
    val engineDependencies: EngineDependencies = EngineDependencies(
        contentProcessorProvider = contentProcessorProviders,
        scaffoldProvider = scaffoldProcessorProviders,
        updateProcessorProvider = updateProcessorProvider,
        hasEngineCriticalError = hasEngineCriticalError,
        errorHandler = handleEngineCriticalError,
        errorViewProvider = onErrorActionProvider,
        dispatcherProvider = getActionDispatcher,
        templateRenderer = templateRenderer,
        viewTimersProvider = dataProvider,
        clicksLimitPerInterval = onEventLimitExceeded,
        mainDispatcher = uiDispatcher,
        backgroundDispatcher = backgroundDispatcher,
        storeScope = scaffoldScope,
        logger = logger,
    )

    // The result keeps input order and has one registration per scaffold descriptor plus the debug
    // one, so three descriptors give four entries and an empty list still yields the debug
    // registration.
    return plusScaffoldDescriptors.map { descriptor ->
        if (logger.isLoggable(LogPriority.INFO)) {
            // Checking isLoggable first means the message string is only built when INFO logging
            // is enabled.
            logger.log(LogPriority.INFO, TAG, "Add scaffold descriptor of type ${descriptor.name}")
        }
        // A descriptor whose transformer is null gets a null factory.
        ScaffoldRegistration(
            descriptor = SerializerRegistration.create(
                name = descriptor.name,
                // The serializer is only created when the registration asks for it
                factory = descriptor.transformer?.let { transformer ->
                    { createLazyEngine(transformer, scenarioInfo) }
                },
            ),
            type = ScaffoldParserType::class,
            dependencies = engineDependencies,
        )
    } + ScaffoldRegistration(
        descriptor = SerializerRegistration.create(
            name = null,
            factory = null,
        ),
        type = DebugScaffold::class,
        dependencies = StateFactory { _, _ -> EmptyStateProvider() },
    )
}

/**
 * Wraps the transformer in a LazyScaffoldSerializer whose block calls it with the captured
 * scenario, so the d_2 is produced when that block runs rather than here.
 */
private fun createLazyEngine(
    it: (ScenarioInfo) -> d_2,
    scenarioInfo: ScenarioInfo,
): LazyScaffoldSerializer = LazyScaffoldSerializer {
    invokeEngineFactory(it, scenarioInfo)
}

/**
 * Applies the given function to the scenario and returns its d_2 unchanged.
 */
private fun invokeEngineFactory(function: (ScenarioInfo) -> d_2, scenarioInfo: ScenarioInfo): d_2 {
    return function(scenarioInfo)
}

/**
 * Tag for the INFO log lines written while registering scaffold descriptors.
 */
private const val TAG = "ScaffoldDescriptorsProvider"
