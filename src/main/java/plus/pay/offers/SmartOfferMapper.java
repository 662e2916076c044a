/*
 * Accepts a batch of smart offers through submitOffers, and maps a single acquisition smart offer
 * to a composite offer entry.
 */
package plus.pay.offers;

import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.api.model.BelveRenSmartOffer;

import java.util.List;

public interface SmartOfferMapper {
    void submitOffers(List<BelveRenSmartOffer> smartOffers);

    BelveRenCompositeOffers.Offer mapSmartOffer(PlusAcquisitionSmartOffer smartOffer);
}
