package com.yandex.plus.pay.api.model

/**
 * Lowest priority value wins; ties keep the first; empty gives null.
 */
fun Collection<BelveRenSmartOffer>.findBestOffer(): BelveRenSmartOffer? {
    return minByOrNull { it.priority }
}
