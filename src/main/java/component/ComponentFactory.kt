/*
 * Builds a PlusHomeSdkComponent from the required dependencies and the shared SDK modules, timing
 * creation under the "Component.Initialization" tag. The component's own dependency module is put
 * together first and then handed to the component with the other modules. Optional pieces held as
 * nullable fields fall back to defaults when unset.
 */
package component

import app.benchmark.runBenchmark
import app.benchmark.startBenchmark
import app.benchmark.stopAndLog
import app.loading.LoadingAnimationController
import app.webview.bridge.BridgeMessageHandler
import app.webview.bridge.JsonMessageBridge
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.home.internal.di.AnalyticsModule
import com.yandex.plus.home.internal.di.BenchmarkModule
import com.yandex.plus.home.internal.di.DataModule
import com.yandex.plus.home.internal.di.DomainModule
import com.yandex.plus.home.internal.di.SdkComponentDependenciesModule
import com.yandex.plus.home.internal.di.SdkDependenciesModule
import plus.auth.GlobalAuthSession
import plus.panel.SdkComponentLifecycleListener

public class ComponentFactory internal constructor(
    private val requiredComponentDependencies: HomeSdkComponent.ComponentDependencies,
    private val sdkDependenciesModule: SdkDependenciesModule,
    private val benchmarkModule: BenchmarkModule,
    private val analyticsModule: AnalyticsModule,
    private val dataModule: DataModule,
    private val domainModule: DomainModule,
    private val globalAuthSession: GlobalAuthSession,
    private val sdkComponentLifecycleListener: SdkComponentLifecycleListener,
) : HomeSdkComponent.ComponentProvider {

    /**
     * Optional overrides read once by createComponent; a null value falls back to a default there
     * rather than failing.
     */
    private var selectedCardIdProvider: (() -> String?)? = null
    private var homeLoadingAnimator: LoadingAnimationController? = null
    private var panelLoadingAnimator: LoadingAnimationController? = null
    private var imageLoader: BridgeMessageHandler? = null

    override fun buildComponent(): HomeSdkComponent {
        // A second, outer benchmark is started only when AdminsSearchManager.eventReporter is
        // false; otherwise it stays null and the stopAndLog call below is skipped through the safe
        // call.
        val sdkInitializationBenchmark = if (!AdminsSearchManager.eventReporter) startBenchmark() else null

        // runBenchmark supplies a Benchmark to createComponent and returns whatever it builds, so
        // the component is created exactly here.
        val component = benchmarkModule.benchmarker.runBenchmark(
            tag = "Component.Initialization",
            task = ::createComponent
        )

        // Stopping after runBenchmark returns makes the logged time cover the whole build,
        // including the inner benchmark's own work.
        sdkInitializationBenchmark?.stopAndLog { benchmark ->
            createLogMessage(benchmark)
        }

        return component
    }

    private fun createLogMessage(benchmark: String): String {
        return "Create PlusHomeSdkComponent: $benchmark"
    }

    private fun createComponent(benchmark: Benchmark): PlusHomeSdkComponent {
        // Null overrides are replaced here: the card id provider becomes one that yields null, and
        // the message exchanger becomes a new JsonMessageBridge on the default dispatcher, so each
        // build without an override gets its own bridge.
        val sdkComponentDependenciesModule = SdkComponentDependenciesModule(
            paymentMethodsFacade = requiredComponentDependencies.paymentMethodsFacade,
            activityLifecycle = requiredComponentDependencies.activityLifecycle,
            homeLoadingAnimationController = homeLoadingAnimator,
            panelLoadingAnimationController = panelLoadingAnimator,
            selectedCardIdProvider = selectedCardIdProvider ?: ::defaultSelectedCardId,
            jsonMessageExchanger = imageLoader ?: JsonMessageBridge(
                dispatcher = sdkDependenciesModule.dispatchersProvider.defaultDispatcher,
            ),
        )

        return PlusHomeSdkComponent(
            sdkComponentDependenciesModule = sdkComponentDependenciesModule,
            sdkDependenciesModule = sdkDependenciesModule,
            benchmarkModule = benchmarkModule,
            analyticsModule = analyticsModule,
            dataModule = dataModule,
            domainModule = domainModule,
            globalAuthSession = globalAuthSession,
            sdkComponentLifecycleListener = sdkComponentLifecycleListener,
        )
    }

    /**
     * Fallback provider used when no selected card id provider is set; every call returns null.
     */
    private fun defaultSelectedCardId(): String? {
        return null
    }
}
