/*
 * Receives an offer on activation and deactivation, and with a raw list of states whenever those
 * states change.
 */
package app.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import java.util.List;

public interface OfferStateListener {

    void onActivated(
            BelveRenCompositeOffers.Offer offer
    );

    void onStatesChanged(
            BelveRenCompositeOffers.Offer offer,
            List states
    );

    void onDeactivated(
            BelveRenCompositeOffers.Offer offer
    );
}
