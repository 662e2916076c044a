/*
 * Fetches smart offers for a target and feature set and returns them as acquisition smart offers.
 * It builds payment analytics params from the source and the caller's experiments and custom
 * params, queries the offers repository, and passes a successful result to the analytics mapper.
 * Any failure other than cancellation becomes an empty list, so callers cannot tell an error from
 * having no offers.
 */
package plus.pay.offers

import pay.errors.AbortException
import analytics5.PayAnalyticsParamsFactory
import app.api.BelveRenComponent
import com.yandex.plus.acquisition.sdk.pay.common.api.PaymentApi
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import java.util.concurrent.CancellationException

internal class SmartOffersRepository(
    private val belveRen: BelveRenComponent,
    private val payAnalyticsParamsFactory: PayAnalyticsParamsFactory,
    private val smartOffersMapper: AnalyticsMapper
) : PaymentApi {

    override suspend fun processPayment(
        target: String,
        features: Set<String>,
        attributes: Map<String, String>,
        source: String,
        oneClick: Boolean,
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params
    ): List<PlusAcquisitionSmartOffer> {
        val result = try {
            val payAnalyticsParams = payAnalyticsParamsFactory.create(
                source = source,
                analyticsParams = analyticsParams.experiments,
                customParams = analyticsParams.customParams
            )
            val paySmartOffers = belveRen.offersRepository.getSmartOffers(
                target = target,
                features = features,
                attributes = attributes,
                analyticsParams = payAnalyticsParams,
                oneClick = oneClick
            )
            Result.success(paySmartOffers)
        } catch (ex: AbortException) {
            Result.failure(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
        // A failed request yields no offers; mapping happens only for a successful one
        return result.fold(
            onSuccess = { paySmartOffers -> smartOffersMapper.buildAnalyticsItems(paySmartOffers, analyticsParams) },
            onFailure = { emptyList() }
        )
    }
}
