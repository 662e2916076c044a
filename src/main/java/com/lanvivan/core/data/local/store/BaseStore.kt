/*
 * Wraps a QuoteStore dao with save, lookup, delete and insert/update helpers for one entity type.
 * They are offered as Rx Singles, blocking calls or suspend functions, with verbose logging under
 * the given tag. Subclasses add their own queries on the same dao.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.common.logger.Logger
import io.reactivex.Single
import store.QuoteStore

abstract class BaseStore<T>(
    private val dao: QuoteStore<T>,
    private val logTag: String
) {
    companion object

    // region Save
    //-------------------------------------------------------------------------
    fun saveSingle(value: T): Single<T> {
        // The log runs only when the Single is subscribed. The Single emits the passed value once
        // the dao call completes, not a value read back from storage.
        return dao.save(value)
            .doOnSubscribe { Logger.v(logTag) { "saveBlocking(): $value" } }
            .toSingle { value }
    }

    /**
     * Emits the same list that was passed in once the dao call succeeds.
     */
    fun saveAll(list: List<T>): Single<List<T>> =
        dao.insertOrReplaceAllSingle(list).map { list }

    fun saveListBlocking(list: List<T>) {
        Logger.v(logTag) { "saveBlocking(): $list" }
        dao.insertOrReplaceAll(list)
    }

    fun saveBlockingSingle(value: T) {
        dao.insert(value)
    }
    //endregion

    // region Get
    fun lookupSingle(value: T): Single<T> {
        // Emits the value passed in whether or not a stored one already existed.
        return dao.saveIfAbsent(value).toSingle { value }
    }
    //endregion

    // region Delete
    //-------------------------------------------------------------------------
    fun deleteValue(value: T) {
        Logger.v(logTag) { "delete(): value = $value" }
        dao.delete(value)
    }

    fun deleteList(value: List<T>) {
        Logger.v(logTag) { "delete(): value = $value" }
        dao.deleteAll(value)
    }

    fun removeOne(value: T) {
        dao.insert(value)
    }

    suspend fun deleteSuspending(value: List<T>?) {
        Logger.v(logTag) { "deleteSuspend(): value = $value" }
        dao.deleteAllAsync(value)
    }
    //endregion

    // region Insert/Update
    suspend fun insertSuspending(value: T) {
        dao.insertIfAbsentAsync(value)
    }

    suspend fun updateSuspending(value: T) {
        dao.insertAsync(value)
    }
    //endregion
}
