/*
 * Assembles the selrelia component graph from a global BDUI component. It builds an analytics hub
 * and a scenario module from the global dependencies, then builds a view-model module on top of
 * that same scenario module and hands both to SelreliaComponentImpl. Because the scenario module
 * is shared, both modules see one set of providers.
 */
package app.calribex

import auth.AuthSession
import bdui.BduiComponent
import bdui.FeatureFlags
import com.yandex.plus.core.config.Environment
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.bdui.api.PlusTarifficatorMobileBduiArguments
import payinternal.InternalDependencies
import selrelia.SelreliaBaseComponent

/**
 * Component for the mobile BDUI selrelia; exposes environment, auth session and feature flags
 * on top of the base component.
 */
internal interface SelreliaComponent : SelreliaBaseComponent {
    val environment: Environment
    val scenarioStore: AuthSession
    val globalComponent: FeatureFlags

    companion object {
        /**
         * strategy is passed through unchanged to the view-model module. Each call builds new hub,
         * scenario and view-model instances, and nothing is cached.
         */
        fun createComponent(
            arguments: PlusTarifficatorMobileBduiArguments,
            globalComponent: BduiComponent,
            strategy: Int,
        ): SelreliaComponent {
            val analyticsModule = PayUIEvgenHub(
                globalComponent.analytics,
                globalComponent.diagnostics,
                globalComponent.reporter,
            )
            val scenarioModule = SelreliaScenarioModule(
                analyticsModule,
                arguments,
                globalComponent.environment,
                globalComponent.cardProvider,
                globalComponent.offerProvider,
                globalComponent.linkHandler,
                globalComponent.httpClient,
                globalComponent.userProvider,
                globalComponent.authProvider,
                globalComponent.paymentFlow,
                globalComponent.apiClient,
                globalComponent.paymentRepository,
                globalComponent.router
            )
            // internalDependencies is read from the payment repository once and supplies the
            // payment-method use case and the experiment manager. The return inside also exits
            // createComponent itself, so the result of also is never used.
            globalComponent.paymentRepository.internalDependencies.also { internalDependencies: InternalDependencies ->
                return SelreliaComponentImpl(
                    scenarioModule = scenarioModule,
                    viewModelModule = SelreliaViewModelModule(
                        scenarioModule = scenarioModule,
                        arguments = arguments,
                        baseUrl = globalComponent.baseUrl,
                        serviceName = globalComponent.serviceName,
                        paymentMethodsUseCase = internalDependencies.paymentMethodsUseCase,
                        experimentManager = internalDependencies.experimentManager,
                        strategy = strategy
                    )
                )
            }
        }
    }
}
