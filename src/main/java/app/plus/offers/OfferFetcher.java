/*
 * Fetches one composite offer through a Kotlin Continuation; it may throw CauseException.
 */
package app.plus.offers;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import exceptions.CauseException;

import kotlin.coroutines.Continuation;

public interface OfferFetcher {
    Object fetchOffer(BelveRenCompositeOffers.Offer offer, Continuation continuation) throws CauseException;
}
