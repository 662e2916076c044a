/*
 * Names two sync modes, FULL and INCREMENTAL, with no behaviour attached.
 */
package com.lanvivan.core.data.room.repository

enum class SyncType {
    FULL,
    INCREMENTAL
}
