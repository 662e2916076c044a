/*
 * Holds a change count and two time values, all stored as Long.
 */
package com.lanvivan.core.data.remote.model

data class SyncStateModel(
        val changesCount: Long,
        val fullSyncBefore: Long,
        val currentTime: Long
)
