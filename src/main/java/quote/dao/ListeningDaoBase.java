/*
 * Declares, on top of the QuoteStore operations for ListeningEntity, a suspending total count, a
 * suspending lookup by state capped at a limit, and a non-suspending audio card uuid rewrite.
 */
package quote.dao;

import com.lanvivan.core.data.local.entity.table.ListeningEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import store.QuoteStore;

public abstract class ListeningDaoBase implements QuoteStore<ListeningEntity> {
    public abstract Object countAll(Continuation<? super Integer> continuation);

    public abstract Object findByStateLimited(String status, int limit, Continuation<? super List<ListeningEntity>> continuation);

    public abstract void updateAudioCardUuid(String oldAudioCardUuid, String newAudioCardUuid);
}
