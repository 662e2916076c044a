package app.parsing;

import com.yandex.plus.pay.api.exception.BelveRenParseException;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.internal.model.BelveRenIxriVoReason;

import kotlin.coroutines.Continuation;

/**
 * Suspending check of whether an offer qualifies as a counter offer for the given reason; it may
 * throw BelveRenParseException.
 */
public interface CounterOfferChecker {
    Object checkCounterOffer(BelveRenCompositeOffers.Offer offer, BelveRenIxriVoReason reason, Continuation continuation) throws BelveRenParseException;
}
