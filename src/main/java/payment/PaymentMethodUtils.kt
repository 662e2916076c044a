/*
 * Lookup returns the first payment method whose identifier or any alternative id equals the given
 * id, else null. Normalizing rebuilds a NewCard with spaces removed from the number, so "1234
 * 5678" becomes "12345678", and keeps every other field.
 */
package payment

import com.yandex.xplat.payment.sdk.AvailableMethods
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentMethod

object PaymentMethodUtils {

    fun findPaymentMethod(methods: AvailableMethods, id: String): PaymentMethod? = findMethod(methods, id)

    fun normalizeCard(card: NewCard): NewCard = stripCardSpaces(card)

    private fun findMethod(methods: AvailableMethods, id: String) =
        methods.getPaymentMethods().firstOrNull { it.getIdentifier() == id || it.getAlternativeIds().contains(id) }

    private fun stripCardSpaces(card: NewCard) =
        NewCard(card.getCardNumber().replace(" ", ""), card.getExpirationMonth(), card.getExpirationYear(), card.getCvn(), card.getShouldBeStored())
}
