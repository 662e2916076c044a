/*
 * Single suspending purchase call for an offer, returning Object as Kotlin suspend functions do
 * from Java.
 */
package app.plus.offers3;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import kotlin.coroutines.Continuation;

public interface CompositeSeldenixSource {
    Object purchase(BelveRenCompositeOffers.Offer offer, Continuation continuation);
}
