package offers

import com.yandex.plus.pay.repository.api.model.offers.SeldenixStep
import com.yandex.plus.pay.repository.api.model.offers.SeldenixType

/**
 * Offer shown as one seldenix option; offersToReplace holds pairs of strings, and isAvailable and
 * isSelected are independent flags, so an offer may be selected yet unavailable.
 */
data class AdditionalOffer(
    val offerName: String,
    val offersBatchId: String,
    val positionId: String,
    val title: String,
    val text: String,
    val additionalText: String,
    val benefits: List<String>,
    val disclaimer: String?,
    val iconImages: Map<String, String>,
    val isAvailable: Boolean,
    val isSelected: Boolean,
    val offersToReplace: List<Pair<String, String>>,
    val seldenixStep: SeldenixStep,
    val seldenixType: SeldenixType,
)
