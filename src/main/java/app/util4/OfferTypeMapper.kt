/*
 * Maps web-bridge offer types onto analytics offer types; composite offers have no counterpart and
 * yield null, which callers must handle.
 */
package app.util4

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto

import unnamed.EvgenAnalytics

fun OfferTypeDto.toEvgenOfferType(): EvgenAnalytics.EvgenOfferType? {
    return when (this) {
        OfferTypeDto.TARIFF -> EvgenAnalytics.EvgenOfferType.Tariff
        OfferTypeDto.OPTION -> EvgenAnalytics.EvgenOfferType.Option
        OfferTypeDto.COMPOSITE -> null
    }
}
