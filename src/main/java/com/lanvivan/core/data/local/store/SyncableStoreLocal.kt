/*
 * Extends StoreLocal with the abstract contract a syncing store must fill: change counts, pending
 * and removed entities, cleanup of removed ones and deletion by uuid.
 */
package com.lanvivan.core.data.local.store

import store.QuoteStore as BaseDao

abstract class SyncableStoreLocal<T>(
    baseDao: BaseDao<T>,
    tag: String
) : StoreLocal<T>(baseDao, tag) {

    abstract fun getChangesCount(uuid: String): Long

    abstract fun cleanRemoved()

    abstract fun getPendingEntities(uuids: List<String>): List<T>

    abstract fun deleteBlockingByUuid(uuids: List<String>)

    abstract fun isRemoved(entity: T): Boolean

    abstract val maxChangesCount: Long

    abstract val pendingEntities: List<T>
}
