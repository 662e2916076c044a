/*
 * Two callbacks on a single composite offer, the second also carrying an OffersError.
 */
package app.analytics10;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface BelveRenOfferListener {
    void onOffer(BelveRenCompositeOffers.Offer offer);

    void onOfferAction(BelveRenCompositeOffers.Offer offer, OffersError offersError);
}
