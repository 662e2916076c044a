/*
 * Syncable store limited to SyncEntity types that must also look an entity up by uuid, possibly
 * returning null.
 */
package com.lanvivan.core.data.local.store

import app.migration.SyncEntity as SyncableDiffEntity
import store.QuoteStore as BaseDao

abstract class SyncableWithDiffStoreLocal<T : SyncableDiffEntity>(
    baseDao: BaseDao<T>,
    logTag: String
) : SyncableStoreLocal<T>(baseDao, logTag) {

    abstract fun getByUuidBlocking(uuid: String): T?
}
