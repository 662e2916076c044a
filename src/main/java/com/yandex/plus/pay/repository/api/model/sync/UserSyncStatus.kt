/*
 * Two states of user sync: still in progress, or finished.
 */
package com.yandex.plus.pay.repository.api.model.sync

public enum class UserSyncStatus {
    SYNC_IN_PROGRESS,
    SYNCED
}
