/*
 * Declares the entry point for building scenario screens. A caller first obtains a
 * BelveRenSdkBduiScenarioFactory from the companion create, which fixes app and SDK identification
 * values for that instance. Each createScenario call then supplies per-scenario inputs (context,
 * offer, UI collaborators, payment and auth services, exit callbacks, dispatchers and scope) and
 * returns a PlusScenarioScreenFactory.
 */
package app.dalsania.factories

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import analytics.BelveRenSdkAnalytics
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.data.StringResolver
import app.payments.codec.PayloadHelper
import app.ui.icons.IconProvider
import auth.AuthDataPass
import auth.AuthLauncher
import authurl.GetAuthorizedUrlInteractor
import benchmark.PlusSdkBenchmark
import com.yandex.plus.bdui.plus.scenario.PlusScenarioPlatform
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.evsanix.api.PlusEvsaNix
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import images.ImageLoader
import interaction.PlusSdkPaySdkInteractionApi
import app.log.LogSink
import metrica.MetricaIdsProvider
import metrica.MetricaReporterProvider
import offerwebview.PlusSdkUrlToOfferWebViewScenario
import paymethods.PaymentMethodsDelegate
import reporting.PlusSdkReporter
import screens.PlusScenarioScreenFactory
import session.PlusSdkPaySessionIdProvider
import urlparams.PlusSdkPayAuthorizedParamsForUrlProvider
import urls.UrlLauncher
import virtualpay.VirtualPayReporter
import webfragment.BaseWebViewFragment
import webview.PlusSdkPaymentWebViewClientProvider

interface BelveRenSdkBduiScenarioFactory {

    companion object {
        /**
         * clientAppBuild is the only nullable argument; the five identification Strings and the
         * platform are all required and passed on to the returned instance.
         */
        fun create(
            packageName: String,
            appVersionName: String,
            clientAppBuild: Long?,
            sdkVersion: String,
            sdkType: String,
            platform: PlusScenarioPlatform,
            serviceName: String
        ): BelveRenSdkBduiScenarioFactory {
            // Arguments are passed positionally in declaration order. Because packageName,
            // appVersionName, sdkVersion, sdkType and serviceName are all String, a reordered
            // constructor would still compile and silently swap values, so keep both lists in
            // step.
            return BelveRenSdkBduiScenarioFactoryImpl(
                packageName,
                appVersionName,
                clientAppBuild,
                sdkVersion,
                sdkType,
                platform,
                serviceName
            )
        }
    }

    /**
     * Callers may pass null for metricaApiKey, authLauncher, baseWebViewFragment,
     * metricaReporterProvider and lifecycleOwner; every other argument is required. Exit paths
     * arrive as separate callbacks, and only exitOpenOffer takes a value (Any?). uiDispatcher and
     * executeDispatcher share one type, as do the many () -> Unit callbacks, so a swapped argument
     * compiles unnoticed, which makes passing them by name advisable.
     */
    fun createScenario(
        context: Context,
        offer: BelveRenCompositeOffers.Offer,
        paymentApiAnalyticsTag: Int,
        scenarioTag: String,
        onErrorExit: () -> Unit,
        onSuccessExit: () -> Unit,
        unauthMode: PlusSdkBrandType,
        stringResolver: StringResolver,
        imageLoader: ImageLoader,
        iconProvider: IconProvider,
        urlLauncher: UrlLauncher,
        richTextRenderer: RichTextRenderer,
        paymentMethodsDelegate: PaymentMethodsDelegate,
        paymentApi: PlusSdkPaySdkInteractionApi,
        analytics: BelveRenSdkAnalytics,
        payloadHelper: PayloadHelper,
        getAuthorizedUrlInteractor: GetAuthorizedUrlInteractor,
        bduiEvsaNix: PlusEvsaNix,
        metricaApiKey: MetricaIdsProvider?,
        partnerId: String,
        webViewClientProvider: PlusSdkPaymentWebViewClientProvider,
        closeAuthFlow: () -> Unit,
        authLauncher: AuthLauncher?,
        authDataPass: AuthDataPass,
        baseWebViewFragment: BaseWebViewFragment?,
        authorizedParamsForUrlProvider: PlusSdkPayAuthorizedParamsForUrlProvider,
        plusSdkUrlToOfferWebViewScenario: PlusSdkUrlToOfferWebViewScenario,
        sessionIdProvider: PlusSdkPaySessionIdProvider,
        plusSdkReporter: PlusSdkReporter,
        metricaReporterProvider: MetricaReporterProvider?,
        exitWithSuccessfulPayment: () -> Unit,
        exitWithFailedPayment: () -> Unit,
        exitWithCancelledPayment: () -> Unit,
        exitWithFinishedFlow: () -> Unit,
        plusSdkBenchmark: PlusSdkBenchmark,
        exitShowUrl: () -> Unit,
        exitShowOffers: () -> Unit,
        exitOpenOffer: (Any?) -> Unit,
        uiDispatcher: CoroutineDispatcher,
        executeDispatcher: CoroutineDispatcher,
        uiScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner?,
        logger: LogSink,
        virtualPayReporter: VirtualPayReporter
    ): PlusScenarioScreenFactory
}
