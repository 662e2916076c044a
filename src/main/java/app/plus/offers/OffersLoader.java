/*
 * Loads offers from a list and two strings through a Continuation; it may throw
 * BelveRenParseException.
 */
package app.plus.offers;

import com.yandex.plus.pay.api.exception.BelveRenParseException;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface OffersLoader {
    Object loadOffers(List list, String value, String otherValue, Continuation continuation) throws BelveRenParseException;
}
