package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.internal.storage.ChatStorage
import javax.inject.Inject

/**
 * Switch that controls whether [applyIfEnabled] removes the profile in the given transaction.
 * Off by default.
 */
class MessageWriteGate @Inject constructor() {
    /**
     * Plain field with no synchronization; enable and disable from different threads may not be
     * seen immediately.
     */
    private var enabled = false

    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }

    /**
     * When disabled the transaction is left untouched.
     */
    fun applyIfEnabled(userId: Long, transaction: ChatStorage) {
        if (enabled) {
            transaction.removeProfile(userId)
        }
    }
}
