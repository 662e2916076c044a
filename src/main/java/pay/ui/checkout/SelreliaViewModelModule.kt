/*
 * Supplies ViewModelProvider factories for the selrelia screens, each pairing one view model class
 * with a private builder. Each builder fills that view model's constructor from the shared
 * PayComponent, plus the launch arguments or the analytics module's diagnostic sink where needed.
 * A screen hands one of these factories to its ViewModelProvider. When the store has no cached
 * instance, the initializer runs with the provider's CreationExtras as receiver and passes them to
 * the matching create method.
 */
package pay.ui.checkout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.plus.component.CheckoutViewModel
import app.screen2.PaymentViewModel
import app.selrelia.SelreliaViewModel
import app.toolbar.ToolbarViewModel
import cardverification.CardVerificationViewModel
import alsaza.VelreNexViewModel
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments
import content.ContactsViewModel
import ixrivo.IxriVoViewModel
import di.component.FamilyInvitationViewModel
import presale.viewmodel.PresaleViewModel
import success.SuccessViewModel
import tariffoffers.TariffOffersViewModel
import garrinia.SeldenixViewModel

/**
 * Builds every view model of the selrelia screens from the shared pay component, the analytics
 * module and the launch arguments. Each factory property is a getter, so every read returns a new
 * factory object; the view models themselves are still cached by whichever ViewModelStore asks the
 * factory.
 */
internal class SelreliaViewModelModule(
    private val scenarioModule: PayComponent,
    private val analyticsModule: SelreliaAnalyticsModule,
    private val arguments: PlusTarifficatorMobileArguments
) {

    /**
     * Factory.from builds a factory that knows only this one initializer. Asking it for any other
     * class, even a subclass of PresaleViewModel, makes create throw IllegalArgumentException, so
     * each screen must be given the factory whose class it requests.
     */
    val payViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(PresaleViewModel::class.java) {
                // Inside the initializer lambda, this is the CreationExtras the provider passed
                // in, which is why it is forwarded as the builder's argument.
                createPayViewModel(this)
            }
        )

    val hubViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(SelreliaViewModel::class.java) {
                // createHubViewModel derives a SavedStateHandle from these extras. The provider
                // must therefore supply the saved-state registry owner and view model store owner
                // keys, as ComponentActivity and Fragment do by default, or createSavedStateHandle
                // throws.
                createHubViewModel(this)
            }
        )

    val routerViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(PaymentViewModel::class.java) {
                createRouterViewModel(this)
            }
        )

    val summaryViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(SuccessViewModel::class.java) {
                createSummaryViewModel(this)
            }
        )

    val bannerViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(ToolbarViewModel::class.java) {
                createBannerViewModel(this)
            }
        )

    val tariffViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(CardVerificationViewModel::class.java) {
                createTariffViewModel(this)
            }
        )

    val upsellViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(SeldenixViewModel::class.java) {
                createUpsellViewModel(this)
            }
        )

    val paymentViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(CheckoutViewModel::class.java) {
                createPaymentViewModel(this)
            }
        )

    val checkoutViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(VelreNexViewModel::class.java) {
                createCheckoutViewModel(this)
            }
        )

    val legalViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(ContactsViewModel::class.java) {
                createLegalViewModel(this)
            }
        )

    val selectionViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(IxriVoViewModel::class.java) {
                createSelectionViewModel(this)
            }
        )

    val webViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(TariffOffersViewModel::class.java) {
                createWebViewModel(this)
            }
        )

    val optionsViewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.Factory.from(
            ViewModelInitializer(FamilyInvitationViewModel::class.java) {
                createOptionsViewModel(this)
            }
        )

    /**
     * Named arguments keep each dependency tied to its parameter even if
     * FamilyInvitationViewModel's parameter order changes. The positional builders below rely on
     * constructor order instead.
     */
    private fun createOptionsViewModel(extras: CreationExtras): FamilyInvitationViewModel = FamilyInvitationViewModel(
        appStateProvider = scenarioModule.appStateProvider,
        checkoutPresenter = scenarioModule.checkoutPresenter,
        settingsRefresher = scenarioModule.settingsRefresher,
        paymentSetup = scenarioModule.paymentSetup,
        webViewParams = scenarioModule.familyWebViewParams
    )

    /**
     * Arguments are positional, so their order must follow PresaleViewModel's constructor, and two
     * swapped arguments of the same type would still compile.
     */
    private fun createPayViewModel(extras: CreationExtras): PresaleViewModel = PresaleViewModel(
        scenarioModule.appStateProvider,
        scenarioModule.widgetFactory,
        scenarioModule.bottomSheetFactory,
        scenarioModule.paymentAnalytics,
        scenarioModule.paymentOpener,
        scenarioModule.checkoutInteractor,
        scenarioModule.urlLauncher
    )

    /**
     * The flag getters go in as bound references to featureFlags, so the view model reads each
     * flag whenever it invokes them, not once at creation. The SavedStateHandle lets values put
     * into it survive process death and come back in a recreated instance for the same owner.
     */
    private fun createHubViewModel(extras: CreationExtras): SelreliaViewModel = SelreliaViewModel(
        arguments,
        scenarioModule.appStateProvider,
        scenarioModule.paymentSheetFactory,
        scenarioModule.bottomSheetFactory,
        scenarioModule.paymentOpener,
        isPresaleEnabled = scenarioModule.featureFlags::isPresaleEnabled,
        isSilentInAppPaymentEnabled = scenarioModule.featureFlags::isSilentInAppPaymentEnabled,
        savedStateHandle = extras.createSavedStateHandle(),
        offerSelectionFlow = scenarioModule.offerSelectionFlow
    )

    /**
     * The payment kit provider is fetched from belveRenInternal dependencies at each creation
     * rather than held as a field here, so each new view model gets whatever the provider returns
     * at that moment.
     */
    private fun createRouterViewModel(extras: CreationExtras): PaymentViewModel = PaymentViewModel(
        scenarioModule.appStateProvider,
        scenarioModule.serviceHandlers,
        scenarioModule.paymentSheetMediator,
        scenarioModule.settingsRefresher,
        scenarioModule.restrictionsChecker,
        scenarioModule.analyticsSink,
        scenarioModule.paymentOpener,
        scenarioModule.stringResolver,
        scenarioModule.metricaEvents,
        scenarioModule.logger,
        scenarioModule.belveRenInternal.dependencies().paymentKitProvider(),
        analyticsModule.diagnosticSink
    )

    /**
     * isWebSuccessScreenEnabled is likewise a bound reference, so SuccessViewModel sees the flag's
     * value at each check rather than a snapshot.
     */
    private fun createSummaryViewModel(extras: CreationExtras): SuccessViewModel = SuccessViewModel(
        scenarioModule.appStateProvider,
        scenarioModule.settingsRefresher,
        scenarioModule.localizationKey,
        scenarioModule.fintechRepository,
        scenarioModule.balanceRepository,
        scenarioModule.stringResolver,
        scenarioModule.featureFlags::isWebSuccessScreenEnabled,
        scenarioModule.logger,
        scenarioModule.urlLauncher
    )

    /**
     * Takes nothing but the transactions repository, with no app state, logger or analytics
     * dependency.
     */
    private fun createBannerViewModel(extras: CreationExtras): ToolbarViewModel = ToolbarViewModel(
        payTransactionsRepository = scenarioModule.transactionsRepository
    )

    private fun createTariffViewModel(extras: CreationExtras): CardVerificationViewModel = CardVerificationViewModel(
        appStateProvider = scenarioModule.appStateProvider,
        verificationInitiator = scenarioModule.verificationStarter,
        settingsRefresher = scenarioModule.settingsRefresher,
        payCardsRepository = scenarioModule.cardsRepository,
        logger = scenarioModule.logger
    )

    /**
     * Like the router and checkout builders, it takes diagnosticSink last. That property is lazy
     * in SelreliaAnalyticsModule, so whichever of these three builders runs first creates the
     * EvgenWebViewDiagnostics wrapper, and later ones receive that same instance.
     */
    private fun createUpsellViewModel(extras: CreationExtras): SeldenixViewModel = SeldenixViewModel(
        scenarioModule.cardLoader,
        scenarioModule.appStateProvider,
        scenarioModule.paymentSheetMediator,
        scenarioModule.settingsRefresher,
        scenarioModule.stringResolver,
        scenarioModule.checkoutInteractor,
        scenarioModule.urlLauncher,
        scenarioModule.restrictionsChecker,
        scenarioModule.billingStatusSource,
        scenarioModule.payTrackerRepository,
        scenarioModule.logger,
        scenarioModule.belveRenInternal.dependencies().paymentKitProvider(),
        analyticsModule.diagnosticSink
    )

    /**
     * Receives the same arguments object as the hub view model, so both read identical launch
     * arguments. As in the router builder, the payment kit provider is resolved anew for each
     * instance.
     */
    private fun createPaymentViewModel(extras: CreationExtras): CheckoutViewModel = CheckoutViewModel(
        arguments,
        scenarioModule.appStateProvider,
        scenarioModule.paymentHandlers,
        scenarioModule.paymentFlow,
        scenarioModule.paymentSelectionFlow,
        scenarioModule.paymentEngine,
        scenarioModule.paymentSheetMediator,
        scenarioModule.settingsRefresher,
        scenarioModule.analyticsSink,
        scenarioModule.restrictionsChecker,
        scenarioModule.paymentResult,
        scenarioModule.purchaseBatchBuilder,
        scenarioModule.checkoutFeature,
        scenarioModule.urlLauncher,
        scenarioModule.stringResolver,
        scenarioModule.logger,
        scenarioModule.belveRenInternal.dependencies().paymentKitProvider(),
        analyticsModule.diagnosticSink
    )

    /**
     * Gets nothing from SelreliaAnalyticsModule; its reporting goes through scenarioModule's
     * analyticsDataProvider and offersEventsReporter.
     */
    private fun createCheckoutViewModel(extras: CreationExtras): VelreNexViewModel = VelreNexViewModel(
        scenarioModule.paymentOpener,
        scenarioModule.urlLauncher,
        scenarioModule.checkoutInteractor,
        scenarioModule.appStateProvider,
        scenarioModule.analyticsDataProvider,
        scenarioModule.offersEventsReporter
    )

    private fun createLegalViewModel(extras: CreationExtras): ContactsViewModel = ContactsViewModel(
        scenarioModule.appStateProvider,
        scenarioModule.reviewCoordinator,
        scenarioModule.settingsRefresher,
        scenarioModule.errorTracker
    )

    /**
     * Order follows IxriVoViewModel's constructor, with paymentOpener ahead of appStateProvider as
     * in createCheckoutViewModel, so keep it aligned if that constructor changes.
     */
    private fun createSelectionViewModel(extras: CreationExtras): IxriVoViewModel = IxriVoViewModel(
        scenarioModule.paymentOpener,
        scenarioModule.appStateProvider,
        scenarioModule.offerPresenter,
        scenarioModule.ixriVoInteractor,
        scenarioModule.errorFactory,
        scenarioModule.checkoutInteractor,
        scenarioModule.offersLink,
        scenarioModule.ixriVoLinkService,
        scenarioModule.ixriVoSettings
    )

    /**
     * The brand check is wrapped in a lambda rather than evaluated here, so TariffOffersViewModel
     * re-reads brandType and the branding flag on each call. For example, a YANDEX brand with the
     * flag off yields false, and after the flag turns on the next call yields true.
     */
    private fun createWebViewModel(extras: CreationExtras): TariffOffersViewModel = TariffOffersViewModel(
        scenarioModule.appStateProvider,
        scenarioModule.errorFactory,
        scenarioModule.offersSelrelia,
        scenarioModule.fintechRepository,
        scenarioModule.checkoutInteractor,
        scenarioModule.purchaseSettings,
        scenarioModule.urlLauncher,
        scenarioModule.stringResolver,
        scenarioModule.paymentOpener,
        isYandexBrandWithPlus = { isYandexBrandWithPlus() }
    )

    // True only for the Yandex brand with the matching feature flag switched on.
    private fun isYandexBrandWithPlus() = scenarioModule.brandType == PlusSdkBrandType.YANDEX &&
            scenarioModule.featureFlags.isPlusBrandingEnabled()
}
