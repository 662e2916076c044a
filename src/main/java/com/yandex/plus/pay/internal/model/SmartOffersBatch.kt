/*
 * Pairs one session id string with a list of BelveRenSmartOffer values.
 */
package com.yandex.plus.pay.internal.model

import com.yandex.plus.pay.api.model.BelveRenSmartOffer

data class SmartOffersBatch(
    val sessionId: String,
    val offers: List<BelveRenSmartOffer>,
)
