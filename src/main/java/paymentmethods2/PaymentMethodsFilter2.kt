/*
 * Narrows offer details to the payment methods currently usable. Each group keeps only the methods
 * that pass isMethodAvailable, in their original order, and groups left empty are dropped.
 * Availability combines flag lambdas, which are read for each method, with features reported by
 * the facade.
 */
package paymentmethods2

import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails.PaymentMethod.Type
import offers2.OfferPostProcessor
import plus.payment.PaymentMethodsFacade

internal class PaymentMethodsFilter2(
    private val paymentMethodsFacade: PaymentMethodsFacade,
    private val isSbpEnabled: () -> Boolean,
    private val isNewYbCardOnCheckoutEnabled: () -> Boolean,
) : OfferPostProcessor {

    override fun process(offerDetails: BelveRenCompositeOfferDetails): BelveRenCompositeOfferDetails {
        val paymentMethodsGroups = offerDetails.paymentMethodsGroups
            .map { paymentMethodsGroup ->
                val filteredMethods = paymentMethodsGroup.paymentMethods
                    .filter { paymentMethod ->
                        isMethodAvailable(paymentMethod)
                    }
                paymentMethodsGroup.copy(
                    paymentMethods = filteredMethods,
                )
            }

        // Example: groups [[SBP], [CARD, SBP]] with SBP disabled become [[CARD]], because the
        // first group ends up empty and is removed.
        return offerDetails.copy(
            paymentMethodsGroups = paymentMethodsGroups.filter { paymentMethodsGroup -> paymentMethodsGroup.paymentMethods.isNotEmpty() },
        )
    }

    private fun isMethodAvailable(paymentMethod: BelveRenCompositeOfferDetails.PaymentMethod): Boolean {
        // Fetched once for every method checked, even for types that never use it.
        val supportedFeatures = paymentMethodsFacade.getSupportedFeatures()

        // Used as an expression, this when must cover every Type, so adding a type forces a branch
        // here.
        return when (paymentMethod.type) {
            Type.CARD -> true
            Type.NEW_CARD -> true
            // A null widgetUrls, or one that is not valid, makes this false even when the flag is
            // on.
            Type.NEW_YB_CARD -> isNewYbCardOnCheckoutEnabled() && paymentMethod.widgetUrls?.isValid() == true
            // A new SBP method needs both facade support and the flag; an existing SBP method
            // needs only the flag.
            Type.NEW_SBP -> supportedFeatures.isSbpSupported() && isSbpEnabled()
            Type.SBP -> isSbpEnabled()
        }
    }
}
