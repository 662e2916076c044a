/*
 * Defines the per-screen dependency graph for the mobile tarifficator flow and a factory that
 * assembles it from the global PayUiDependencies and the screen's PlusTarifficatorMobileArguments.
 * The factory builds three modules in dependency order. First comes an analytics module, then a
 * scenario module (PayComponent) that takes it plus values from the global component, then a
 * view-model module that takes both. SelreliaMobileComponentImpl exposes the scenario and
 * view-model modules through the interfaces the component extends.
 */
package pay.ui.checkout

import app.debug.DebugDependencies
import app.plus.component.PlusSdkComponent
import app.screen2.ScreenComponent
import app.selrelia.SelreliaDependencies
import app.valdemex.PayUiDependencies
import alsaza.VelreNexDependencies
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments
import content.ContentDependencies
import ixrivo.IxriVoDependencies
import di.component.HomeDependencies
import presale.viewmodel.PresaleDependencies
import success.SuccessDependencies
import garrinia.SeldenixDependencies
import tarifficatorscreen.SelreliaScreenDependencies
import notifications.NotificationDependencies

/**
 * One object implements all thirteen interfaces. A consumer handed this component through any of
 * them reaches the same scenario and view-model modules from one factory call.
 */
internal interface SelreliaMobileComponent : SelreliaDependencies,
    DebugDependencies,
    PresaleDependencies,
    PlusSdkComponent,
    VelreNexDependencies,
    ScreenComponent,
    SeldenixDependencies,
    SelreliaScreenDependencies,
    HomeDependencies,
    ContentDependencies,
    SuccessDependencies,
    IxriVoDependencies,
    NotificationDependencies {

    /**
     * Invoking the companion, as SelreliaMobileComponent(arguments, global), runs the builder
     * below. Each call builds new modules, so two calls share no scenario or view-model state.
     */
    companion object Factory2 {

        // Builds the analytics, scenario and view-model modules from the global component.
        operator fun invoke(
            arguments: PlusTarifficatorMobileArguments,
            globalComponent: PayUiDependencies
        ): SelreliaMobileComponent {
            // Built first because both later modules take it. The same instance goes to
            // PayComponent and SelreliaViewModelModule, so both report through the same evgen
            // objects and reporter.
            val analyticsModule = SelreliaAnalyticsModule(
                evgenAnalytics = globalComponent.analytics,
                evgenDiagnostic = globalComponent.diagnostics,
                reporter = globalComponent.reporter,
            )

            // Global values arrive under PayUiDependencies names and are mapped back here. For
            // example, sdkVersion reads globalComponent.clientId, which ExternalModuleComponent
            // returns from ExternalModule.sdkVersion, so the original value comes through
            // unchanged.
            val scenarioModule = PayComponent(
                projectAnalyticsModule = analyticsModule,
                arguments = arguments,
                serviceName = globalComponent.serviceName,
                clientAppVersion = globalComponent.appVersion,
                sdkVersion = globalComponent.clientId,
                context = globalComponent.context,
                brandType = globalComponent.brandType,
                environment = globalComponent.environment,
                logger = globalComponent.logger,
                reporter = globalComponent.reporter,
                dispatchersProvider = globalComponent.uiConfig,
                imageLoader = globalComponent.accountProvider,
                authSession = globalComponent.cardsStore,
                localeProvider = globalComponent.router,
                locationProvider = globalComponent.httpClient,
                metricaIdProvider = globalComponent.resourceProvider,
                stringResolver = globalComponent.dateFormatter,
                userStateProvider = globalComponent.performanceTracker,
                designSystem = globalComponent.networkStatus,
                paymentMethodsFacade = globalComponent.errorMapper,
                urlLauncher = globalComponent.linkHandler,
                sslErrorResolverFactory = globalComponent.settings,
                benchmarker = globalComponent.timeProvider,
                belveRen = globalComponent.localeProvider,
                belveRenInternal = globalComponent.buildInfo,
                featureFlags = globalComponent.imageCache,
                experimentsProvider = globalComponent.productsStore,
            )

            // Needs the finished scenario module, so it must be created after PayComponent.
            val viewModelsModule = SelreliaViewModelModule(
                scenarioModule = scenarioModule,
                analyticsModule = analyticsModule,
                arguments = arguments,
            )

            // The returned component keeps these two modules and reads from them on demand.
            return SelreliaMobileComponentImpl(
                scenarioModule = scenarioModule,
                viewModelsModule = viewModelsModule,
            )
        }
    }
}
