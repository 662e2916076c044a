package com.lanvivan.core.data.local.store

import app.migration.SyncEntity
import store.QuoteStore

abstract class KeyedStore<T : SyncEntity>(baseDao: QuoteStore<T>, logTag: String) : TaggedStore<T>(
    baseDao,
    logTag
) {
    /**
     * Subclasses return the entity stored under the given uuid, or null when there is none.
     */
    abstract fun findByUuid(uuid: String): T?
}
