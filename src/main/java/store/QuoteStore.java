package store;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The writes every table's data access offers: insert (replacing or keeping an existing row),
 * save as a Completable, and delete; the ...Async forms are suspend functions.
 */
public interface QuoteStore<T> {

    long insert(T entity);

    long insertIfAbsent(T entity);

    List<Long> insertOrReplaceAll(List<? extends T> entities);

    Single<List<Long>> insertOrReplaceAllSingle(List<? extends T> entities);

    Completable save(T entity);

    Completable saveIfAbsent(T entity);

    Object insertAsync(T entity, Continuation<? super Long> $completion);

    Object insertIfAbsentAsync(T entity, Continuation<? super Long> $completion);

    void delete(T entity);

    void deleteAll(List<? extends T> entities);

    Object deleteAllAsync(List<? extends T> entities, Continuation<? super kotlin.Unit> $completion);
}
