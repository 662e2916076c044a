package com.yandex.plus.acquisition.sdk.api.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Written from its callers: a composite offer as the acquisition SDK shows it, a tariff and options with their
 * assets, as plus.pay.offers.SmartOffersMapper builds it from the payment SDK's offer.
 */
@Parcelize
public data class PlusAcquisitionOffer(
    val positionId: String,
    val activeTariffId: String?,
    val tariff: PlusAcquisitionProduct?,
    val options: List<PlusAcquisitionProduct>,
    val assets: PlusAcquisitionAssets,
    val meta: Meta,
    val customParams: Map<String, String>,
    val canAttemptSilentPurchase: Boolean,
) : Parcelable {

    @Parcelize
    public data class Meta(
        val sessionId: String,
        val offersBatchId: String,
    ) : Parcelable
}
