/*
 * Notified with the offer when closing it is requested and when the close completes.
 */
package app.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface OfferCloseListener {

    void onCloseRequested(
            BelveRenCompositeOffers.Offer offer
    );

    void onCloseCompleted(
            BelveRenCompositeOffers.Offer offer
    );
}
