/*
 * Loads composite offer details through the web success screen repository, with a configuration
 * that depends on the offer's vendor and the optional additional offers. It then passes the
 * details through the injected post-processors and returns the result. If anything fails, it sets
 * an Error status on the current purchase in the context and returns null. Coroutine cancellation
 * is rethrown, except RecoverableCancellationException.
 */
package offers2

import app.coroutines.RecoverableCancellationException
import app.flow3.applyPostProcessors
import app.flow3.toFlowErrorReason
import app.payment.flow2.vendorOf
import app.plus.BelveRenInternal
import app.melmenex.ContextRepository
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.feature.offers.BelveRenOfferDetailsConfiguration
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import java.util.concurrent.CancellationException

/**
 * [GetOfferDetailsInteractor], чья конфигурация [BelveRenOfferDetailsConfiguration] зависит от offer:
 * для нативного вендора включается дополнительный запрос, а `additionalOffers` передаются,
 * если они заданы. После загрузки детали проходят через `postProcessors`; при ошибке статус
 * текущей покупки в контексте становится `Error`.
 */
internal class PurchaseOfferDetailsLoader(
    private val contextRepository: ContextRepository,
    private val belveRenInternal: BelveRenInternal,
    private val postProcessors: List<OfferPostProcessor>,
) : GetOfferDetailsInteractor {

    override suspend fun loadOfferDetails(
        offer: BelveRenCompositeOffers.Offer,
        additionalOffers: BelveRenOfferDetailsConfiguration.AdditionalOffers?,
    ): BelveRenCompositeOfferDetails? {
        // The context is read once, before loading. On failure the Error status is written onto
        // this snapshot, so any context writes made during loading or by post-processors are
        // replaced.
        val startContext = contextRepository.context
        val purchase = startContext.currentPurchase
        // Обычная отмена корутины пробрасывается дальше, остальные ошибки превращаются в failure
        val result = try {
            // c() is applied only for the NATIVE vendor, and b only when additionalOffers is
            // non-null. A non-native offer with null additionalOffers gets an empty configuration
            // block.
            val configuration = BelveRenOfferDetailsConfiguration.create {
                val vendor = offer.vendorOf()
                if (vendor == BelveRenCompositeOffers.Offer.Vendor.NATIVE) {
                    c()
                }

                if (additionalOffers != null) {
                    b(additionalOffers)
                }
            }
            val initialDetails = belveRenInternal.webSuccessScreenRepository
                .loadOfferDetails(offer, configuration)
            Result.success(applyPostProcessors(initialDetails, postProcessors))
        } catch (e: RecoverableCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.onFailure { throwable ->
            contextRepository.context = startContext.copy(
                currentPurchase = purchase.copy(status = PlusTarifficatorPurchase.Status.Error(throwable.toFlowErrorReason())),
            )
        }.getOrNull()
    }
}
