/*
 * Builds the plaque web view plugin from the home SDK. The dependency module is built as soon as
 * createPlaque runs. The controller sits behind a lazy, so it is created, and all of its SDK
 * lookups are made, only when the feature first reads that lazy. Its render trigger is the SDK
 * event stream passed through FilterFlow and then TriggerFlow: only update sets that target the
 * plaque, or all targets, reach it, and they arrive as bare Unit signals. The controller's scope
 * combines the SDK scope's context with the SDK's main dispatcher.
 */
package plaque

import app.benchmark.Startable
import app.plaque3.WebViewPlugin
import app.plaque5.DeeplinkNavigatorAdapter
import app.plaque5.PlaqueActions
import app.plaque5.PlaqueFeatureImpl
import com.yandex.plus.home.state.UpdateTargetEvent
import component.PlusHomeSdk
import component.SdkInternal
import concurrency.Scopes
import controller.PlaqueController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import plaque.module.PlaqueModule
import plaque.module.PluginDependenciesModule

class PlaqueFactory(
    private val plusHomeSdk: PlusHomeSdk
) : WebViewPlugin.Scope {

    private var events: List<Startable>? = null

    fun createPlaque(): WebViewPlugin {
        // Every cast to SdkInternal throws ClassCastException if the SDK instance does not
        // implement it.
        val dependencies = PluginDependenciesModule(
            plusHomeSdk as SdkInternal,
            null,
            events ?: emptyList()
        )

        val module = PlaqueModule(dependencies)

        return PlaqueFeatureImpl(lazy {
            PlaqueController.create(
                stateFlows = (plusHomeSdk as SdkInternal).attachListener(),
                bridge = module.components,
                actions = PlaqueActions((plusHomeSdk as SdkInternal).actionsHost()),
                deeplinks = DeeplinkNavigatorAdapter((plusHomeSdk as SdkInternal).navigator()),
                clients = (plusHomeSdk as SdkInternal).stateFlows().state(),
                ui = (plusHomeSdk as SdkInternal).uiState(),
                renderer = TriggerFlow(
                    FilterFlow(
                        (plusHomeSdk as SdkInternal).eventSource().flow()
                    )
                ),
                metrics = { plaqueShownEvent() },
                diagnostics = module.logger,
                scope = Scopes.create(
                    (plusHomeSdk as SdkInternal).scope().coroutineContext +
                            (plusHomeSdk as SdkInternal).dependencies().mainDispatcher()
                ),
                dependencies = (plusHomeSdk as SdkInternal).dependencies()
            )
        })
    }

    private fun plaqueShownEvent() = (plusHomeSdk as SdkInternal).createStartable("Plaque.Shown")

    // Passes on only the update sets that concern the plaque.
    internal class FilterFlow(
        private val upstream: Flow<Set<UpdateTargetEvent>>
    ) : Flow<Set<UpdateTargetEvent>> {

        // Each collect subscribes to the upstream again, and nothing is buffered; values pass
        // straight through the wrapping collector.
        override suspend fun collect(collector: FlowCollector<Set<UpdateTargetEvent>>) {
            upstream.collect(FilterCollector(collector))
        }

        private class FilterCollector(
            private val downstream: FlowCollector<Set<UpdateTargetEvent>>
        ) : FlowCollector<Set<UpdateTargetEvent>> {

            override suspend fun emit(value: Set<UpdateTargetEvent>) {
                // A matching set is forwarded whole: {PLAQUE, X} reaches downstream as {PLAQUE,
                // X}, not trimmed to PLAQUE.
                if (value.contains(UpdateTargetEvent.PLAQUE) || value.contains(UpdateTargetEvent.ALL)) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Turns every update set into a plain Unit signal.
    internal class TriggerFlow(
        private val upstream: Flow<Set<UpdateTargetEvent>>
    ) : Flow<Unit> {

        override suspend fun collect(
            collector: FlowCollector<Unit>
        ) {
            upstream.collect(TriggerCollector(collector))
        }

        private class TriggerCollector(
            private val downstream: FlowCollector<Unit>
        ) : FlowCollector<Set<UpdateTargetEvent>> {
            override suspend fun emit(
                value: Set<UpdateTargetEvent>
            ) {
                // The set's contents are dropped, and repeated sets are not merged, so each
                // upstream emission gives exactly one Unit downstream.
                downstream.emit(Unit)
            }
        }
    }
}
