/*
 * Holds a time offset, its last-sync system time and its source; defaults are zero and null.
 */
package com.lanvivan.core.data.sync

data class SyncedTimeOffsetSnapshot(
    val offsetMillis: Long = 0L,
    val lastSyncSystemTimeMillis: Long = 0L,
    val source: SyncedTimeOffsetSource? = null
)
