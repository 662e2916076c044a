/*
 * Declares the AudioCardEntity store: blocking, Flow and continuation-based lookups by uuid, plus
 * listing, counting, clearing and batch deletion by uuid list.
 */
package quote.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.lanvivan.core.data.local.entity.table.AudioCardEntity;

import store.QuoteStore;

public abstract class ContentDao implements QuoteStore<AudioCardEntity> {
    public abstract List<AudioCardEntity> getByUuids(List<String> uuids);

    public abstract AudioCardEntity getByUuid(String uuid);

    public abstract Flow<AudioCardEntity> observeByUuid(String uuid);

    public abstract Object findByUuid(String uuid, Continuation<? super AudioCardEntity> continuation);

    public abstract List<AudioCardEntity> getAll();

    public abstract long count();

    public abstract void clear();

    /**
     * Its continuation receives a Boolean rather than an entity, unlike findByUuid.
     */
    public abstract Object getByUuidSuspend(String uuid, Continuation<? super Boolean> continuation);

    public abstract void deleteByUuids(List<String> uuids);
}
