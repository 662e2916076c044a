/*
 * Checks that PrivacyBucketStorage saves a privacy value as one row per setting, that a second
 * save replaces the first, and that PrivacyEntity's field name maps a single change back onto the
 * matching field of PrivacyBucket.Value.
 */
package com.yandex.messaging.core.db.bucket

import com.yandex.messaging.core.net.entities.PrivacyBucket
import org.junit.Assert.assertEquals
import org.junit.Test

class PrivacyBucketStorageTest {

    /**
     * Keeps rows in a plain list. The base class's saveValue and loadValue work only through
     * getAll, clearAll and insertAll, so the list shows exactly what they write.
     */
    private class InMemoryStorage : PrivacyBucketStorage() {
        val rows = mutableListOf<PrivacyEntity>()
        override fun getAll(): List<PrivacyEntity> = rows.toList()
        override fun clearAll() = rows.clear()
        override fun insertAll(values: List<PrivacyEntity>) {
            rows.addAll(values)
        }
    }

    @Test
    fun savedValueIsStoredAsOneRowPerSettingAndLoadsBack() {
        val storage = InMemoryStorage()
        storage.saveValue(PrivacyBucket.Value().apply { calls = 2; search = 1 })
        storage.saveValue(PrivacyBucket.Value().apply { onlineStatus = 1; privateChats = 2 })

        // The second save replaces the first one's rows.
        assertEquals(5, storage.rows.size)
        val loaded = storage.loadValue()
        // The second save set onlineStatus 1 and privateChats 2. The first save's calls 2 and
        // search 1 are gone and read back as 0, giving [1, 0, 0, 0, 2].
        assertEquals(listOf(1, 0, 0, 0, 2),
            listOf(loaded.onlineStatus, loaded.calls, loaded.invites, loaded.search, loaded.privateChats))
    }

    @Test
    fun privacyChangeNamesTheRowOfItsSetting() {
        val entity = PrivacyEntity.fromPrivacyData(PrivacyBucket.InvitesPrivacyData(2))
        val value = PrivacyBucket.Value()
        // Writing the entity's fieldName and value into an empty Value sets invites to 2, the
        // value the change carried.
        PrivacyBucket.setFieldValue(value, entity.fieldName, entity.value)
        assertEquals(2, value.invites)
    }
}
