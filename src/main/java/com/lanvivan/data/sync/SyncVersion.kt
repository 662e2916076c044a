/*
 * Enumerates two sync versions, V2 and V3, with V2 ordinally first.
 */
package com.lanvivan.data.sync

enum class SyncVersion {
    V2, V3
}
