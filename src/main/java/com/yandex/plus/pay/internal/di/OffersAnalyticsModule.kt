/*
 * Builds the offers analytics reporters that the pay component consumes, all backed by one lazily
 * created events-analytics instance. That instance sends each event to the analytics module's
 * event reporter as a DWH-type event. Session and device-scope data come from the providers built
 * here. Each public reporter is a lazy property, created on first read and reused after that; two
 * of them also query experiments on demand through loadPlusAccount.
 */
package com.yandex.plus.pay.internal.di

import android.os.Build
import auth.AuthSession
import com.yandex.plus.pay.common.api.model.PlusPayPlatform
import com.yandex.plus.pay.reporter.api.BelveRenEvent
import evgen.AnalyticsScope
import unnamed.EvgenOffersAnalytics
import unnamed.EvgenOffersPlatform
import evgen.LogSink
import unnamed.PlusPaymentAnalyticEvent
import unnamed.ScopeProvider
import evgen.SessionProvider
import experiments.ExperimentsRepository
import plus.experiments.PlusExperiments
import metrics.getLongerSide
import metrics.getShorterSide
import app.analytics10.CardBindingAnalyticsImpl
import app.analytics10.CheckoutAnalyticsImpl
import app.analytics10.ClosingOffersAnalyticsReporter
import app.analytics10.IxriVoAnalyticsReporter
import app.analytics10.ErrorAnalyticsImpl
import app.analytics10.EventsAnalyticsImpl
import app.analytics10.OfferEventsAnalyticsReporter
import app.analytics10.OffersAnalyticsReporter
import app.analytics10.OffersLoadAnalyticsImpl
import app.analytics10.BelveRenAnalyticsListener
import app.analytics10.BelveRenVelreNexListener
import app.analytics10.BelveRenCompositeOffersListener
import app.analytics10.BelveRenCounterOfferListener
import app.analytics10.BelveRenOfferListener
import app.analytics10.BelveRenPresaleListener
import app.analytics10.PresaleAnalyticsReporter
import app.analytics10.SuccessAnalyticsImpl
import app.analytics10.SeldenixAnalyticsImpl
import app.analytics10.SeldenixOffersAnalyticsImpl
import app.offers3.OfferCloseListener
import app.offers3.OfferDetailsListener
import app.offers3.OfferPurchaseListener
import app.offers3.OfferReporter
import app.offers3.OfferSelectListener
import app.offers3.OfferStateListener
import app.offers3.OfferTapListener
import java.util.UUID

@Suppress("TooManyFunctions")
internal class OffersAnalyticsModule(
    private val commonDependencies: CommonDependencies,
    private val analyticsModule: AnalyticsModule,
    private val getExperimentsRepository: () -> ExperimentsRepository
) {
    /**
     * This one instance backs every reporter below. Building it also builds the session and scope
     * providers.
     */
    private val analytics = lazy { createAnalytics() }
    private fun getAnalytics() = analytics.value
    private fun createAnalytics() = EvgenOffersAnalytics(
        logSink = object : LogSink {
            // Wraps the event name and parameters unchanged in a DWH-typed event and hands it to
            // the analytics module's reporter.
            override fun writeLog(event: String, parameters: Map<String, Any?>) {
                analyticsModule
                    .eventReporter
                    .reporter(BelveRenEvent(BelveRenEvent.Type.DWH, event, parameters))
            }
        },
        sessionProvider = getSessionProvider(),
        scopeProvider = getDeviceInfoProvider()
    )

    private val sessionProvider = lazy { createSessionProvider() }
    fun getSessionProvider(): SessionProvider = sessionProvider.value
    private fun createSessionProvider() = object : SessionProvider {
        // Each call creates a new random session id and takes the current time, so separate calls
        // get separate ids. With no SDK user id, uid is the literal "no_value".
        override fun getSession(): PlusPaymentAnalyticEvent {
            return PlusPaymentAnalyticEvent(
                sessionId = UUID.randomUUID().toString(),
                sessionCreationTime = System.currentTimeMillis(),
                uid = AuthSession.getSdkUserId(commonDependencies.sessionState)?.toString() ?: "no_value"
            )
        }
    }

    private val deviceInfoProvider = lazy { createDeviceInfoProvider() }
    fun getDeviceInfoProvider(): ScopeProvider = deviceInfoProvider.value
    private fun createDeviceInfoProvider() = object : ScopeProvider {
        // Recomputed on every call, so it reflects the current display metrics and dependency
        // values.
        override fun getScope(): AnalyticsScope {
            val displayMetrics = commonDependencies.context.resources.displayMetrics
            val model = Build.MODEL
            // Width takes the longer side and height the shorter, so orientation does not matter.
            // For example, a 1080×2400 display reports width "2400" and height "1080".
            val screenWidth = displayMetrics.getLongerSide().toString()
            val screenHeight = displayMetrics.getShorterSide().toString()
            val screenDpi = displayMetrics.densityDpi.toString()
            val osVersion = Build.VERSION.SDK_INT.toString()
            val vendor = Build.MANUFACTURER
            val fuid = commonDependencies.deviceIds.uuid.orEmpty()
            val deviceId = commonDependencies.deviceIds.deviceId.orEmpty()
            val appVersion = commonDependencies.appVersion
            // A missing version code becomes -1.
            val appBuild = commonDependencies.versionCode?.toInt() ?: -1
            val language = commonDependencies.language
            val region = commonDependencies.country
            val platform = PlusPayPlatform.fromContext(commonDependencies.context)
            // The when has no else branch, so any new PlusPayPlatform value has to be mapped here
            // before the code compiles.
            val evgenPlatform = when (platform) {
                PlusPayPlatform.ANDROID -> EvgenOffersPlatform.Android
                PlusPayPlatform.ANDROID_TV -> EvgenOffersPlatform.AndroidTv
            }
            return AnalyticsScope(
                deviceModel = model,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                fuid = fuid,
                deviceId = deviceId,
                appVersion = appVersion,
                appBuild = appBuild,
                language = language,
                region = region,
                platform = evgenPlatform,
                osVersion = osVersion,
                vendor = vendor,
                screenDpi = screenDpi
            )
        }
    }

    /**
     * getOrNull turns a failed experiments result into null, so reporters receive no experiments
     * instead of an exception.
     */
    private fun loadPlusAccount(): PlusExperiments? {
        return getExperimentsRepository().getExperiments().getOrNull()
    }

    /**
     * Used by the pay component's promo processor. Its experiment provider calls loadPlusAccount
     * on each use rather than once.
     */
    val networkConfig: BelveRenAnalyticsListener by lazy { createNetworkConfig() }
    private fun createNetworkConfig() =
        OffersAnalyticsReporter(
            analytics = getAnalytics(),
            scope = commonDependencies.scope,
            dispatchers = commonDependencies.dispatchers,
            experimentProvider = { loadPlusAccount() }
        )

    /**
     * From here on, most reporters take only the shared analytics instance.
     */
    val pricingConfig: OfferReporter by lazy { createPricingConfig() }
    private fun createPricingConfig() = EventsAnalyticsImpl(getAnalytics())

    /**
     * Shared by the offers data repository and the subscription controller, and like networkConfig
     * it looks up experiments on demand.
     */
    val offersSource: BelveRenCompositeOffersListener by lazy { createOffersSource() }
    private fun createOffersSource() =
        OffersLoadAnalyticsImpl(
            analytics = getAnalytics(),
            scope = commonDependencies.scope,
            dispatchers = commonDependencies.dispatchers,
            experimentProvider = { loadPlusAccount() }
        )

    val cacheStore: OfferSelectListener by lazy { createCacheStore() }
    private fun createCacheStore() = CardBindingAnalyticsImpl(getAnalytics())

    val userStore: OfferStateListener by lazy { createUserStore() }
    private fun createUserStore() = CheckoutAnalyticsImpl(getAnalytics())

    val purchaseConfig: OfferTapListener by lazy { createPurchaseConfig() }
    private fun createPurchaseConfig() = OfferEventsAnalyticsReporter(getAnalytics())

    val channelState: OfferPurchaseListener by lazy { createChannelState() }
    private fun createChannelState() = SuccessAnalyticsImpl(getAnalytics())

    /**
     * The pay component's payment events hub reports through this listener.
     */
    val subscriptionRecords: BelveRenOfferListener by lazy { createSubscriptionRecords() }
    private fun createSubscriptionRecords() = SeldenixOffersAnalyticsImpl(getAnalytics())

    val merchantInfo: OfferCloseListener by lazy { createMerchantInfo() }
    private fun createMerchantInfo() = SeldenixAnalyticsImpl(getAnalytics())

    /**
     * Consumed by the pay component's balance sync.
     */
    val tariffRepository: BelveRenVelreNexListener by lazy { createTariffRepository() }
    private fun createTariffRepository() = ClosingOffersAnalyticsReporter(getAnalytics())

    /**
     * Consumed by the pay component's user settings store.
     */
    val balanceStore: BelveRenCounterOfferListener by lazy { createBalanceStore() }
    private fun createBalanceStore() = IxriVoAnalyticsReporter(getAnalytics())

    val cardNumberStore: OfferDetailsListener by lazy { createCardNumberStore() }
    private fun createCardNumberStore() = ErrorAnalyticsImpl(getAnalytics())

    /**
     * Consumed by the pay component's offers data source.
     */
    val cacheController: BelveRenPresaleListener by lazy { createCacheController() }
    private fun createCacheController() = PresaleAnalyticsReporter(getAnalytics())

    companion object
}
