/*
 * Receives the offer when it is tapped or untapped, through separate callbacks.
 */
package app.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface OfferTapListener {

    void onTapped(
            BelveRenCompositeOffers.Offer offer
    );

    void onUntapped(
            BelveRenCompositeOffers.Offer offer
    );
}
