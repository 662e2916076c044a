/*
 * Generic base for local stores: wraps one DAO and exposes save and delete as RxJava Singles,
 * blocking calls and suspend functions, logging under the subclass's tag. The Rx saves emit the
 * value or list the caller passed in, not anything read back from storage, so a subscriber gets
 * its own input once the write completes. Subclasses pass their DAO and tag once at construction.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.common.logger.Logger
import io.reactivex.Single
import store.QuoteStore as BaseDao

abstract class StoreLocal<T>(
    private val baseDao: BaseDao<T>,
    protected val logTag: String
) {

    companion object {
        const val REQUEST_PARAMS_LIMIT: Int = 900
    }

    fun saveRx(value: T): Single<T> {
        return baseDao.save(value)
            .doOnSubscribe {
                Logger.v(logTag, "saveBlocking(): $value")
            }
            .toSingle { value }
    }

    fun saveIfExistsNot(value: T): Single<T> {
        return baseDao.saveIfAbsent(value).toSingle { value }
    }

    fun saveBlocking(value: T) {
        baseDao.insert(value)
    }

    fun saveRx(list: List<T>): Single<List<T>> {
        return baseDao.insertOrReplaceAllSingle(list).map { list }
    }

    fun saveBlockingIfExistsNot(value: T) {
        baseDao.insertIfAbsent(value)
    }

    fun saveBlocking(list: List<T>) {
        Logger.v(logTag, "saveBlocking(): $list")
        baseDao.insertOrReplaceAll(list)
    }

    suspend fun saveSuspendIfNotExists(value: T) {
        baseDao.insertIfAbsentAsync(value)
    }

    suspend fun saveSuspend(value: T) {
        baseDao.insertAsync(value)
    }

    suspend fun saveSuspend(values: List<T>) {
        // Inserts run one after another, each awaited before the next; an exception from one stops
        // the loop, leaving earlier elements already written.
        values.forEach { baseDao.insertAsync(it) }
    }

    fun delete(value: T) {
        Logger.v(logTag, "delete(): value = $value")
        baseDao.delete(value)
    }

    suspend fun deleteSuspend(value: T) {
        Logger.v(logTag, "deleteSuspend(): value = $value")
        // A single value is deleted through the list-form async delete, wrapped in a one-element
        // list.
        baseDao.deleteAllAsync(listOf(value))
    }

    fun delete(value: List<T>) {
        Logger.v(logTag, "delete(): value = $value")
        baseDao.deleteAll(value)
    }

    suspend fun deleteSuspend(value: List<T>) {
        Logger.v(logTag, "deleteSuspend(): value = $value")
        baseDao.deleteAllAsync(value)
    }
}
