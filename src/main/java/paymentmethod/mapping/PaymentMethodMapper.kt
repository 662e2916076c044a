/*
 * Converts payment SDK payment methods into Plus payment methods. Only Card, YandexBank, SbpToken
 * and NewSbpToken are mapped, and every other kind returns null.
 */
package paymentmethod.mapping

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.plus.core.data.pay.PlusPaymentMethod

internal class PaymentMethodMapper {

    fun map(trustPaymentMethod: PaymentMethod): PlusPaymentMethod? {
        // The when has no else branch, so a new PaymentMethod subtype fails compilation until it
        // is handled here.
        return when(trustPaymentMethod) {
            is PaymentMethod.Card -> {
                // Card ids are unwrapped via value, while SbpToken and YandexBank ids are passed
                // as they are.
                PlusPaymentMethod.Card(id = trustPaymentMethod.id.value)
            }
            is PaymentMethod.Cash -> null
            is PaymentMethod.ChallengePollingMethod -> null
            is PaymentMethod.GooglePay -> null
            is PaymentMethod.NewCard -> null
            is PaymentMethod.NewSbpToken -> PlusPaymentMethod.NewSbpToken
            is PaymentMethod.Sbp -> null
            is PaymentMethod.SbpToken -> PlusPaymentMethod.SbpToken(id = trustPaymentMethod.id, memberName = trustPaymentMethod.memberName)
            is PaymentMethod.Split -> null
            is PaymentMethod.TinkoffCredit -> null
            is PaymentMethod.YandexBank -> {
                PlusPaymentMethod.YbCard(id = trustPaymentMethod.id, isOwner = trustPaymentMethod.isOwner)
            }
        }
    }

}
