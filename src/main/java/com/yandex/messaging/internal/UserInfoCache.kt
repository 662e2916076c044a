/*
 * Keeps user info results per guid in a HybridCache, typed as Result2 with any type parameters.
 */
package com.yandex.messaging.internal

import app.common.HybridCache
import javax.inject.Inject
import result.Result2

class UserInfoCache @Inject constructor() {

    private val cache = HybridCache(1000)

    /**
     * Returns null on a miss. The cast holds for entries added through put, which only accepts
     * Result2.
     */
    fun get(guid: String): Result2<*, *>? {
        return cache.get(guid) as Result2<*, *>?
    }

    fun put(guid: String, userInfo: Result2<*, *>) {
        cache.put(guid, userInfo)
    }

}
