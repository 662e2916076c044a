/*
 * Callbacks that each take a BelveRenCompositeOffers value: one pairs it with an OffersError, one
 * adds screen, action, label and a parameter map, and one takes it alone.
 */
package app.analytics10;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import java.util.Map;

public interface BelveRenCompositeOffersListener {
    void onOffers(BelveRenCompositeOffers belveRenCompositeOffers, OffersError offersError);

    void onOffersEvent(BelveRenCompositeOffers belveRenCompositeOffers, String screen, String action, String label, Map params);

    void onOffersShown(BelveRenCompositeOffers belveRenCompositeOffers);
}
