/*
 * Derives two values from a composite offer. One is the Google Play product id, taken from the
 * tariff first and otherwise from the first Google Play option. The other is a key that joins the
 * tariff and option ids with colons.
 */
package app.pay.extensions

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

internal val BelveRenCompositeOffers.Offer.googlePlayId: String?
    get() {
        // tariff
        val googlePlayTariff = tariffOffer
            ?.takeIf { it.vendor == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY }
        // A Google Play tariff whose id is null does not count, and the lookup falls through to
        // the options.
        if (googlePlayTariff?.id != null) {
            return googlePlayTariff.id
        }

        // first option
        val googlePlayOption = optionOffers
            .firstOrNull { it.vendor == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY }
        return googlePlayOption?.id
    }

internal val BelveRenCompositeOffers.Offer.key: String
    get() {
        val stringBuilder = StringBuilder()
        // Example: tariff "t" with options "a" and "b" gives "t:a:b". With no tariff, the key is
        // "a:b". A tariff with no options gives "t:".
        tariffOffer?.id?.also { stringBuilder.append("$it:") }
        optionOffers.joinToString(separator = ":", transform = { it.id }).also {
            stringBuilder.append(it)
        }
        return stringBuilder.toString()
    }
