package pay.velrenex;

import com.yandex.plus.pay.api.exception.BelveRenParseException;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BelveRenParser {
    /**
     * Suspending parse of composite offers; the result comes back through the continuation and a
     * parse failure throws BelveRenParseException.
     */
    public abstract Object parseCompositeOffers(List offers, String operator, String s, Continuation continuation) throws BelveRenParseException;
}
