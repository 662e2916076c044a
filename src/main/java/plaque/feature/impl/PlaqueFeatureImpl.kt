/*
 * Loads plaque configuration through one PlaqueDataLoader and hands it to every
 * PlaqueFeatureFactory built by createPlaqueComponent, along with the shared repository, analytics
 * and router. At construction it loads the templates of the current context, then collects the
 * account, theme and trigger flows, and each emission forces a reload. Reloads go through
 * launchUpdate, which keeps the current reload job in updateJob under a lock. update() forces a
 * reload and waits for it. setExternalPlaqueContext stores a new context and loads its templates.
 */
package plaque.feature.impl

import account.AccountState
import analytics.PlaqueAnalytics
import android.view.View
import app.benchmark.Startable
import callback.SyncRepositoryImpl
import com.yandex.plus.log.api.LogPriority
import condition.PlaqueConditionInteractorImpl
import dispatchers.DispatchersProvider
import plaque2.AttachDetector
import plaque2.PlaqueFactory
import plaque2.PlaqueFeatureFactoryContract
import plaque2.VisibilityObserver
import elnetra.SessionStore
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.log.LogSink
import app.plaque7.PlaqueExternalContext
import app.plaque7.PlaqueMergedContext
import observable.PlaqueConfigurationObservable
import observable.PlaqueContextObservableImpl
import observable.PlaqueDataLoader
import repository.PlaqueRepository
import app.messaging.MessageHandler

class PlaqueFeatureImpl(
    private val metricaSessionListener: View.OnAttachStateChangeListener,
    private val plaqueRepository: PlaqueRepository,
    private val plaqueContextHolder: SessionStore,
    private val plaqueAnalytics: PlaqueAnalytics,
    private val plaqueRouter: MessageHandler,
    accountStateFlow: Flow<AccountState>,
    themeStateFlow: StateFlow<*>,
    updateTriggerFlow: Flow<*>,
    private val getViewDisplayBenchmark: () -> Startable,
    private val logger: LogSink,
    private val sdkScope: CoroutineScope,
    private val dispatchersProvider: DispatchersProvider,
) : PlaqueFactory {

    private val externalContextFlow: Flow<PlaqueMergedContext> = plaqueContextHolder.getStateFlow()

    /**
     * One loader instance is passed to every factory this class creates, so all of them observe
     * the same configuration source.
     */
    private val plaqueDataLoader: PlaqueConfigurationObservable = PlaqueDataLoader(
        plaqueRepository = plaqueRepository,
        ioDispatcher = dispatchersProvider.ioDispatcher,
    )

    /**
     * Makes the check, cancellation and replacement of updateJob in launchUpdate one step, even
     * when init's collector and update callers run on different threads.
     */
    private val lock: Lock = ReentrantLock()

    /**
     * Never reset to null once set, so after the first launch a non-forced call never starts
     * another reload.
     */
    private var updateJob: Job? = null

    override suspend fun update() {
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, "PlaqueFeatureImpl", "update()")
        }
        // A forced call always returns a job. join returns once that job ends for any reason, so
        // if a later forced update cancels it, this caller resumes without waiting for the newer
        // reload.
        launchUpdate(force = true)?.join()
    }

    // Without force an already started update is kept and nothing is launched
    private fun launchUpdate(force: Boolean): Job? = lock.withLock {
        if (force || updateJob == null) {
            // With two quick forced triggers, the first job is cancelled here and only the second
            // is left uncancelled.
            updateJob?.cancel()

            updateJob = sdkScope.launch {
                plaqueDataLoader.reload()
            }

            updateJob
        } else {
            null
        }
    }

    override fun createPlaqueComponent(
        visibilityObserver: VisibilityObserver,
        attachObserver: AttachDetector,
    ): PlaqueFeatureFactoryContract {
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, "PlaqueFeatureImpl", "createPlaqueComponent()")
        }
        // Non-forced, so building more components starts no extra reloads once any update has been
        // launched.
        launchUpdate(force = false)

        return PlaqueFeatureFactory(
            metricaSessionListener = metricaSessionListener,
            plaqueConfigurationObservable = plaqueDataLoader,
            plaqueContextObservable = PlaqueContextObservableImpl(
                plaqueContextHolder = plaqueContextHolder,
                logger = logger,
            ),
            plaqueCallbackInteractor = SyncRepositoryImpl(
                plaqueRepository = plaqueRepository,
                ioDispatcher = dispatchersProvider.ioDispatcher,
            ),
            plaqueConditionInteractor = PlaqueConditionInteractorImpl(
                logger = logger,
            ),
            plaqueAnalytics = plaqueAnalytics,
            plaqueRouter = plaqueRouter,
            visibilityDetector = visibilityObserver,
            attachDetector = attachObserver,
            getViewDisplayBenchmark = getViewDisplayBenchmark,
            logger = logger,
            sdkScope = sdkScope,
            dispatchersProvider = dispatchersProvider,
        )
    }

    init {
        if (logger.isEnabled(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, "PlaqueFeatureImpl", "Init")
        }
        // The context value is read when the coroutine runs, so this loads the templates of
        // whichever context is current at that moment.
        sdkScope.launch(dispatchersProvider.mainDispatcher) {
            plaqueDataLoader.load(plaqueContextHolder.getStateFlow().value.getTemplates())
        }

        sdkScope.launch(dispatchersProvider.mainDispatcher) {
            // Account values still AccountState.Unknown are dropped; every other account value,
            // every theme value and every update trigger forces a reload.
            merge(
                k_2.x(accountStateFlow, 1).filter { it !is AccountState.Unknown },
                k_2.x(themeStateFlow, 1),
                updateTriggerFlow,
            ).collect {
                if (logger.isEnabled(LogPriority.INFO)) {
                    logger.log(LogPriority.INFO, "PlaqueFeatureImpl", "collect update trigger")
                }
                launchUpdate(force = true)
            }
        }
    }

    override fun setExternalPlaqueContext(context: PlaqueExternalContext) {
        // setContext runs before the templates are read, so the load uses the store's state after
        // the new context is set. The load goes through load, not launchUpdate, so it leaves
        // updateJob untouched.
        sdkScope.launch(dispatchersProvider.mainDispatcher) {
            if (logger.isEnabled(LogPriority.INFO)) {
                logger.log(LogPriority.INFO, "PlaqueFeatureImpl", "setExternalPlaqueContext($context)")
            }
            plaqueContextHolder.setContext(context)
            plaqueDataLoader.load(plaqueContextHolder.getStateFlow().value.getTemplates())
        }
    }

    private companion object
}
