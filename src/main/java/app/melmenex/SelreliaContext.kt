package app.melmenex

import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import java.util.UUID

public data class SelreliaContext(
    public val purchaseSessionId: UUID,
    public val currentPurchase: PlusTarifficatorPurchase,
    public val purchasesHistory: List<PlusTarifficatorPurchase>,
    public val analyticsParams: BelveRenPaymentAnalyticsParams,
    public val externalCallerPayload: Map<String, Any?>,
) {

    /**
     * Falls back to currentPurchase only when the history is empty.
     */
    public val latestPurchase: PlusTarifficatorPurchase
        get() = purchasesHistory.lastOrNull() ?: currentPurchase

    // Latest purchase made with the same offer as the first one in the history.
    public val initialOfferPurchase: PlusTarifficatorPurchase
        get() = if (purchasesHistory.isEmpty()) {
            currentPurchase
        } else {
            val firstOffer = purchasesHistory.first().offer
            purchasesHistory.last { it.offer == firstOffer }
        }

    /**
     * Keeps the name PlusSelreliaContext in the output instead of the generated data-class
     * name.
     */
    override fun toString(): String =
        "PlusSelreliaContext(purchaseSessionId=" + purchaseSessionId +
            ", currentPurchase=" + currentPurchase +
            ", purchasesHistory=" + purchasesHistory +
            ", analyticsParams=" + analyticsParams +
            ", externalCallerPayload=" + externalCallerPayload + ")"
}
