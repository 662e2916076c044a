package app.flow3

import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import offers2.OfferPostProcessor

/**
 * Функция-расширение, прогоняющая список оффер-процессоров на деталях оффера.
 *
 * Логика:
 * - Проходит по списку [postProcessors], применяя каждый из них к результату.
 *
 * @param postProcessors список процессоров, которые нужно применить.
 */
internal fun BelveRenCompositeOfferDetails.applyPostProcessors(
    postProcessors: List<OfferPostProcessor>
): BelveRenCompositeOfferDetails {
    // Order matters: each processor gets the previous one's output. An empty list returns this
    // unchanged.
    return postProcessors.fold(this) { acc, postProcessor -> postProcessor.process(acc) }
}
