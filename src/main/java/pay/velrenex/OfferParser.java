package pay.velrenex;

import com.yandex.plus.pay.api.exception.BelveRenParseException;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import kotlin.coroutines.Continuation;

public interface OfferParser {
    /**
     * Suspending parse of a single composite offer; a parse failure throws BelveRenParseException.
     */
    public abstract Object parseOffer(BelveRenCompositeOffers.Offer s, Continuation continuation) throws BelveRenParseException;
}
