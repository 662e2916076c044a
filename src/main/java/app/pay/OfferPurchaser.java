package app.pay;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import kotlin.coroutines.Continuation;

/**
 * Provides ability to buy one of the offers
 */
public interface OfferPurchaser {

    /**
     * Purchase given offer
     */
    Object purchase(BelveRenCompositeOffers.Offer offer, Continuation continuation);
}
