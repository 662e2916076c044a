/*
 * Reports two kinds of payment events for a smart offer to analytics and to the user module. Each
 * entry point first maps the offer through the cache and drops the event when mapping yields null.
 * It then reports on a background coroutine, so the caller returns before anything is sent. Both
 * entry points share one scope.
 */
package analytics5

import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import plus.pay.offers.SmartOfferMapper
import app.api.BelveRenComponent

internal class PaymentAnalyticsReporter(
    ioDispatcher: CoroutineDispatcher,
    private val belveRen: BelveRenComponent,
    private val payAnalyticsParamsFactory: PayAnalyticsParamsSource,
    private val payPaymentAnalyticsParamsFactory: PaymentAnalyticsParamsSource,
    private val smartOffersCache: SmartOfferMapper,
) : PlusAcquisitionPaymentAnalytics {

    /**
     * SupervisorJob keeps one failed report from cancelling the scope and the reports launched
     * after it.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    override fun a(
        smartOffer: PlusAcquisitionSmartOffer,
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
    ) {
        val offer = smartOffersCache.mapSmartOffer(smartOffer) ?: return
        // Inside the coroutine the two calls run in order; if the analytics call throws, the user
        // module call is skipped.
        scope.launch {
            belveRen.analytics.b(
                offer,
                payPaymentAnalyticsParamsFactory.createParams(
                    smartOffer.place,
                    smartOffer.f(),
                    analyticsParams.c(),
                    analyticsParams.a()
                )
            )

            belveRen.userModule.b(
                offer,
                smartOffer.g(),
                smartOffer.place,
                smartOffer.f(),
                analyticsParams.c(),
                analyticsParams.a(),
            )
        }
    }

    override fun b(
        smartOffer: PlusAcquisitionSmartOffer,
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
    ) {
        val offer = smartOffersCache.mapSmartOffer(smartOffer) ?: return
        scope.launch {
            // Unlike a, this path uses the pay params factory, passing smartOffer.e().b() as the
            // session id and analyticsParams.b() as the experiments.
            belveRen.analytics.a(
                offer,
                payAnalyticsParamsFactory.createParams(
                    smartOffer.e().b(),
                    analyticsParams.b(),
                    analyticsParams.a()
                )
            )

            belveRen.userModule.a(
                offer,
                smartOffer.g(),
                smartOffer.place,
                smartOffer.f(),
                analyticsParams.c(),
                analyticsParams.a(),
            )
        }
    }

}
