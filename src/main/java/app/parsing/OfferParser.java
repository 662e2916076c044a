/*
 * Suspending parse of available offers for a business currency, platform and locale; it may throw
 * BelveRenParseException.
 */
package app.parsing;

import com.yandex.plus.pay.api.exception.BelveRenParseException;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface OfferParser {
    Object parseOffers(List availableOffers, String businessCurrency, String businessPlatform, String locale, Continuation continuation) throws BelveRenParseException;
}
