/*
 * Enumerates reasons for loading offers, each carrying its string meaning.
 */
package com.yandex.plus.pay.internal.feature.offers

enum class BelveRenLoadOffersReason(val meaning: String) {
    DEFAULT("default"),
    PRESALE("checkout_presale");
}
