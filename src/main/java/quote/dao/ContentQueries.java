package quote.dao;

import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Reactive and suspending queries over content looked up by uuid.
 */
public interface ContentQueries {

    Single saveAllSingle(List items);


    Flow observeAll(List uuids);

    Object getByUuidSuspend(String uuid, Continuation continuation);

    /**
     * Each returned item carries only the requested fields.
     */
    Object queryUuidsWithFields(List uuids, String[] fields, Continuation cont);


    Flow observeByUuidOne(String uuid);
    Flow observeByUuids(List uuids);

}
