/*
 * Declares two suspending reads over the raw QuoteStore type: Reading2Entity rows capped by a
 * limit, and a total count returned as Integer.
 */
package quote.dao;

import com.lanvivan.core.data.local.entity.table.Reading2Entity;

import java.util.List;

import kotlin.coroutines.Continuation;

import store.QuoteStore;

public abstract class ListeningQueryBase implements QuoteStore {
    public abstract Object findRecent(int limit, Continuation<? super List<Reading2Entity>> continuation);

    public abstract Object countAll(Continuation<? super Integer> continuation);
}
