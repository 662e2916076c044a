/*
 * Builds the pay SDK's stores, repositories, sync services and routers from the data, analytics
 * and offers-analytics modules it is given, and hands them out through getters. Most services sit
 * in Kotlin lazy holders, so each is built on its first access and reused after that. Build order
 * follows whatever each getter pulls in. One list of closing-offer post-processors is shared by
 * the offers source, offers repository, balance sync, settings store, subscription controller and
 * promo processor. The pay feature flags are read at call time, while restore sessions are built
 * fresh on each request rather than cached.
 */
package com.yandex.plus.pay.internal.di

import authfacade.PlusPayTransactionAuthFacade
import authfacade.TransactionAuthFacadeImpl
import balance.BalanceStore
import balance.BalanceStoreImpl
import card.CardStore
import card.CardStoreImpl
import velrenex.BalanceSync
import velrenex.BalanceSyncImpl
import com.yandex.plus.pay.api.model.SyncType
import com.yandex.plus.pay.common.internal.featureflags.FeatureFlagsHolder
import com.yandex.plus.pay.internal.feature.offers.OffersFeature
import com.yandex.plus.pay.internal.feature.subscription.SubscriptionSync
import com.yandex.plus.pay.internal.feature.subscription.SubscriptionSyncRetrier
import datasource.ActiveOffersDataSource
import datasource.OffersDataRepository
import datasource.OffersDataSourceInteractor
import events.PaymentEventsHub
import events.PaymentEventsHubImpl
import flags.isEnabled
import app.inapp.restore.InAppRestoreStore
import mapping.PriceFormatter
import pay.mapping.PriceMapper
import offers.OfferInteractor
import offers.OfferInteractorImpl
import offers.OffersStore
import offers.OffersStoreImpl
import postprocessing.AnalyticsClosingOfferPostProcessor
import postprocessing.ClosingOfferPostProcessor
import postprocessing.LoggingClosingOfferPostProcessor
import promo.PromoProcessor
import promo.PromoProcessorImpl
import purchase.PurchaseStore
import purchase.PurchaseStoreImpl
import restore.RestoreSession
import app.restore.InAppRestoreListener
import router.PlusPayPaymentRouter
import app.restore.ResetCacheListener
import app.restore.UserConsumerListener
import settings.UserSettingsStore
import settings.UserSettingsStoreImpl
import status.StatusPoller
import status.StatusPollerImpl
import subscriptions.OffersFeatureApi
import subscriptions.SubscriptionController
import subscriptions.SubscriptionControllerImpl
import success.WebSuccessScreenRepository
import app.payment.WebSuccessScreenRepositoryImpl
import sync.SyncRepository
import sync.SyncRepositoryImpl
import app.pay.topup.TopupScreenProvider
import app.pay.topup.TopupScreenRepositoryWrapper
import webflow.OffersAvailability
import webflow.OffersAvailabilityImpl
import webflow.OffersProvider
import webflow.OffersProviderImpl
import webflow.TrustedOffers
import webflow.TrustedOffersImpl

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls to one getter still produce a
 * single instance.
 */
@Suppress("TooManyFunctions")
internal class BelveRenComponent(
    private val commonDependencies: CommonDependencies,
    private val dataModule: DataModule,
    private val analyticsModule: AnalyticsModule,
    private val offersAnalyticsModule: OffersAnalyticsModule,
    private val getPayFlags: () -> FeatureFlagsHolder
) {

    /**
     * Every logging service gets this same logger, read from the analytics module on each call
     * rather than stored here.
     */
    private fun getRequestLogger() = analyticsModule.payLogger

    /**
     * Passed to the sync repository so that it follows the shared session state stream.
     */
    private fun getSyncFlow() = commonDependencies.sessionState.flow

    private val offersDataSource = lazy { createOffersDataSource() }
    private fun getOffersDataSource(): OffersDataSourceInteractor = offersDataSource.value
    /**
     * Wires the shared post-processor list and the cache-controller listener. The result is one of
     * the two candidates that getActiveOffersDataSource can return.
     */
    private fun createOffersDataSource(): OffersDataSourceInteractor {
        return OffersDataSourceInteractor(
            offersSourceApi = dataModule.getCompositeOffersApi(),
            velreNexLoader = getOfferHandlers(),
            belveRenPresaleListener = offersAnalyticsModule.cacheController
        )
    }

    private val offersDataRepository = lazy { createOffersDataRepository() }
    private fun getOffersDataRepository(): OffersDataRepository = offersDataRepository.value
    /**
     * The candidate used when the pay flag is off. It reports through the same composite-offers
     * listener as the subscription controller.
     */
    private fun createOffersDataRepository(): OffersDataRepository {
        return OffersDataRepository(
            offersApi = dataModule.getOffersApi(),
            offerHandlers = getOfferHandlers(),
            payLogger = getRequestLogger(),
            offerReporter = analyticsModule.offersAnalytics,
            belveRenCompositeOffersListener = offersAnalyticsModule.offersSource
        )
    }

    private val balanceSync = lazy { createBalanceSync() }
    fun getBalanceSync(): BalanceSync = balanceSync.value
    /**
     * Uses the shared post-processor list, so balance sync handles closing offers with the same
     * handler instances as the other services.
     */
    private fun createBalanceSync() = BalanceSyncImpl(
        balanceApi = dataModule.getVelreNexApi(),
        velreNexLoaders = getOfferHandlers(),
        belveRenVelreNexListener = offersAnalyticsModule.tariffRepository
    )

    private val userSettingsStore = lazy { createUserSettingsStore() }
    fun getUserSettingsStore(): UserSettingsStore = userSettingsStore.value
    private fun createUserSettingsStore() = UserSettingsStoreImpl(
        api = dataModule.getUserSettingsApi(),
        offerLoaders = getOfferHandlers(),
        belveRenCounterOfferListener = offersAnalyticsModule.balanceStore
    )

    private val priceFormatter = lazy { createPriceFormatter() }
    private fun getPriceFormatter(): PriceFormatter = priceFormatter.value
    private fun createPriceFormatter(): PriceFormatter = PriceFormatter(
        priceMapper = PriceMapper()
    )

    private val paymentRouter = lazy { createPaymentRouter() }
    fun getPaymentRouter(): PlusPayPaymentRouter = paymentRouter.value
    /**
     * Building the router also builds the purchase store, because the reset-cache listener takes
     * it directly. The restore listener gets a lambda instead, so each call to it builds a new
     * restore session for all sync types.
     */
    private fun createPaymentRouter(): PlusPayPaymentRouter {
        val resetCacheListener = ResetCacheListener(getPurchaseStore())
        return PlusPayPaymentRouter.create(
            resetCacheListener,
            InAppRestoreListener(syncAll = { createSyncAll() }),
            UserConsumerListener(
                consumerProvider = commonDependencies.consumerProvider
            )
        )
    }

    private val authFacade = lazy { createAuthFacade() }
    fun getAuthFacade(): PlusPayTransactionAuthFacade = authFacade.value
    private fun createAuthFacade(): PlusPayTransactionAuthFacade {
        return PlusPayTransactionAuthFacade.create(
            transactionAuthListener = TransactionAuthFacadeImpl(
                consumerProvider = commonDependencies.consumerProvider
            )
        )
    }

    private val offersStore = lazy { createOffersStore() }
    fun getOffersStore(): OffersStore = offersStore.value
    /**
     * getFlags is a function reference, so the store reads the current enabled-flag set each time
     * it needs it instead of a snapshot taken at construction.
     */
    private fun createOffersStore() = OffersStoreImpl(
        paymentApi = dataModule.getPaymentApi(),
        paymentsInfoProvider = commonDependencies.config.paymentsConfig,
        getFlags = ::loadEnabledFlags,
        httpClient = commonDependencies.httpClient
    )

    private val purchaseStore = lazy { createPurchaseStore() }
    fun getPurchaseStore(): PurchaseStore = purchaseStore.value
    private fun createPurchaseStore(): PurchaseStore {
        return PurchaseStoreImpl(
            payLogger = getRequestLogger(),
            purchaseApi = dataModule.getPurchaseApi(),
            subscriptionApi = dataModule.getSubscriptionApi(),
            offersApi = dataModule.getOffersApi(),
        )
    }

    private val offersFeature = lazy { createOffersFeature() }
    fun getOffersFeature(): OffersFeatureApi = offersFeature.value
    private fun createOffersFeature() = OffersFeature(
        offersApi = dataModule.getOffersApi(),
        paymentApi = dataModule.getPaymentApi(),
        payLogger = getRequestLogger()
    )

    private val offerInteractor = lazy { createOfferInteractor() }
    fun getOfferInteractor(): OfferInteractor = offerInteractor.value
    private fun createOfferInteractor() = OfferInteractorImpl(
        googleReceiptApi = dataModule.getGoogleReceiptApi()
    )

    private val subscriptionSync = lazy { createSubscriptionSync() }
    internal fun getSubscriptionSync(): SubscriptionSync = subscriptionSync.value
    /**
     * The retry settings are fixed here in milliseconds: up to 60 attempts, 1000 ms between
     * retries and a 2000 ms limit per request.
     */
    private fun createSubscriptionSync() = SubscriptionSyncRetrier(
        subscriptionSyncApi = dataModule.getSubscriptionSyncApi(),
        payLogger = getRequestLogger(),
        clock = analyticsModule.clock,
        attempts = 60,
        retryIntervalMillis = 1000L,
        requestTimeout = 2000L
    )

    /**
     * Built once and shared, so every service that takes offer handlers works with the same two
     * post-processor instances.
     */
    private val offerHandlers = lazy { createEventHandlers() }

    /**
     * Typed as Lazy of the interface, so the getter exposes only SubscriptionController.
     */
    private val subscriptionController: Lazy<SubscriptionController> = lazy { createSubscriptionController() }
    internal fun getSubscriptionController(): SubscriptionController = subscriptionController.value
    /**
     * Passes the data module's subscription cache and an empty flags list. It reports through both
     * the offers analytics and the composite-offers listener.
     */
    private fun createSubscriptionController() =
        SubscriptionControllerImpl(
            offersApi = dataModule.getOffersApi(),
            plusFlags = listOf(),
            offerHandlers = getOfferHandlers(),
            offersCache = dataModule.getSubscriptionCache(),
            payLogger = getRequestLogger(),
            belveRenOfferListener = analyticsModule.offersAnalytics,
            belveRenCompositeOffersListener = offersAnalyticsModule.offersSource,
        )

    /**
     * Logging comes before analytics in the list, and any consumer that walks the list meets them
     * in that order.
     */
    private fun createEventHandlers(): List<ClosingOfferPostProcessor> = listOf(
        LoggingClosingOfferPostProcessor(payLogger = getRequestLogger()),
        AnalyticsClosingOfferPostProcessor(
            paymentApi = dataModule.getPaymentApi(),
            payLogger = getRequestLogger(),
            offerEventsAnalyticsReporter = analyticsModule.velreNexAnalytics,
        )
    )
    private fun getOfferHandlers(): List<ClosingOfferPostProcessor> = offerHandlers.value

    private val paymentEventsHub = lazy { createPaymentEventsHub() }
    fun getPaymentEvents(): PaymentEventsHub = paymentEventsHub.value
    /**
     * Reports through the subscription-records listener and also receives the payment API.
     */
    private fun createPaymentEventsHub(): PaymentEventsHubImpl {
        return PaymentEventsHubImpl(
            api = dataModule.getPaymentEventsApi(),
            belveRenOfferListener = offersAnalyticsModule.subscriptionRecords,
            paymentApi = dataModule.getPaymentApi(),
            payLogger = getRequestLogger(),
        )
    }

    private val syncRepository = lazy { createSyncRepository() }
    internal fun getSyncRepository(): SyncRepository = syncRepository.value
    /**
     * Follows the session state flow, so sync work tracks changes in the shared session.
     */
    private fun createSyncRepository() = SyncRepositoryImpl(
        sessionStateFlow = getSyncFlow(),
        syncApi = dataModule.getSyncApi(),
        payLogger = getRequestLogger()
    )

    // The pay feature flag selects which offers data source is active.
    fun getActiveOffersDataSource(): ActiveOffersDataSource = when (getPayFlags().flags.isEnabled) {
        // Each candidate is cached in its own lazy holder. Flipping the flag between calls
        // therefore switches between two stable instances rather than creating new ones.
        true -> getOffersDataSource()
        false -> getOffersDataRepository()
    }

    private val offersProvider = lazy { createOffersProvider() }
    internal fun getOffersProvider(): OffersProvider = offersProvider.value
    /**
     * This and the next two services share the offers-data-source API and the cached price
     * formatter. Only this one also takes the coroutine scope and the sync analytics.
     */
    private fun createOffersProvider() = OffersProviderImpl(
        scope = commonDependencies.scope,
        offersSourceApi = dataModule.getOffersDataSourceApi(),
        syncAnalyticsReporter = analyticsModule.syncAnalytics,
        priceFormatter = getPriceFormatter(),
        payLogger = getRequestLogger(),
    )

    private val offersAvailability = lazy { createOffersAvailability() }
    internal fun getOffersAvailability(): OffersAvailability = offersAvailability.value
    private fun createOffersAvailability() = OffersAvailabilityImpl(
        offersSourceApi = dataModule.getOffersDataSourceApi(),
        priceFormatter = getPriceFormatter(),
        payLogger = getRequestLogger(),
    )

    private val trustedOffers = lazy { createTrustedOffers() }
    internal fun getTrustedOffers(): TrustedOffers = trustedOffers.value
    /**
     * Reads from both the offers-data-source API and the trusted-offers API.
     */
    private fun createTrustedOffers() = TrustedOffersImpl(
        offersApi = dataModule.getOffersDataSourceApi(),
        trustedOffersApi = dataModule.getTrustedOffersApi(),
        priceFormatter = getPriceFormatter(),
        payLogger = getRequestLogger(),
    )

    private val statusPoller = lazy { createStatusPoller() }
    fun getStatusPoller(): StatusPoller = statusPoller.value
    private fun createStatusPoller() = StatusPollerImpl(
        webInviteApi = dataModule.getWebInviteApi(),
        payLogger = getRequestLogger()
    )

    private val cardStore = lazy { createCardStore() }
    fun getCardStore(): CardStore = cardStore.value
    private fun createCardStore() = CardStoreImpl(
        cardApi = dataModule.getCardApi(), payLogger = getRequestLogger()
    )

    private val balanceStore = lazy { createBalanceStore() }
    fun getBalanceStore(): BalanceStore = balanceStore.value
    private fun createBalanceStore() = BalanceStoreImpl(
        balanceApi = dataModule.getBalanceApi(),
        payLogger = getRequestLogger()
    )

    private val promoProcessor = lazy { createPromoProcessor() }
    fun getPromoProcessor(): PromoProcessor = promoProcessor.value
    /**
     * Reports through the offers-analytics module's networkConfig reporter and shares the
     * post-processor list.
     */
    private fun createPromoProcessor() = PromoProcessorImpl(
        smartOffersApi = dataModule.getSmartOffersApi(),
        offerHandlers = getOfferHandlers(),
        networkConfig = offersAnalyticsModule.networkConfig,
    )

    private val promoCodeRepository = lazy { createPromoCodeRepository() }
    fun getPromoCodeRepository(): TopupScreenProvider = promoCodeRepository.value
    /**
     * Exposed as a TopupScreenProvider built over the data module's top-up API.
     */
    private fun createPromoCodeRepository() = TopupScreenRepositoryWrapper(
        promoCodeApi = dataModule.getTopupApi()
    )

    private val userProfileSource = lazy { createUserProfileSource() }
    fun getUserProfileSource(): WebSuccessScreenRepository = userProfileSource.value
    private fun createUserProfileSource(): WebSuccessScreenRepositoryImpl {
        return WebSuccessScreenRepositoryImpl(dataModule.getProfileApi())
    }

    /**
     * A null flag-flow value becomes an empty set, so callers never receive null. The value is
     * read on each call.
     */
    private fun loadEnabledFlags() = getPayFlags().flagsFlow.value ?: emptySet()

    /**
     * Unlike the cached services, this builds a new restore session on every call. The sessions
     * still share the component's offer interactor, subscription sync and purchase store. The
     * logger here is the same one getRequestLogger returns.
     */
    fun createSyncFacade(syncTypes: Set<SyncType>): RestoreSession {
        val payConfiguration = commonDependencies.config
        val payLogger = analyticsModule.payLogger

        return InAppRestoreStore(
            paymentApi = dataModule.getPaymentApi(),
            offerInteractor = getOfferInteractor(),
            subscriptionSync = getSubscriptionSync(),
            purchaseStore = getPurchaseStore(),
            syncAnalyticsReporter = analyticsModule.syncAnalytics,
            payLogger = payLogger,
            syncTypes = syncTypes,
            payConfiguration = payConfiguration.registry
        )
    }
    /**
     * Asks for every sync type in SyncType.all(). The in-app restore listener calls it through its
     * lambda.
     */
    private fun createSyncAll() = createSyncFacade(SyncType.all())

    private companion object
}
