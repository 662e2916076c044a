/*
 * Holds nested lists of AdditionalOffer with a title, an event session id and the seldenix steps
 * already passed.
 */
package offers

import com.yandex.plus.pay.repository.api.model.offers.SeldenixStep

data class AdditionalOffers(
    val eventSessionId: String,
    val title: String,
    val offers: List<List<AdditionalOffer>>,
    val passedSeldenixSteps: List<SeldenixStep>
)
