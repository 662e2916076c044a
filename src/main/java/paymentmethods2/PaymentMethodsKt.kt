/*
 * Extension helpers for choosing payment methods in offer details. firstPaymentMethod looks only
 * at the first group. isNewPaymentMethod searches every group by id and reports whether the found
 * method's type is one of the three NEW_ kinds.
 */
package paymentmethods2

import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails

internal fun BelveRenCompositeOfferDetails.firstPaymentMethod(): BelveRenCompositeOfferDetails.PaymentMethod? {
    // Returns null when there are no groups or the first group is empty, even if later groups have
    // methods.
    return paymentMethodsGroups.firstOrNull()?.paymentMethods?.firstOrNull()
}

internal fun BelveRenCompositeOfferDetails.isNewPaymentMethod(paymentMethodId: String): Boolean {
    // On duplicate ids the first match across groups wins; an unknown id gives a null type and so
    // false.
    return when (paymentMethodsGroups.asSequence().paymentMethods().firstOrNull { method -> method.id == paymentMethodId }?.type) {
        BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_CARD,
        BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_YB_CARD,
        BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_SBP -> true
        BelveRenCompositeOfferDetails.PaymentMethod.Type.CARD,
        BelveRenCompositeOfferDetails.PaymentMethod.Type.SBP,
        null -> false
    }
}

private fun Sequence<BelveRenCompositeOfferDetails.PaymentMethodsGroup>.paymentMethods(): Sequence<BelveRenCompositeOfferDetails.PaymentMethod> {
    // Lazy flattening lets firstOrNull stop at the first matching method without visiting later
    // groups.
    return flatMap { it.paymentMethods }
}
