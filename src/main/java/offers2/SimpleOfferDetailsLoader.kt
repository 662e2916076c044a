/*
 * Loads composite offer details with a fixed configuration that ignores additionalOffers, then
 * passes them through the post-processors and returns them. On any failure other than plain
 * coroutine cancellation, it stores an Error status on the current purchase and returns null.
 */
package offers2

import app.coroutines.RecoverableCancellationException
import app.flow3.applyPostProcessors
import app.flow3.toFlowErrorReason
import app.plus.BelveRenInternal
import app.melmenex.ContextRepository
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.feature.offers.BelveRenOfferDetailsConfiguration
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import java.util.concurrent.CancellationException

/**
 * [GetOfferDetailsInteractor] с минимальной конфигурацией: `additionalOffers` не учитываются.
 * После загрузки детали проходят через `postProcessors`; при ошибке статус текущей покупки
 * в контексте становится `Error`.
 */
internal class SimpleOfferDetailsLoader(
    private val contextRepository: ContextRepository,
    private val belveRenInternal: BelveRenInternal,
    private val postProcessors: List<OfferPostProcessor>,
) : GetOfferDetailsInteractor {

    override suspend fun loadOfferDetails(
        offer: BelveRenCompositeOffers.Offer,
        additionalOffers: BelveRenOfferDetailsConfiguration.AdditionalOffers?,
    ): BelveRenCompositeOfferDetails? {
        val startContext = contextRepository.context
        val purchase = startContext.currentPurchase

        // Обычная отмена корутины пробрасывается дальше, остальные ошибки превращаются в failure
        val result = try {
            // The configuration depends on neither the offer nor additionalOffers; only d() is
            // applied.
            val configuration = BelveRenOfferDetailsConfiguration.create {
                d()
            }
            val offerDetails = belveRenInternal.webSuccessScreenRepository.loadOfferDetails(offer, configuration)
            // applyPostProcessors runs inside the try block. If it throws, that also ends in the
            // Error status and a null result.
            Result.success(applyPostProcessors(offerDetails, postProcessors))
        } catch (e: RecoverableCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // On failure, the Error status goes onto a copy of the context read at the start, and
        // getOrNull then returns null. On success, the context is left as the post-processors set
        // it.
        return result.onFailure { throwable ->
            contextRepository.context = startContext.copy(
                currentPurchase = purchase.copy(status = PlusTarifficatorPurchase.Status.Error(throwable.toFlowErrorReason())),
            )
        }.getOrNull()
    }
}
