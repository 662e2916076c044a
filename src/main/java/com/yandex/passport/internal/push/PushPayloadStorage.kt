package com.yandex.passport.internal.push

import android.os.Bundle

/**
 * Written from its callers (PushStubFactory, the silent-push performers): keeps the last push
 * message's data in memory, for the host to read back (`bundle`) and to delete by a match (`remove`).
 */
class PushPayloadStorage {

    @Volatile
    var bundle: Bundle? = null

    /** Drops the stored data when [predicate] matches it; answers whether it was dropped. */
    @Synchronized
    fun remove(predicate: (Bundle) -> Boolean): Boolean {
        val stored = bundle ?: return false
        if (!predicate(stored)) {
            return false
        }
        bundle = null
        return true
    }
}
