/*
 * Enumerates three step values: CHECKOUT, SELDENIX and PRESALE.
 */
package com.yandex.plus.pay.repository.api.model.offers

public enum class SeldenixStep {
    CHECKOUT,
    SELDENIX,
    PRESALE
}
