package com.lanvivan.core.data.local.store

import C7.BaseDao
import com.lanvivan.common.logger.Logger
import io.reactivex.Single

/**
 * Base store that forwards each save and delete to one BaseDao; Rx, blocking and suspend variants
 * differ only in how the call is run.
 */
abstract class StoreLocal<T>(
    private val baseDao: BaseDao<T>,
    protected val logTag: String
) {

    companion object {
        /**
         * Upper bound callers use when splitting parameter lists for one query.
         */
        const val REQUEST_PARAMS_LIMIT: Int = 900
    }

    fun saveRx(value: T): Single<T> {
        return baseDao.save(value)
            .doOnSubscribe {
                logTag?.logV("saveBlocking(): $value")
            }
            .toSingle { value }
    }

    fun saveIfExistsNot(value: T): Single<T> {
        return baseDao.A(value).toSingle { value }
    }

    fun saveBlocking(value: T) {
        baseDao.B(value)
    }

    fun saveRx(list: List<T>): Single<List<T>> {
        // Emits the input list unchanged, not the DAO result.
        return baseDao.g(list).map { list }
    }

    fun saveBlockingIfExistsNot(value: T) {
        baseDao.r(value)
    }

    fun saveBlocking(list: List<T>) {
        logTag?.logV("saveBlocking(): $list")
        baseDao.t(list)
    }

    suspend fun saveSuspendIfNotExists(value: T) {
        baseDao.f(value)
    }

    suspend fun saveSuspend(value: T) {
        baseDao.n(value)
    }

    suspend fun saveSuspend(values: List<T>) {
        baseDao.y(values)
    }

    fun delete(value: T) {
        logTag?.logV("delete(): value = $value")
        baseDao.c(value)
    }

    suspend fun deleteSuspend(value: T) {
        logTag?.logV("deleteSuspend(): value = $value")
        baseDao.p(value)
    }

    fun delete(value: List<T>) {
        logTag?.logV("delete(): value = $value")
        baseDao.w(value)
    }

    suspend fun deleteSuspend(value: List<T>) {
        logTag?.logV("deleteSuspend(): value = $value")
        baseDao.s(value)
    }
}
