/*
 * Receives the offer whose details have been opened or closed, one callback for each.
 */
package app.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface OfferDetailsListener {

    void onDetailsOpened(
            BelveRenCompositeOffers.Offer offer
    );

    void onDetailsClosed(
            BelveRenCompositeOffers.Offer offer
    );
}
