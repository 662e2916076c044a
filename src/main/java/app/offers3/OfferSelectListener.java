/*
 * Receives the offer that has been selected or deselected, one callback for each change.
 */
package app.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface OfferSelectListener {

    void onSelected(
            BelveRenCompositeOffers.Offer offer
    );

    void onDeselected(
            BelveRenCompositeOffers.Offer offer
    );
}
