/*
 * Holds raw card fields, each of which may be null, and turns them into the JSON map sent as the
 * tokenize request's data.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

open class CardData(private val pan: String?,
               private val expirationYear: String?,
               private val expirationMonth: String?,
               private val holderName: String?,
               private val cvn: String?) {

    // Two-digit years are expanded to the 2000s
    private fun fullExpirationYear(): String? {
        // A two-digit year gets a "20" prefix, so "27" becomes "2027". A four-digit "2027" is
        // returned unchanged, and any other length, such as "7", also passes through as it is.
        return if (expirationYear != null) {
            if (expirationYear.length == 2) {
                "20" + this.expirationYear
            } else {
                expirationYear
            }
        } else {
            null
        }

    }

    /**
     * Uses the expanded year from fullExpirationYear rather than the stored value, so "27" is sent
     * as "2027".
     */
    open fun toJson(): MapJSONItem {
        return MapJSONItem()
                .putStringIfPresent("pan", pan)
                .putStringIfPresent("expiration_year", fullExpirationYear())
                .putStringIfPresent("expiration_month", expirationMonth)
                .putStringIfPresent("holder_name", holderName)
                .putStringIfPresent("cvn", cvn)
    }

    companion object {

        private val empty: CardData = CardData(null, null, null, null, null)
    }
}
