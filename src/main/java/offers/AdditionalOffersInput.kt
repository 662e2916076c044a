package offers

import com.yandex.plus.pay.repository.api.model.offers.SeldenixStep

/**
 * Input carries only identifiers and selection state, not display text, alongside the seldenix steps
 * already passed.
 */
data class AdditionalOffersInput(
    val passedSeldenixSteps: List<SeldenixStep>,
    val offers: List<Offer>
) {
    data class Offer(
        val offerName: String,
        val offersBatchId: String,
        val positionId: String,
        val seldenixStep: SeldenixStep,
        val isSelected: Boolean
    )
}
