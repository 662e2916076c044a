/*
 * Declares the plaque feature's entry point: the companion's create builds the implementation from
 * injected flows, repository, analytics, router, logging and coroutine dependencies. Callers then
 * get views from createView, suspend in awaitReady, and push external context through bindState.
 */
package plaque2

import android.view.View
import app.log.LogSink
import app.messaging.MessageHandler
import app.plaque7.PlaqueExternalContext
import dispatchers.DispatchersProvider
import scope.SdkScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import plaqueanalytics.PlaqueAnalytics
import plaque.feature.impl.PlaqueFeatureImpl
import plaquerepository.PlaqueRepository
import elnetra.PlaqueStoreImpl

public interface PlaqueFactory {

    public companion object {

        /**
         * Returns the interface type, so callers see only PlaqueFactory and not PlaqueFeatureImpl.
         */
        public fun create(
            metricaSessionListener: View.OnAttachStateChangeListener,
            plaqueRepository: PlaqueRepository,
            plaqueAnalytics: PlaqueAnalytics,
            plaqueRouter: MessageHandler,
            accountStateFlow: Flow<PlaqueAccountHolder.AccountState>,
            themeStateFlow: StateFlow<Int>,
            updateTriggerFlow: Flow<Unit>,
            getViewDisplayBenchmark: () -> Any?,
            logger: LogSink,
            sdkScope: SdkScope,
            dispatchersProvider: DispatchersProvider
        ): PlaqueFactory {
            // Each call gets its own new PlaqueStoreImpl, so two factories never share a store;
            // every other dependency is passed through unchanged by name.
            return PlaqueFeatureImpl(
                metricaSessionListener = metricaSessionListener,
                plaqueRepository = plaqueRepository,
                plaqueStore = PlaqueStoreImpl(),
                plaqueAnalytics = plaqueAnalytics,
                plaqueRouter = plaqueRouter,
                accountStateFlow = accountStateFlow,
                themeStateFlow = themeStateFlow,
                updateTriggerFlow = updateTriggerFlow,
                getViewDisplayBenchmark = getViewDisplayBenchmark,
                logger = logger,
                sdkScope = sdkScope,
                dispatchersProvider = dispatchersProvider
            )
        }
    }

    /**
     * Both arguments are nullable; the returned contract is what callers hold for the created
     * view.
     */
    public fun createView(
        visibilityObserver: VisibilityObserver?,
        attachDetector: AttachDetector?
    ): PlaqueFeatureFactoryContract

    public suspend fun awaitReady()

    public fun bindState(state: PlaqueExternalContext)
}
