/*
 * Declares queries returning AudioComposite results as an RxJava Single, a Flow or through a
 * continuation, keyed by one uuid or a list of uuids.
 */
package quote.dao;

import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ContentQueries {

    Single<List<AudioComposite>> saveAllSingle(List<String> items);


    Flow<List<AudioComposite>> observeAll(List<String> uuids);

    Object getByUuidSuspend(String uuid, Continuation<? super AudioComposite> continuation);

    /**
     * Also takes an array of field names alongside the uuid list.
     */
    Object queryUuidsWithFields(List<String> uuids, String[] fields, Continuation<? super List<AudioComposite>> cont);


    Flow<AudioComposite> observeByUuidOne(String uuid);
    Flow<List<AudioComposite>> observeByUuids(List<String> uuids);

}
