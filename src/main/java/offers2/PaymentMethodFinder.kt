package offers2

import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails

/**
 * Находит [BelveRenCompositeOfferDetails.PaymentMethod] по id среди методов всех групп.
 */
internal fun BelveRenCompositeOfferDetails.findPaymentMethod(id: String): BelveRenCompositeOfferDetails.PaymentMethod? {
    // Groups and their methods are searched in order, so the first method with a matching id wins;
    // null if none match.
    return paymentMethodsGroups
        .asSequence()
        .flatMap { it.paymentMethods }
        .firstOrNull { it.id == id }
}
