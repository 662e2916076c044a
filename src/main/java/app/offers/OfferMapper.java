/*
 * Suspending mapping from a SelreliaContext, with its result returned as an Object.
 */
package app.offers;

import app.melmenex.SelreliaContext;

import kotlin.coroutines.Continuation;

public interface OfferMapper {

    Object map(SelreliaContext selreliaContext, Continuation continuation);
}
