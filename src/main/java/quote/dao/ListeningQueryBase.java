package quote.dao;

import kotlin.coroutines.Continuation;

import store.QuoteStore;

/**
 * Query contract for recent listenings; both calls are suspending.
 */
public abstract class ListeningQueryBase implements QuoteStore {
    public abstract Object findRecent(int limit, Continuation continuation);

    public abstract Object countAll(Continuation<? super Integer> continuation);
}
