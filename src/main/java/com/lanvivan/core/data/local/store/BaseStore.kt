package com.lanvivan.core.data.local.store

import basedao.QuoteStore
import io.reactivex.Single

abstract class BaseStore(
    private val dao: QuoteStore,
    private val logTag: String
) {
    companion object

    // region Save
    //-------------------------------------------------------------------------
    fun saveSingle(value: Any?): Single<Any?> {
        // The value is passed through so callers get back the object they saved once the save
        // completes.
        return dao.save(value)
            .doOnSubscribe { if (logTag != null) logv(namespace = logTag) { "saveBlocking(): $value" } }
            .toSingle { value }
    }

    /**
     * Emits the same list that was passed in, not a reloaded copy.
     */
    fun saveAll(list: List<Any>): Single<List<Any>> =
        dao.saveAll(list).map { list }

    fun saveListBlocking(list: List<Any>) {
        if (logTag != null) logv(namespace = logTag) { "saveBlocking(): $list" }
        dao.saveAllBlocking(list)
    }

    fun saveBlockingSingle(value: Any?) {
        dao.saveBlocking(value)
    }
    //endregion

    // region Get
    fun lookupSingle(value: Any?): Single<Any?> {
        // Emits the value that was given, not the stored row, once the lookup completes.
        return dao.lookup(value).toSingle { value }
    }
    //endregion

    // region Delete
    //-------------------------------------------------------------------------
    fun deleteValue(value: Any?) {
        if (logTag != null) logv(namespace = logTag) { "delete(): value = $value" }
        dao.delete(value)
    }

    fun deleteList(value: List<Any>) {
        if (logTag != null) logv(namespace = logTag) { "delete(): value = $value" }
        dao.deleteAll(value)
    }

    fun removeOne(value: Any?) {
        dao.remove(value)
    }

    /**
     * A null list is passed straight on to the DAO.
     */
    suspend fun deleteSuspending(value: List<Any>?) {
        if (logTag != null) logv(namespace = logTag) { "deleteSuspend(): value = $value" }
        dao.deleteAllSuspending(value)
    }
    //endregion

    // region Insert/Update
    suspend fun insertSuspending(value: Any?) {
        dao.insertSuspending(value)
    }

    suspend fun updateSuspending(value: Any?) {
        dao.updateSuspending(value)
    }
    //endregion
}
