/*
 * Immutable data the checkout screen is built from: products, grouped payment methods, an optional
 * agreement and payment-via line, legal texts and button labels. Being data classes, instances
 * compare by all fields.
 */
package checkout

import com.yandex.plus.core.data.common.PlusThemedImage

internal data class CheckoutContent(
    val title: String,
    val products: List<Product>,
    val paymentMethodsGroups: List<PaymentMethodsGroup>,
    val agreement: Agreement?,
    val legalTexts: List<CharSequence>,
    val paymentText: String,
    val paymentDescription: String,
    val paymentVia: PaymentVia?,
    val buttonText: String,
    val onsales: List<Any>
) {
    data class PaymentVia(
        val logoRes: Int,
        val text: String
    )

    data class Product(
        val logo: PlusThemedImage,
        val title: String?,
        val subTitle: String?,
        val text: String?,
    )

    /**
     * Methods and promos are typed as Any, so consumers must cast each element to use it.
     */
    data class PaymentMethodsGroup(
        val title: String,
        val paymentMethods: List<Any>,
        val paymentPromos: List<Any>,
    )

    /**
     * Pairs the agreement text with whether it is currently checked.
     */
    data class Agreement(
        val agreementText: CharSequence,
        val isAgreementsChecked: Boolean,
    )
}
