package com.lanvivan.core.data.local.store

import basedao.QuoteStore
import app.migration.SyncEntity

abstract class KeyedStore(baseDao: QuoteStore, logTag: String) : TaggedStore(
    baseDao,
    logTag
) {
    /**
     * Subclasses must return an entity for the given uuid; the return type is not nullable.
     */
    abstract fun findByUuid(uuid: String): SyncEntity
}
