/*
 * Builds the pay UI entry point from a builder lambda. initialize applies the lambda to a fresh
 * UiDependencies and requires its belveRen to be a BelveRenInternal. It then derives a
 * configuration hash from the internal dependencies, builds a PayUiComponent with that hash and
 * registers it in ComponentRegistry. The caller receives a BelveRenUIProvider whose await returns
 * the component's payUi. The preparation and initialization stages are each timed with an optional
 * benchmark unless BENCHMARK_DISABLED is set.
 */
package app.pay.ui

import app.api.BelveRenComponent
import app.benchmark.runBenchmark
import app.benchmark.startBenchmark
import app.benchmark.stopAndLog
import app.pay.internal.InternalDependencies
import app.pay.internal.BelveRenInternal
import com.yandex.plus.core.benchmark.Benchmark
import di3.ComponentRegistry
import di3.PayUiComponent
import pay.OfferPurchaser
import plus.ui.config.UiDependencies

interface PayUi {

    val belveRen: BelveRenComponent

    val host: OfferPurchaser?

    companion object PayUiFactory {

        // prepareBuilder gets the fresh UiDependencies as its receiver and returns the builder to
        // use, which may be that instance or another one.
        fun initialize(prepareBuilder: UiDependencies.() -> UiDependencies): BelveRenUIProvider {
            val builder = UiDependencies().prepareBuilder()
            val isBenchmarkDisabled = BenchmarkSettings.BENCHMARK_DISABLED

            // When benchmarks are disabled this handle is null, and the ?. call further down skips
            // logging.
            val benchmarkPrepare = if (!isBenchmarkDisabled) {
                startBenchmark()
            } else null
            // Only a BelveRenInternal carries the internal dependencies, so any other BelveRen
            // implementation fails here with an error.
            val belveRenDependencies = (builder.belveRen as? BelveRenInternal)
                ?: error("External belveRen instance must implements BelveRenInternal interface!")
            val deps = belveRenDependencies.internalDependencies
            // Whether a legal info provider is set becomes part of the hash, so setups that differ
            // only in that get different keys.
            val isOnDevice = builder.getLegalInfoProvider() != null
            val configHash = deps.computeConfigHash(isOnDevice)
            benchmarkPrepare?.stopAndLog { "Prepare BelveRenUI: $it" }

            val benchmarkInit = if (!isBenchmarkDisabled) {
                startBenchmark()
            } else null

            // runBenchmark passes its Benchmark in as it and runs through deps.benchmarkRunner
            // whether or not BENCHMARK_DISABLED is set.
            val initialization = deps.benchmarkRunner.runBenchmark("UI.Initialization") {
                createInitialization(
                    configHash,
                    builder,
                    belveRenDependencies,
                    it
                )
            }
            benchmarkInit?.stopAndLog { "Init BelveRenUI: $it" }
            return initialization
        }

        // Each field adds its hashCode followed by a '|' separator, and nullable fields add 0 when
        // null. For example, isOnDevice adds 1231 for true and 1237 for false, as Boolean.hashCode
        // gives. Two configurations get the same string only when all eleven hash values match.
        private fun InternalDependencies.computeConfigHash(isOnDevice: Boolean) = buildString {
            append('|')
            append(serviceName.hashCode())
            append('|')
            append(appId.hashCode())
            append('|')
            append(userId?.hashCode() ?: 0)
            append('|')
            append(region.hashCode())
            append('|')
            append(locale.hashCode())
            append('|')
            append(deviceId?.hashCode() ?: 0)
            append('|')
            append(token?.hashCode() ?: 0)
            append('|')
            append(environment.name.hashCode())
            append('|')
            append(sdkVersion.hashCode())
            append('|')
            append(config.mode.name.hashCode())
            append('|')
            append(isOnDevice.hashCode())
            append('|')
        }

        private fun createInitialization(
            configHash: String,
            builder: UiDependencies,
            belveRenInternal: BelveRenInternal,
            benchmark: Benchmark,
        ): BelveRenUIProvider {
            // The config hash is passed as the instance id, so the component is built with the key it
            // is registered under.
            val payUIComponent = PayUiComponent.PayUiComponent(
                instanceId = configHash,
                imageLoader = requireNotNull(builder.imageLoader) {
                    "Parameter PlusImageLoader is required for ${PayUiFactory::class}!"
                },
                belveRen = requireNotNull(builder.belveRen) {
                    "Parameter BelveRen is required for ${PayUiFactory::class}!"
                },
                belveRenInternal = belveRenInternal,
                stringsProvider = builder.stringProvider,
                userAvatarProvider = builder.legacyFactory,
                urlLauncher = builder.dataFactory,
                selreliaFactory = builder.selreliaFactory,
                transactionUIFactory = null,
            )
            ComponentRegistry.registry.register(configHash, payUIComponent)
            return PayUiInitializationImpl(
                payUiComponent = payUIComponent
            )
        }

        // Wraps the registered component so that callers see only the provider interface.
        private class PayUiInitializationImpl(
            private val payUiComponent: PayUiComponent,
        ): BelveRenUIProvider {

            /**
             * Although await is declared suspend, it only reads the component's payUi property.
             */
            override suspend fun await() = payUiComponent.payUi

        }
    }
}
