/*
 * Two callbacks that pair one offer from BelveRenCompositeOffers with a BelveRenIxriVo; the second
 * also carries an OffersError.
 */
package app.analytics10;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.internal.model.BelveRenIxriVo;

public interface BelveRenCounterOfferListener {
    void onCounterOffer(BelveRenCompositeOffers.Offer offer, BelveRenIxriVo belveRenIxriVo);

    void onCounterOfferSelected(BelveRenCompositeOffers.Offer offer, BelveRenIxriVo belveRenIxriVo, OffersError offersError);
}
