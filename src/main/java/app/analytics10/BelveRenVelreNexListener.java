/*
 * Two callbacks that pair one composite offer with a BelveRenVelreNex value; the second adds an
 * OffersError to the same pair.
 */
package app.analytics10;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.internal.model.BelveRenVelreNex;

public interface BelveRenVelreNexListener {
    void onVelreNex(BelveRenCompositeOffers.Offer offer, BelveRenVelreNex belveRenVelreNex);

    void onVelreNexAction(BelveRenCompositeOffers.Offer offer, BelveRenVelreNex belveRenVelreNex, OffersError offersError);
}
