/*
 * Declares the impression table's writes, deletes and queries for one entity type in blocking,
 * RxJava and coroutine forms, so each caller can pick the form that fits its thread. Every method
 * here is abstract, and a concrete subclass supplies the bodies. Uuids tie rows together across
 * the pending, lookup and delete methods.
 */
package app.impressions;

import com.lanvivan.core.data.local.entity.table.ImpressionEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the Impressions table, one row per impression (ImpressionDaoImpl2 is the
 * database's implementation). The Continuation forms are suspend functions.
 */
public abstract class ImpressionDao3 implements store.QuoteStore<ImpressionEntity> {

    public abstract List<Long> insertAll(List<? extends ImpressionEntity> entities);

    public abstract Single<List<Long>> insertAllSingle(List<? extends ImpressionEntity> entities);

    public abstract long insertAndGetId(ImpressionEntity entity);

    public abstract long insertOrIgnoreAndGetId(ImpressionEntity entity);

    public abstract Object insert(ImpressionEntity entity, Continuation<? super Unit> continuation);

    public abstract Object insertOrIgnore(ImpressionEntity entity, Continuation<? super Unit> continuation);

    public abstract Completable save(ImpressionEntity entity);

    public abstract Completable updateRx(ImpressionEntity entity);

    public abstract void delete(ImpressionEntity entity);

    public abstract void deleteImpression(ImpressionEntity impressionEntity);

    public abstract void deleteAll(List<? extends ImpressionEntity> entities);

    public abstract Object deleteAllSuspend(List<? extends ImpressionEntity> entities, Continuation<? super Unit> continuation);

    public abstract void deleteAll();

    public abstract void deleteByUuids(List<String> uuids);

    /** Deletes the rows that are both marked removed and already sent (local status "updated"). */
    public abstract void clearRemovedUpdated();

    public abstract List<ImpressionEntity> getPendingImpressions();

    public abstract List<ImpressionEntity> getPendingByUuids(List<String> uuids);

    public abstract Object getByUuid(String uuid, Continuation<? super ImpressionEntity> continuation);

    /**
     * The return type is a primitive long, so this method cannot hand back null, even for an empty
     * table.
     */
    public abstract long getMaxChangesCount();

    /**
     * The result is a Maybe, which can complete without any value at all.
     */
    public abstract Maybe<Long> getChangesCountByUuid(String uuid);

    public abstract boolean hasImpressionForResource(String resourceUuid, String resourceType);

    /**
     * Each emission is the current count as an Integer, for as long as the subscription lasts.
     */
    public abstract Observable<Integer> observeCount();

    public abstract int updateResourceUuid(String oldResourceUuid, String newResourceUuid);
}
