/*
 * Adds coroutine-style operations on downloader tasks to QuoteStore. Each takes a Continuation and
 * returns Object, which is the Java shape of a Kotlin suspend function.
 */
package downloader.dao;

import java.util.List;

import app.tasks4.TaskEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import store.QuoteStore;

public interface DownloaderTaskDao extends QuoteStore {

    /**
     * Removes every task whose uuid appears in the list.
     */
    Object deleteByUuids(List<String> uuids, Continuation<? super Unit> $completion);

    /**
     * Удаляет все таски для типа
     */
    Object deleteByType(String dataType, Continuation<? super Unit> $completion);

    /**
     * Resolves to the tasks of the given data type.
     */
    Object getByType(String type, Continuation<? super List<TaskEntity>> $completion);

    /**
     * Обновляет data_uuid у всех тасков со старым data_uuid
     */
    Object updateDataUuid(
            String oldDataUuid, String newDataUuid, Continuation<? super Integer> $reference
    );
}
