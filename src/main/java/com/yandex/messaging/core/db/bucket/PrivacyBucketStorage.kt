/*
 * Converts between a PrivacyBucket.Value and a list of named integer rows, and leaves table access
 * to subclasses. Loading applies each stored row to a fresh Value by field name. Saving clears the
 * storage, then inserts one row for each item that PrivacyBucket.fromValueToList returns.
 */
package com.yandex.messaging.core.db.bucket

import com.yandex.messaging.core.net.entities.PrivacyBucket

abstract class PrivacyBucketStorage {
    protected abstract fun getAll(): List<PrivacyEntity>

    protected abstract fun clearAll()

    protected abstract fun insertAll(values: List<PrivacyEntity>)

    fun get(): PrivacyBucket.Value = loadValue()

    fun loadValue(): PrivacyBucket.Value {
        val value = PrivacyBucket.Value()
        for (entity in getAll()) {
            PrivacyBucket.setFieldValue(value, entity.fieldName, entity.value)
        }
        return value
    }

    fun saveValue(value: PrivacyBucket.Value) {
        // The clear runs first, so rows for fields that are no longer present do not survive the
        // save.
        clearAll()
        val data = PrivacyBucket.fromValueToList(value)
        val entities = ArrayList<PrivacyEntity>(data.size)
        for (privacyData in data) {
            entities.add(PrivacyEntity.fromPrivacyData(privacyData))
        }
        insertAll(entities)
    }
}
