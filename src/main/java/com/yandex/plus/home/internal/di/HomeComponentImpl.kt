/*
 * Exposes the SDK's modules through the DeeplinkConfiguration interface, mostly by handing on
 * objects taken from the modules once, at construction. The flag-backed members are lambdas that
 * re-read sdkFlags on every call, and the benchmark members are getters that ask benchmarkModule
 * on every access, so these follow later changes while plain vals do not. UpdateTargetsHolder
 * turns target messages from webviews into UpdateTargetEvent sets and sends them to the
 * update-targets repository. Its flow listens to that same repository's updates and keeps only
 * those that concern the pay button, reduced to a bare Unit signal.
 */
package com.yandex.plus.home.internal.di

import android.net.Uri
import auth.GlobalAuthSession
import com.yandex.plus.core.config.Environment
import com.yandex.plus.home.api.lifecycle.ActivityLifecycle
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import com.yandex.plus.home.state.UpdateTargetEvent
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import config.ConfigProvider
import deeplink.DeeplinkConfiguration
import defaults.ComponentDefaults
import flags.isEnabled
import interactor.ConfigInteractor
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import offline.OfflineModeProvider
import session.AuthSession
import ssl.SslErrorResolver
import plus.state.PlusStateUpdater
import targets.UpdateTargetController
import timeout.PayButtonStatsResetTimeout

internal class HomeComponentImpl(
    sdkComponentDependenciesModule: SdkComponentDependenciesModule,
    private val sdkDependenciesModule: SdkDependenciesModule,
    private val benchmarkModule: BenchmarkModule,
    analyticsModule: AnalyticsModule,
    dataModule: DataModule,
    domainModule: DomainModule,
    globalAuthSession: GlobalAuthSession
) : DeeplinkConfiguration {

    override val sdkHost = sdkDependenciesModule.plusAcqAdapter
    override val sessionStorage = dataModule.sessionStorage
    override val environment: Environment = sdkDependenciesModule.environment
    override val serviceName: String = sdkDependenciesModule.serviceName
    override val versionName: String = sdkDependenciesModule.versionName
    /**
     * appVersion() is called once here, so a later change in the adapter's value is not seen
     * through this property.
     */
    override val appVersion: String = sdkDependenciesModule.paySdkAdapter.appVersion()
    override val analytics = LanmeTroDiagnosticsAdapter(analyticsModule)
    override val userDataStore = dataModule.userDataStore
    override val targetsSource = PlusStateUpdater(dataModule.plusStateRepository)
    /**
     * The auth session shares the same stateFlow that is also exposed below and is given the main
     * dispatcher from the shared provider.
     */
    override val authSession = AuthSession(
        globalAuthSession,
        sdkDependenciesModule.stateFlow,
        sdkDependenciesModule.dispatchersProvider.mainDispatcher
    )
    override val configProvider = dataModule.configProvider
    override val featureFlagsStore = dataModule.featureFlagsStore
    override val dispatchersProvider = sdkDependenciesModule.dispatchersProvider
    override val experimentsRepo = dataModule.experimentsRepository
    override val plusTheme = sdkDependenciesModule.localeProvider
    private val paymentMethodsFacade = sdkComponentDependenciesModule.paymentMethodsFacade
    /**
     * Each component instance creates its own defaults object, once.
     */
    override val componentDefaults = ComponentDefaults.create()
    override val source: String = sdkDependenciesModule.source
    override val sdkVersion: String = analyticsModule.sdkVersion
    override val resources = dataModule.resources
    override val updateTargetsHolder: UpdateTargetController = UpdateTargetsHolder(dataModule)
    override val imageLoader = dataModule.imageLoader
    override val logger = sdkDependenciesModule.logger
    /**
     * resourcesProvider is nullable; when the host supplies none, the domain module's default
     * provider is used.
     */
    override val appSettings = sdkDependenciesModule.resourcesProvider
        ?: domainModule.defaultResourcesProvider
    /**
     * This reads the dispatchersProvider property declared above; Kotlin initializes properties in
     * declaration order, so moving that declaration below this one would give null here at
     * construction.
     */
    override val configInteractor = ConfigInteractor(
        sdkComponentDependenciesModule.configSource,
        ConfigProvider(dispatchersProvider.defaultDispatcher),
        sdkDependenciesModule.sdkFlags,
        dispatchersProvider.defaultDispatcher
    )
    override val webConfigurationRepository = dataModule.webConfigurationRepository
    override val paySdkAdapter: PlusPaySdkAdapter = sdkDependenciesModule.paySdkAdapter
    override val stateReducer = domainModule.stateReducer
    override val paymentStore = domainModule.paymentStore
    override val uid: String = sdkDependenciesModule.uid
    override val timeSource = sdkDependenciesModule.timeSource
    /**
     * The flag is read and converted once, at construction: for example, 3000 becomes a 3-second
     * Duration, and later flag changes do not affect this timeout.
     */
    override val timeout = PayButtonStatsResetTimeout(
        sdkDependenciesModule.sdkFlags.readyMessageTimeoutMillis.toDuration(DurationUnit.MILLISECONDS)
    )
    /**
     * The lambda reads the StateFlow's current value on every call rather than capturing a
     * snapshot, so callers always see the latest offline state.
     */
    override val offlineModeProvider = OfflineModeProvider { sdkDependenciesModule.offlineModeStateFlow.value }
    override val webviewConfig = sdkComponentDependenciesModule.messagesAdapter
    override val activityLifecycle: ActivityLifecycle = sdkComponentDependenciesModule.activityLifecycle
    override val lifecycleHelper = sdkDependenciesModule.viewVisibilityAnimator
    override val screenTracker = sdkDependenciesModule.screenTracker
    override val stateFlow = sdkDependenciesModule.stateFlow

    /**
     * This and the following flag lambdas are evaluated on each invocation, so they pick up flag
     * changes without rebuilding the component.
     */
    override val isDefaultEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.defaultEnabledFlag)
    }
    /**
     * A flag with a null value yields an empty set rather than null, and the two host lists below
     * do the same.
     */
    override val allowedHosts: () -> Set<String> = {
        sdkDependenciesModule.sdkFlags.allowedHostsFlag.value ?: emptySet()
    }
    override val jsBridgeAllowedHosts: () -> Set<String> = {
        sdkDependenciesModule.sdkFlags.jsBridgeAllowedHostsFlag.value ?: emptySet()
    }
    override val forbiddenHosts: () -> Set<String> = {
        sdkDependenciesModule.sdkFlags.forbiddenHostsFlag.value ?: emptySet()
    }
    override val hostsForOpenInSystem: () -> Set<String> = { sdkDependenciesModule.sdkFlags.hostsForOpenInSystem }
    override val primaryUri: () -> Uri = { sdkDependenciesModule.weblinksProvider.primaryUri }
    override val secondaryUri: () -> Uri = { sdkDependenciesModule.weblinksProvider.secondaryUri }
    override val selectedCardIdProvider = sdkComponentDependenciesModule.selectedCardIdProvider
    override val isNewUniversalWebviewForHomeEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.newUniversalWebviewForHomeFlag)
    }
    override val isNewUniversalWebviewForSmartEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.newUniversalWebviewForSmartFlag)
    }
    override val isNewUniversalWebviewForStoriesEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.newUniversalWebviewForStoriesFlag)
    }
    override val isNewUniversalWebviewForSimpleEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.newUniversalWebviewForSimpleFlag)
    }
    /**
     * Both flags must be on: with token auth disabled but the new home webview flag off, the
     * result is false. The two lambdas below follow the same pattern for the smart and stories
     * flags.
     */
    override val isHomeWebviewWithoutTokenAuthEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.disableTokenAuthInWebviewsFlag) &&
            isEnabled(sdkDependenciesModule.sdkFlags.newUniversalWebviewForHomeFlag)
    }
    override val isJalvaToWithoutTokenAuthEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.disableTokenAuthInWebviewsFlag) &&
            isEnabled(sdkDependenciesModule.sdkFlags.newUniversalWebviewForSmartFlag)
    }
    override val isJalteNiaWithoutTokenAuthEnabled: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.disableTokenAuthInWebviewsFlag) &&
            isEnabled(sdkDependenciesModule.sdkFlags.newUniversalWebviewForStoriesFlag)
    }
    /**
     * Null is passed through unchanged when the flag has no value, so callers must supply their
     * own fallback duration.
     */
    override val animationDurationMillis: () -> Int? = {
        sdkDependenciesModule.sdkFlags.animationDurationMillisFlag.value
    }
    override val webViewDownwardScrollFriction: () -> Int = {
        sdkDependenciesModule.sdkFlags.webViewDownwardScrollFriction
    }
    override val webViewHideThreshold: () -> Int = { sdkDependenciesModule.sdkFlags.webViewHideThreshold }
    override val isRuntimePermissionsRequestAllowed: () -> Boolean = {
        isEnabled(sdkDependenciesModule.sdkFlags.androidAllowRequestRuntimePermissionsFlag)
    }

    /**
     * Custom getters delegate each read to benchmarkModule instead of caching the value at
     * construction.
     */
    override val webSmartOpenDuration
        get() = benchmarkModule.webSmartOpenDuration
    override val heavyPanelBenchmark
        get() = benchmarkModule.heavyPanelBenchmark
    override val lightPanelBenchmark
        get() = benchmarkModule.lightPanelBenchmark
    override val webStoriesOpenDuration
        get() = benchmarkModule.webStoriesOpenDuration

    /**
     * A new resolver is built on every call, bound to the app context and the caller-given source.
     */
    override fun getSslResolver(source: String) = SslErrorResolver(sdkDependenciesModule.appContext, source)

    /**
     * Sends update requests to the update-targets repository and exposes a flow that fires
     * whenever an update touching the pay button (PAY_BUTTON or ALL) passes through that
     * repository, so both update and reset trigger it.
     */
    class UpdateTargetsHolder(private val dataModule: DataModule) : UpdateTargetController {
        override val flow: Flow<Unit> =
            PayTargetsMapper(PayTargetsFilter(dataModule.updateTargetsRepository.updates))

        override fun update(targets: Collection<OutMessage.UpdateTargetsState.Target>) {
            // The when has no else branch, so adding a Target constant stops compilation until it
            // is mapped here. toSet drops duplicates: [ALL, FAMILY, ALL] becomes {ALL, FAMILY},
            // and an empty collection still sends an empty set.
            val events = targets.map { target ->
                when (target) {
                    OutMessage.UpdateTargetsState.Target.ALL -> UpdateTargetEvent.ALL
                    OutMessage.UpdateTargetsState.Target.PLUS_POINTS -> UpdateTargetEvent.PLUS_AMOUNT
                    OutMessage.UpdateTargetsState.Target.PAYMENT_CONFIGURATION -> UpdateTargetEvent.PAY_BUTTON
                    OutMessage.UpdateTargetsState.Target.TREASURY_STATE -> UpdateTargetEvent.FINTECH
                    OutMessage.UpdateTargetsState.Target.FAMILY -> UpdateTargetEvent.FAMILY
                    OutMessage.UpdateTargetsState.Target.PLAQUE -> UpdateTargetEvent.PLAQUE
                    OutMessage.UpdateTargetsState.Target.DAILY -> UpdateTargetEvent.DAILY
                    OutMessage.UpdateTargetsState.Target.APPWIDGET_DAILY -> UpdateTargetEvent.APPWIDGET_DAILY
                }
            }.toSet()
            dataModule.updateTargetsRepository.requestUpdate(events)
        }

        // Reset always asks for PLUS_AMOUNT and PAY_BUTTON together; because PAY_BUTTON is
        // included, the flow above emits for it.
        override fun reset() {
            dataModule.updateTargetsRepository.requestUpdate(
                setOf(UpdateTargetEvent.PLUS_AMOUNT, UpdateTargetEvent.PAY_BUTTON)
            )
        }
    }

    // Passes on only the updates that concern the pay button.
    private class PayTargetsFilter(
        private val delegate: Flow<Set<UpdateTargetEvent>>
    ) : Flow<Set<UpdateTargetEvent>> {
        /**
         * Nothing is collected from the delegate until this flow is collected, and each emission
         * is checked before it is forwarded downstream.
         */
        override suspend fun collect(collector: FlowCollector<Set<UpdateTargetEvent>>) {
            delegate.collect(object : FlowCollector<Set<UpdateTargetEvent>> {
                override suspend fun emit(value: Set<UpdateTargetEvent>) {
                    // ALL counts as covering the pay button: {ALL} and {PAY_BUTTON, FAMILY} pass,
                    // while {FAMILY} or {PLAQUE} are dropped.
                    if (value.contains(UpdateTargetEvent.PAY_BUTTON) ||
                        value.contains(UpdateTargetEvent.ALL)
                    ) {
                        collector.emit(value)
                    }
                }
            })
        }
    }

    // Drops the targets and signals only that an update happened.
    private class PayTargetsMapper(
        private val delegate: Flow<Set<UpdateTargetEvent>>
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            delegate.collect(object : FlowCollector<Set<UpdateTargetEvent>> {
                override suspend fun emit(value: Set<UpdateTargetEvent>) {
                    // Each passing set becomes exactly one Unit, so two separate updates give two
                    // signals and nothing is merged or deduplicated.
                    collector.emit(Unit)
                }
            })
        }
    }
}
