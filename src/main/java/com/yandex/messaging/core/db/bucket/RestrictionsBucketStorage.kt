/*
 * Defines storage for the restrictions bucket, where each saved entry marks a blacklisted user id.
 * Subclasses supply the reads, the cursor and the blacklist check. The lookup helpers here only
 * forward to them, and saveRestrictions rewrites the whole stored set.
 */
package com.yandex.messaging.core.db.bucket

import android.database.Cursor

import com.yandex.messaging.core.net.entities.RestrictionsBucket

abstract class RestrictionsBucketStorage {
    abstract fun getAll(): List<String>

    protected abstract fun clearAll()

    protected abstract fun insertAll(values: List<RestrictionsEntity>)

    abstract fun getCursor(): Cursor?

    abstract fun isBlacklisted(userId: String): Boolean

    fun isBlocked(userId: String): Boolean = isBlacklisted(userId)

    fun getBlockedUsers(): List<String> = getAll()

    fun getRestrictions(): List<String> = getAll()

    fun saveRestrictions(restrictions: RestrictionsBucket.Value) {
        // The clear always runs, so a Value whose blacklist is null leaves the storage empty
        // instead of keeping the old entries.
        clearAll()
        val blacklist = restrictions.blacklist
        if (blacklist != null) {
            val entities = ArrayList<RestrictionsEntity>(blacklist.size)
            for (userId in blacklist) {
                // Every saved entity carries true, since only blacklisted ids are written.
                entities.add(RestrictionsEntity(userId, true))
            }
            insertAll(entities)
        }
    }
}
