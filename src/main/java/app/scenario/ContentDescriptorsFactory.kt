/*
 * Turns each FeatureSet into a ContentDescriptor for the content parsing layer, and every
 * descriptor produced by one call shares a single EngineContentProvider. Feature sets that carry a
 * combiner also add an engine session factory keyed by their type. Feature sets that carry a
 * transformer get a serializer provider. The given ScenarioInfo is bound into both, so later
 * callers supply only an EngineContext, or nothing at all.
 */
package app.scenario

import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.core.templating.render.t_2
import com.yandex.plus.log.api.LogPriority
import content.ContentDescriptor
import dispatch.Dispatcher
import dispatch.Scope
import engine.EngineContentProvider
import plus.features.FeatureSet
import app.log.LogSink
import dispatch.ErrorViewProvider
import flex.engine.util.SerializerRegistration
import serialization.DataAdapter
import serialization.PlusContentSerializer
import serializers.ContentSerializer
import app.sets.TimedSetUpdater
import app.update.UpdateProcessor

object ContentDescriptorsFactory {

    @Suppress("LongParameterList")
    fun createContentDescriptors(
        scenarioInfo: ScenarioInfo,
        plusDescriptors: List<FeatureSet>,
        buildSessionFactory: ((ScenarioInfo, EngineContext) -> UpdateProcessor)?,
        hasEngineCriticalError: () -> Boolean,
        handleEngineCriticalError: (ScenarioInfo, Throwable) -> Unit,
        onErrorActionProvider: ErrorViewProvider,
        getActionDispatcher: (ScenarioInfo) -> Any,
        templateRenderer: t_2,
        dataProvider: TimedSetUpdater,
        inMemoryCacheExpirationSeconds: Long,
        uiDispatcher: Dispatcher,
        backgroundDispatcher: Dispatcher,
        contentScope: Scope,
        logger: LogSink,
    ): List<ContentDescriptor> {
        // Feature sets with a null combiner are left out of this map but still get a descriptor
        // below; if two share a type, toMap keeps the later one's factory.
        val sessionFactories = plusDescriptors.mapNotNull { descriptor ->
            descriptor.combiner?.let { createFactory ->
                descriptor.type to { engineContext: EngineContext -> createFactory(scenarioInfo, engineContext) }
            }
        }.toMap()

        // Built once, so every returned descriptor points at the same provider and therefore at
        // the same state repository, dispatchers and scope.
        val contentProvider = EngineContentProvider(
            engines = sessionFactories,
            buildSessionFactory = buildSessionFactory,
            handleCriticalError = handleEngineCriticalError,
            actionDispatcherProvider = getActionDispatcher,
            isCriticalError = hasEngineCriticalError,
            errorViewProvider = onErrorActionProvider,
            viewRenderer = templateRenderer,
            stateRepository = dataProvider,
            inMemoryCacheExpirationSeconds = inMemoryCacheExpirationSeconds,
            mainDispatcher = uiDispatcher,
            backgroundDispatcher = backgroundDispatcher,
            scope = contentScope,
            logger = logger,
        )

        return plusDescriptors.map {
            val priority = LogPriority.INFO
            // The message string is built only when INFO logging is enabled.
            if (logger.isEnabled(priority)) {
                logger.log(priority, "ContentDescriptorsProvider", "Add content descriptor of type ${it.name}")
            }
            // A feature set without a transformer gets a null serializer provider, and
            // dependencies are always empty.
            ContentDescriptor(
                serializer = SerializerRegistration.create(
                    name = it.name,
                    serializerProvider = it.transformer?.let { f -> { PlusContentSerializer(wrapScenarioFactory(f, scenarioInfo)) } }
                ),
                serializerType = DataAdapter::class,
                contentProviderType = contentProvider,
                dependencies = listOf(),
            )
        }
    }

    /**
     * Defers the call, so each invocation of the returned lambda builds a fresh ContentSerializer
     * from the captured ScenarioInfo.
     */
    private fun wrapScenarioFactory(
        scenarioFactory: (ScenarioInfo) -> ContentSerializer,
        scenarioInfo: ScenarioInfo,
    ): () -> ContentSerializer {
        return {
            scenarioFactory(scenarioInfo)
        }
    }
}
