/*
 * Receives the purchased offer when its purchase starts and again when it finishes.
 */
package app.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface OfferPurchaseListener {

    void onPurchaseStarted(
            BelveRenCompositeOffers.Offer purchased
    );

    void onPurchaseFinished(
            BelveRenCompositeOffers.Offer purchased
    );
}
