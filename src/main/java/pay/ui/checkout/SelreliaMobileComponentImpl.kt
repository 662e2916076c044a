/*
 * Implements SelreliaMobileComponent by forwarding each property to either the scenario module
 * (PayComponent) or the view-model module built by the factory. Every property is a getter
 * evaluated on access, so values are read from the modules each time rather than captured at
 * construction.
 */
package pay.ui.checkout

/**
 * Property names and the module members behind them differ, for example paymentViewModelFactory
 * returns legalViewModelFactory. The mapping is defined only by these getters.
 */
internal class SelreliaMobileComponentImpl(
    private val scenarioModule: PayComponent,
    private val viewModelsModule: SelreliaViewModelModule,
) : SelreliaMobileComponent {

    /**
     * analytics here is the scenario module's logger, not the analytics module the factory
     * created.
     */
    override val analytics get() = scenarioModule.logger
    override val featureSet get() = scenarioModule.purchaseCoordinator
    override val viewModelFactory get() = viewModelsModule.optionsViewModelFactory
    override val viewModelFactory2 get() = viewModelsModule.paymentViewModelFactory
    override val screenRouter get() = scenarioModule.offerSelectionFlow
    override val settingsViewModelFactory get() = viewModelsModule.upsellViewModelFactory
    override val paymentViewModelFactory get() = viewModelsModule.legalViewModelFactory
    override val routerViewModelFactory get() = viewModelsModule.routerViewModelFactory
    override val summaryViewModelFactory get() = viewModelsModule.webViewModelFactory
    override val repository get() = scenarioModule.sslErrorResolverFactory
    /**
     * This getter computes rather than forwards: it calls observeIcon() and takes its current
     * value. Each access therefore yields a snapshot and does not keep watching for later changes.
     */
    override val theme get() = scenarioModule.designSystem.observeIcon().value
    override val network get() = scenarioModule.dispatchersProvider
    override val environment get() = scenarioModule.environment
    override val settings get() = scenarioModule.imageLoader
    override val imageLoader get() = scenarioModule.designSystem
    override val sessionFactory get() = viewModelsModule.bannerViewModelFactory
    override val authSession get() = scenarioModule.authSession
    override val featureFlags get() = scenarioModule.featureFlags
    override val resources get() = scenarioModule.sessionStore
    override val navigationProvider get() = scenarioModule.stateMachine
    override val urlLauncher get() = scenarioModule.urlLauncher
    override val resourceProvider get() = scenarioModule.accountStore
    override val evgenAnalytics get() = scenarioModule.buildConfig
    override val belveRenInternal get() = scenarioModule.sdkSession
    override val localViewModelFactory get() = scenarioModule.errorFactory
    override val listViewModelFactory get() = viewModelsModule.hubViewModelFactory
    override val bannerViewModelFactory get() = viewModelsModule.tariffViewModelFactory
    override val cardViewModelFactory get() = viewModelsModule.selectionViewModelFactory
    override val popupViewModelFactory get() = viewModelsModule.payViewModelFactory
    override val sheetViewModelFactory get() = viewModelsModule.summaryViewModelFactory
    override val dialogViewModelFactory get() = viewModelsModule.checkoutViewModelFactory
}
