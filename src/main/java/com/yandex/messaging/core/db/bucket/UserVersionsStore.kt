/*
 * Keeps one stored number per user and answers whether it has reached a given value. putAll
 * replaces all entries, and toMap and getAll rebuild them as a map.
 */
package com.yandex.messaging.core.db.bucket

abstract class UserVersionsStore {
    protected abstract fun clear()

    protected abstract fun getVersion(userId: String): Long?

    protected abstract fun replaceAll(items: List<HiddenPrivateChatsEntity>)

    protected abstract fun getEntries(): List<HiddenPrivateChatsEntity>

    fun isAtLeast(userId: String, version: Long): Boolean {
        val storedVersion = getVersion(userId)
        // A user with no stored value never qualifies; with 100 stored, 100 passes and 101 does
        // not.
        return storedVersion != null && storedVersion >= version
    }

    fun isHidden(userId: String, lastMessageTimestamp: Long): Boolean = isAtLeast(userId, lastMessageTimestamp)

    fun getAll(): Map<String, Long> = toMap()

    fun putAll(value: Map<String, Long>) {
        clear()
        val items = value.map { HiddenPrivateChatsEntity(it.key, it.value) }
        replaceAll(items)
    }

    fun toMap(): Map<String, Long> {
        val map = HashMap<String, Long>()
        for (entry in getEntries()) {
            // If two entries share a user id, the later one in getEntries order wins.
            map[entry.userId] = entry.hideTimestamp
        }
        return map
    }
}
